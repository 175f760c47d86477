/*
 * Keeps the "isLock" preference in step with screen broadcasts. The flag becomes true when the
 * screen turns off and false only when the user unlocks, so turning the screen on without
 * unlocking leaves it true.
 */
package happy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import happy.util.LogUtil;
import happy.util.PreferenceUtil;

/**
 * description：监听锁屏广播
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private String lastAction = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent.getAction();
        switch (lastAction) {
            case Intent.ACTION_SCREEN_OFF:
                PreferenceUtil.put(context, "isLock", true);
                LogUtil.e("锁屏");
                break;
            case Intent.ACTION_SCREEN_ON:
                LogUtil.e("开屏");
                break;
            case Intent.ACTION_USER_PRESENT:
                PreferenceUtil.put(context, "isLock", false);
                LogUtil.e("解锁");
                break;
        }
    }
}
