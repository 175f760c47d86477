package happy.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a text for the server's report and device fields.
 */
public class CryptoUtil {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
