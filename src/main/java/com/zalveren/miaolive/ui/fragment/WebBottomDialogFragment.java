/*
 * Places the web dialog at the bottom of the screen and exposes take-mic and open-gift calls to
 * the page. Each call is passed to the listener on the main thread.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.ui.multiplayervideo.listener.WebDialogListener;

/**
 * A web page at the bottom of the screen whose page can ask the room to take a mic or open the
 * gift panel (through the "android" script object).
 */
public class WebBottomDialogFragment extends WebDialogFragment {
    private WebDialogListener listener;

    public static WebBottomDialogFragment newInstance(String url, int type) {
        return withArgs(new WebBottomDialogFragment(), url, type);
    }

    public void setListener(WebDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated, which loads the URL, so the loaded page can see
        // the android object.
        webView.addJavascriptInterface(this, "android");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Runs after super, which shows the dialog, so its window exists to move to the bottom.
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @JavascriptInterface
    public void takeMic() {
        // Page calls arrive on a WebView thread, not the main one; posting to the view moves the
        // listener call onto the main thread.
        webView.post(() -> {
            if (listener != null) {
                listener.onTakeMic();
            }
        });
    }

    @JavascriptInterface
    public void openGift() {
        // Same hand-off to the main thread as takeMic.
        webView.post(() -> {
            if (listener != null) {
                listener.onOpenGift();
            }
        });
    }
}
