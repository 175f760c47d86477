package happy.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import happy.application.AppStatus;

/**
 * A short toast from any thread, shown on the main thread with the application's context.
 */
public class ToastUtil {
    public static void show(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppStatus.instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
