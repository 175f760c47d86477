/*
 * Reads and writes key-value pairs in private SharedPreferences files picked by name, and the
 * overloads without a name use the file "happy". Every call opens its file through file(). Every
 * write goes through apply, so a value read back at once comes from memory while the disk write
 * finishes later.
 */
package happy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in named preference files; the forms without a file name use the app's own file.
 */
public class PreferenceUtil {
    private static final String DEFAULT_FILE = "happy";

    /**
     * MODE_PRIVATE keeps the file to this app, and the same name always opens the same file,
     * whichever method asks.
     */
    private static SharedPreferences file(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return file(context, name).getString(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(context, DEFAULT_FILE, key, defValue);
    }

    /**
     * Gives the same result as the four-argument getString, reading the named file.
     */
    public static String getFileString(Context context, String name, String key, String defValue) {
        return getString(context, name, key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        file(context, name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return file(context, name).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, DEFAULT_FILE, key, defValue);
    }

    public static void put(Context context, String key, Object value) {
        put(context, DEFAULT_FILE, key, value);
    }

    /**
     * The setter is picked by the value's runtime class. Float, Double and any other object are
     * stored as their toString, so put(ctx, "r", 1.5f) leaves the string "1.5", which only
     * getString reads back. A null value goes to putString, which removes the key.
     */
    public static void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = file(context, name).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
