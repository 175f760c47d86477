// Stand-in for the old Weibo share SDK (its api.share API is in no served version): a share of one piece of content.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
