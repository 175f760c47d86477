/*
 * Wraps android.util.Log. Debug lines, and their aliases d and log, go out only while
 * AppStatus.debugMode is on. Info and error lines, and their aliases, go out whatever debugMode
 * is. Messages pass through String.valueOf, so a null message logs as "null".
 */
package happy.util;

import android.util.Log;

import happy.application.AppStatus;

/**
 * Log lines under one tag; debug lines only while AppStatus.debugMode is on.
 */
public class LogUtil {
    private static final String TAG = "happy";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppStatus.debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void infoWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * Logs the stack trace at error level under the shared tag, whatever debugMode is.
     */
    public static void printException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
