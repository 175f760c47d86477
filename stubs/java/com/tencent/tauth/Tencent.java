// Stand-in for the QQ open SDK sign-in client (not served by the Maven registry; QQ sign-in is an
// outside service): login hands back a test identity, on the main looper, as the JSON object the
// SDK reports ({ret, openid, access_token, expires_in}); the session is what the caller sets.
// Shares (to QQ, to Qzone) are reported done to the listener, on the main looper, with {ret: 0}.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final long TEST_EXPIRES_IN_SECONDS = 90L * 24 * 60 * 60;

    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null && System.currentTimeMillis() < expiresAtMillis;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        authorize(listener);
    }

    public void reAuth(Activity activity, String scope, IUiListener listener) {
        authorize(listener);
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAtMillis = 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        this.expiresAtMillis = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
    }

    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        shared(listener);
    }

    public void shareToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        shared(listener);
    }

    public void publishToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        shared(listener);
    }

    private static void shared(final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    /** No QQ screen is started by this stand-in, so no activity result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void authorize(final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", "test-openid-qq");
            response.put("access_token", "test-token-qq");
            response.put("expires_in", TEST_EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
