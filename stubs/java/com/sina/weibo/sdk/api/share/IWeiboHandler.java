// Stand-in for the old Weibo share SDK (its api.share API is in no served version): what an activity implements to be told a share's result.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
