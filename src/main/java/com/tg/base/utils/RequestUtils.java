package com.tg.base.utils;

/** Starts a request to the server (see RequestBuilder). */
public final class RequestUtils {
    private RequestUtils() {
    }

    public static RequestBuilder create(String url) {
        return new RequestBuilder(url);
    }
}
