// Stand-in for Tencent XG push registration; the XG/TPNS SDK is not served by the Maven registry
// and the push service can't be had. registerPush answers, on the main looper, with a device token
// made from the app's package name (the same token every time for one app), with no server.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class XGPushManager {
    private XGPushManager() {
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final String token = UUID.nameUUIDFromBytes(
                context.getPackageName().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }
}
