/*
 * Runs the WeChat side of PayChannel. loadOrder fetches an OrderWeixin from the server and posts
 * it as an EventOrder on the main thread. pay copies that order's merchant id, prepay id, nonce,
 * timestamp and signature into a PayReq and hands it to the WeChat SDK. pay reports nothing itself
 * once the request is handed off.
 */
package com.zalveren.miaolive.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.OrderWeixin;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.net.LiveApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class WeChatPayment implements PayChannel {

    @Override
    public void pay(Activity activity, Object payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // Anything other than an OrderWeixin throws ClassCastException here.
        OrderWeixin orderWeixin = (OrderWeixin) payInfo;
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = orderWeixin.getMchId();
        req.prepayId = orderWeixin.getPayId();
        req.nonceStr = orderWeixin.getNonceStr();
        req.timeStamp = orderWeixin.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = orderWeixin.getSign();
        api.sendReq(req);
    }

    @Override
    public void loadOrder(int productId, int productNum) {

        // Same flow as the Alipay channel, differing only in the PayType tag and the response
        // class.
        LiveApi.requestOrder(productId, productNum, PayType.WEIXIN, OrderWeixin.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderWeixin -> {
                    EventOrder eventOrder = new EventOrder();
                    eventOrder.setOrder(orderWeixin);
                    eventOrder.setType(PayType.WEIXIN);
                    EventBus.getDefault().post(eventOrder);
                });

    }

}
