package com.zalveren.miaolive.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.UrlBuilder;

/**
 * A web page of the room family: the extra "url" (with "title"), or the server's H5 page that the
 * extra "web_type" names, opened for the signed-in user.
 */
public class WebActivity extends BaseActivity {

    public static void startIntent(Context context, String url) {
        startIntent(context, url, null);
    }

    public static void startIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startWebViewByWebType(Context context, String webType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_type", webType);
        context.startActivity(intent);
    }

    /**
     * The page to open, e.g. web_type "web_level" gives {server}H5/web_level?useridx=N.
     */
    protected String getPageUrl() {
        String url = getIntent().getStringExtra("url");
        String webType = getIntent().getStringExtra("web_type");
        if (url == null && webType != null) {
            url = UrlBuilder.from(UrlBuilder.buildUrl("/H5/" + webType)).append("useridx", User.get().getIdx()).build();
        }
        return url;
    }

    /** Before the page loads: a screen hands the page the objects it calls. */
    protected void onWebViewCreated(WebView webView) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        onWebViewCreated(webView);
        String url = getPageUrl();
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
