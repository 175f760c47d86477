// Stand-in for the old Weibo share SDK (its api.share API is in no served version): the result of a share request: errCode 0 (ERR_OK) when shared.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public static final int ERR_OK = 0;

    public String transaction;
    public int errCode;
}
