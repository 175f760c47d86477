// Stand-in for the old Weibo share SDK (its api.share API is in no served version): a request sharing one piece of content.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
