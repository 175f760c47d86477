package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.hz.paopao8.R;

import java.util.Locale;

/**
 * Numbers as the rooms show them: counts from 10000 up in units of ten thousand (万).
 */
public class NumberFormatUtils {

    /** e.g. 9999 gives "9999", 12345 gives "1.2万". */
    public static String format(Context context, int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return context.getString(R.string.number_ten_thousands, String.format(Locale.CHINA, "%.1f", number / 10000f));
    }

    /** tenThousands is already in units of ten thousand: 12 gives "12万". */
    public static String formatTenThousands(int tenThousands) {
        return tenThousands + "万";
    }

    /** Digits only (at least one). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }
}
