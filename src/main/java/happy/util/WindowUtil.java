package happy.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * The home screen's window: kept on while it shows, and the soft keyboard doesn't push it up.
 */
public class WindowUtil {
    public static void setupWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
