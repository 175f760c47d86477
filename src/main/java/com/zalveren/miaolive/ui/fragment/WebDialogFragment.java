/*
 * Shows a URL in a JavaScript-enabled web view sized to half the screen height. The page is told
 * its placement through a type query parameter added to the URL. Subclasses reuse the argument
 * helper and the protected web view.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A web page in a dialog (room pop-ups, activity pages); type tells the page where it is shown.
 */
public class WebDialogFragment extends BaseDialogFragment {
    protected WebView webView;

    public static WebDialogFragment newInstance(String url, int type) {
        return withArgs(new WebDialogFragment(), url, type);
    }

    /**
     * Shared by subclasses so each factory returns its own type with the same url and type
     * arguments.
     */
    static <T extends WebDialogFragment> T withArgs(T fragment, String url, int type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code rather than inflated; JavaScript is on, and a plain WebViewClient keeps
        // navigation inside the view.
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Height is half the screen's pixel height; for example, 1920 gives 960.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 2));
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String url = args.getString("url");
        // Appends type as a query parameter: "/p" with type 2 becomes "/p?type=2", and "/p?a=1"
        // becomes "/p?a=1&type=2".
        webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "type=" + args.getInt("type"));
    }

    @Override
    public void onDestroyView() {
        // Releases the web view when the fragment's view goes, before the base class tears down.
        webView.destroy();
        super.onDestroyView();
    }
}
