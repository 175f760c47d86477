/*
 * Fetches a URL with HttpURLConnection. The URL is percent-encoded first, a 200 body is read as
 * UTF-8, and other outcomes become a NetAPIException; the finally block disconnects on every path.
 */
package happy.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import happy.exception.NetAPIException;

/**
 * Blocking HTTP GET for worker threads.
 */
public class HttpUtil {
    /**
     * Applies to connecting and, separately, to each read.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Returns the body of a 200 answer. No connection gives status -1; any other status gives
     * that status and the server's text.
     */
    public static String get(String url) throws NetAPIException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(encode(url)).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // A failing status may come with no error stream, so the text falls back to a
                // message carrying the status, e.g. "服务器错误(500)".
                InputStream err = conn.getErrorStream();
                String text = err == null ? "" : read(err);
                throw new NetAPIException(status, text.isEmpty() ? "服务器错误(" + status + ")" : text);
            }
            return read(conn.getInputStream());
        } catch (IOException e) {
            throw new NetAPIException(-1, "无法连接服务器");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Percent-encodes, as UTF-8, the characters a URL may not hold as they are (spaces, Chinese). */
    private static String encode(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Java bytes are signed, so every byte of a non-ASCII character is negative and passes
            // this test. "中" becomes "%E4%B8%AD" and a space becomes "%20", while '%' and other
            // printable ASCII pass through unchanged.
            if (b <= 0x20 || b == 0x7f) {
                // Masking with 0xff turns a negative byte back into 0..255 before hex formatting.
                sb.append('%').append(String.format("%02X", b & 0xff));
            } else {
                // Only printable ASCII reaches here, so casting the byte to char keeps it
                // unchanged.
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        // Closes the stream once it has been drained.
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
