// Stand-in for the old Weibo share SDK (its api.share API is in no served version): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
