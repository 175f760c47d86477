// Stand-in for the old Weibo share SDK (its api.share API is in no served version): a share of a text, a picture and one more piece of content together.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
