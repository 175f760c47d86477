/*
 * Bridges calls from page script to a Java callback: each annotated method wraps its call in a
 * runnable and posts it through the activity to the main thread, because WebView invokes
 * script-interface methods on a background thread. A call made while no callback is set is
 * dropped, not queued.
 */
package com.zalveren.miaolive.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The "android" object a game page calls: each call is handed to the callback on the main thread.
 */
public class JsInjection {

    public interface Callback {
        void openUrl(String url);

        void closeGame();

        void leaveGame();

        void finishGame();

        void stopGame(int giftId);

        void requestHeight(float height);
    }

    private final Activity activity;
    private Callback callback;

    public JsInjection(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Only methods marked with the annotation can be reached from page script; this check drops
     * calls that arrive before setCallback.
     */
    private void post(Runnable call) {
        if (callback != null) {
            activity.runOnUiThread(call);
        }
    }

    @JavascriptInterface
    public void openUrl(String url) {
        post(() -> callback.openUrl(url));
    }

    @JavascriptInterface
    public void closeGame() {
        post(() -> callback.closeGame());
    }

    @JavascriptInterface
    public void leaveGame() {
        post(() -> callback.leaveGame());
    }

    @JavascriptInterface
    public void finishGame() {
        post(() -> callback.finishGame());
    }

    @JavascriptInterface
    public void stopGame(int giftId) {
        post(() -> callback.stopGame(giftId));
    }

    @JavascriptInterface
    public void requestHeight(float height) {
        post(() -> callback.requestHeight(height));
    }
}
