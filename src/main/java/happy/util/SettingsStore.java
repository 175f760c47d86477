/*
 * Reads and writes strings in the private preferences file "Setting", opened through
 * AppStatus.instance so callers need no Context; writes use apply.
 */
package happy.util;

import android.content.Context;

import happy.application.AppStatus;

/**
 * The app's settings, kept across starts.
 */
public class SettingsStore {
    private static android.content.SharedPreferences store() {
        return AppStatus.instance.getSharedPreferences("Setting", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return store().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        store().edit().putString(key, value).apply();
    }
}
