package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.app.ui.activity.TitleConfig;
import com.tg.base.util.ToastUtils;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.pay.AlipayPayment;
import com.zalveren.miaolive.pay.PayChannel;
import com.zalveren.miaolive.pay.PayType;
import com.zalveren.miaolive.pay.WeChatPayment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The recharge page of the server (H5): coin packages, or the VIP offers when asked for. The page
 * pays through the "android" object: the channel fetches the server's order (EventOrder), pays it
 * and reports the outcome (EventPayResult).
 */
public class RechargeH5Activity extends WebActivity {

    public static Intent getIntent(Context context) {
        return getIntent(context, false);
    }

    public static Intent getIntent(Context context, boolean vip) {
        Intent intent = new Intent(context, RechargeH5Activity.class);
        intent.putExtra("web_type", vip ? "web_vip" : "web_recharge");
        return intent;
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.recharge);
    }

    @Override
    protected void onWebViewCreated(WebView webView) {
        eventBusRegister();
        webView.addJavascriptInterface(this, "android");
    }

    private static PayChannel channel(PayType type) {
        return type == PayType.ALIPAY ? new AlipayPayment() : new WeChatPayment();
    }

    /** The page's pay button: payType "ALIPAY" or "WEIXIN", the package and how many. */
    @JavascriptInterface
    public void pay(String payType, int productId, int productNum) {
        channel(PayType.valueOf(payType)).loadOrder(productId, productNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOrder order) {
        channel(order.getType()).pay(this, order.getOrder());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayResult result) {
        ToastUtils.show(result.isSuccess() ? getString(R.string.OrderSuccess) : result.getMsg());
    }
}
