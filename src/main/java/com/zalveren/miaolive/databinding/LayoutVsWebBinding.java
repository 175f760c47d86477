/*
 * Holds the single WebView of the layout, found by id under the root.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.webkit.WebView;

import com.zalveren.hz.paopao8.R;

/**
 * Binding of layout_vs_web: the game's web view.
 */
public class LayoutVsWebBinding extends BaseBinding {
    public final WebView webView;

    public LayoutVsWebBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
    }
}
