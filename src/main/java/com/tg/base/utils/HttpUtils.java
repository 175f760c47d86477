package com.tg.base.utils;

/** Starts a GET request to the server (see RequestBuilder). */
public final class HttpUtils {
    private HttpUtils() {
    }

    public static RequestBuilder httpGet(String url) {
        return new RequestBuilder(url);
    }
}
