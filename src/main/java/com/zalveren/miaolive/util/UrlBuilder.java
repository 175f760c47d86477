package com.zalveren.miaolive.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

/**
 * Addresses on the room family's server. The server is the setting "happy.server" (a system
 * property, the same one the happy family reads), so a run can point it at this machine; from(url)
 * appends query parameters to any address.
 */
public final class UrlBuilder {
    /** Page of the voice room's chat ranking. */
    public static final String CHAT_TOP = "/H5/ChatTop/index";
    /** Host the live streams are pushed to: the server's own host. */
    public static final String PUSH_DOMAIN = URI.create(base()).getHost();

    private final StringBuilder url;

    private UrlBuilder(String url) {
        this.url = new StringBuilder(url == null ? "" : url);
    }

    private static String base() {
        return System.getProperty("happy.server", "https://auth.example/");
    }

    /** A path on the server as a full address, e.g. "/living/Active" → base + "living/Active". */
    public static String buildUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        String base = base();
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base)
                + (path.startsWith("/") ? path : "/" + path);
    }

    public static String build(String path) {
        return buildUrl(path);
    }

    public static String getUrl(String path) {
        return buildUrl(path);
    }

    /** The alternate host is the same server here: there is one setting. */
    public static String buildAlternateUrl(String path) {
        return buildUrl(path);
    }

    public static String getResUrl(String path) {
        return buildUrl(path);
    }

    public static UrlBuilder from(String url) {
        return new UrlBuilder(url);
    }

    public UrlBuilder append(String key, Object value) {
        String text = String.valueOf(value);
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        char last = url.length() == 0 ? '?' : url.charAt(url.length() - 1);
        url.append(url.indexOf("?") < 0 ? "?" : (last == '?' || last == '&' ? "" : "&"))
                .append(key).append('=').append(text);
        return this;
    }

    public String build() {
        return url.toString();
    }
}
