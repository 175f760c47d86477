package com.tg.base.net.exception;

import java.io.IOException;

/**
 * The server answered with a code other than 1 (success). getMessage() is the server's text for
 * the user and getLocalizedMessage() the code, as the callers compare it (e.g. "130").
 */
public class ApiException extends IOException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(code);
    }
}
