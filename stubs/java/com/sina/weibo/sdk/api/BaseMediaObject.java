// Stand-in for the old Weibo share SDK (its api.share API is in no served version): one piece of content of a Weibo share message.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
