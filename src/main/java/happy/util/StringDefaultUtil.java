/*
 * Returns defaultValue when value is null or empty, otherwise value unchanged.
 */
package happy.util;

import android.text.TextUtils;

public class StringDefaultUtil {
    public static String defaultIfEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
