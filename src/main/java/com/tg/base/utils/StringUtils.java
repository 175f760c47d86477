/*
 * Null-safe emptiness test: true only for non-null text of at least one character.
 */
package com.tg.base.utils;

/** Text checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
