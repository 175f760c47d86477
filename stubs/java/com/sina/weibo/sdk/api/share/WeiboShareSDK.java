// Stand-in for the old Weibo share SDK (its api.share API is in no served version): it makes the share client. With no Weibo app
// to hand a share to, the client stands for an installed client that takes multi-messages (API level
// 10351) and reports every request shared (ERR_OK) to the sending activity, on the main looper, when
// that activity implements IWeiboHandler.Response.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeiboShareSDK {
    private static final int SUPPORT_API = 10351;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return true;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return SUPPORT_API;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (activity instanceof IWeiboHandler.Response) {
                    BaseResponse response = new BaseResponse();
                    response.transaction = request.transaction;
                    response.errCode = BaseResponse.ERR_OK;
                    new Handler(Looper.getMainLooper()).post(() -> ((IWeiboHandler.Response) activity).onResponse(response));
                }
                return true;
            }
        };
    }
}
