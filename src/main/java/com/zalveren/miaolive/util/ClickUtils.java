package com.zalveren.miaolive.util;

import android.os.SystemClock;

/**
 * Guards against double taps: a tap within 500 ms of the last one counts as fast.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL_MILLIS = 500;
    private static long lastClickTime = -MIN_INTERVAL_MILLIS;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
