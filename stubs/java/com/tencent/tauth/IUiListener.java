// Stand-in for the QQ open SDK callback (the SDK is not served by the Maven registry).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** A notice from the SDK that is no result; listeners that care override it. */
    default void onWarning(int code) {
    }
}
