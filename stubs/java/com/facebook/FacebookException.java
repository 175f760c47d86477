// Stand-in for the Facebook SDK (see CallbackManager): a failed Facebook dialog.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
