/*
 * Shows a web page inside the app. start() packs the title and address into the "webtitle" and
 * "weburl" extras, and onCreate reads them back.
 */
package happy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

/**
 * A web page inside the app: the extras "webtitle" and "weburl" give its title and address.
 */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtitle", title);
        intent.putExtra("weburl", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("webtitle"));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // passing them to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
