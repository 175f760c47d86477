package happy.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import happy.application.AppStatus;

/**
 * Opens the analytics session of the signed-in user once a login has gone through.
 */
public class SessionInitializer {
    private final Context context;

    public SessionInitializer(Context context) {
        this.context = context;
    }

    public void init() {
        String userId = AppStatus.userInfo.GetID();
        if (userId != null) {
            MobclickAgent.onProfileSignIn(userId);
        }
        AppStatus.startTime = System.currentTimeMillis();
    }
}
