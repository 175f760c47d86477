// Stand-in for the old Weibo share SDK (its api.share API is in no served version): a share request, told apart by its transaction.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
