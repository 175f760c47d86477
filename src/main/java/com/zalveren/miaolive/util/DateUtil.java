package com.zalveren.miaolive.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the room screens: today as "yyyy-MM-dd", whether a time is today, and chat times as "HH:mm".
 */
public class DateUtil {

    public static long dateToMillis(Date date) {
        return date.getTime();
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static boolean isToday(long millis) {
        return getToday().equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis)));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
