/*
 * Wraps one WebView that fills the frame. The frame's visibility doubles as the showing state, and
 * hide blanks the page before hiding the frame.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * The room's game page view (a web view); hiding it unloads the page.
 */
public class MiaoGameWebView extends FrameLayout {
    private final WebView webView;

    public MiaoGameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        // Loading about:blank replaces the current page and its running content, while the WebView
        // itself is kept for later use.
        webView.loadUrl("about:blank");
        setVisibility(GONE);
    }
}
