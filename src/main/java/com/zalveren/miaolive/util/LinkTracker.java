package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.ui.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the links of the app's banners, activities and chat lines, and records each opened link:
 * web pages in the app's web screen, other links by the app that handles them.
 */
public class LinkTracker {

    public static void open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("url", url);
        MobclickAgent.onEvent(context, "link_open", values);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebActivity.startIntent(context, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /** A banner link, recorded with its 1-based slot. */
    public static void openLink(Context context, String url, int slot) {
        if (context == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        values.put("slot", String.valueOf(slot));
        MobclickAgent.onEvent(context, "banner_click", values);
        open(context, url);
    }

    /** The link the app was installed from, recorded once per install. */
    public static void track(Context context, String url) {
        Map<String, String> values = new HashMap<>();
        values.put("url", url);
        MobclickAgent.onEvent(context, "install_referrer", values);
    }

    /** Pages in the app's web views run their scripts and keep their local storage. */
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
