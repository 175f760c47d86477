/*
 * Runs the Alipay side of PayChannel. loadOrder asks the server for a signed OrderAlipay and posts
 * it as an EventOrder. pay turns that order into a quoted key=value string, appends the
 * URL-encoded sign, and hands it by reflection to an AliUtils class on a background thread. The
 * outcome reaches the app only as an EventPayResult on EventBus, so callers listen for events
 * rather than read a return value. pay needs an OrderAlipay, such as the one loadOrder's event
 * carries, because it casts its argument.
 */
package com.zalveren.miaolive.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.model.PayResult;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.LiveApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class AlipayPayment implements PayChannel {

    @Override
    public void pay(final Activity activity, Object payInfo) {

        // Any payInfo that is not an OrderAlipay throws ClassCastException here, before any thread
        // starts.
        final OrderAlipay orderAlipay = (OrderAlipay) payInfo;

        String orderInfo = buildOrderParams(orderAlipay);

        String sign = orderAlipay.getSign();
        // The Java platform must support UTF-8, so this catch is not reached in practice.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfos = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

        // getPay returns its result string synchronously, so it runs on a new thread, and the
        // event below is posted from that thread rather than the main thread.
        Runnable payRunnable = () -> {

            String result = "";
            Class<?> aClass;
            try {
                // The class is looked up by name at run time, with no compile-time link to it. It
                // must have a no-argument constructor and a getPay(Activity, boolean, String)
                // method returning a String.
                aClass = Class.forName("zalveren.com.zm.AliUtils");
                Object object = aClass.newInstance();
                // 调用支付方法传送订单数据
                Method getPay = aClass.getDeclaredMethod("getPay", Activity.class, boolean.class, String.class);
                // If any reflective step throws, the stack trace is printed, result keeps its
                // initial value, and control falls through to the result handling below.
                result = (String) getPay.invoke(object, activity, true, payInfos);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            PayResult payResult = new PayResult(result);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            EventPayResult eventPayResult = new EventPayResult();
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
                eventPayResult.setSuccess(true);
            } else {
                // 其他值判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                eventPayResult.setSuccess(false);
                // Every non-success status gets the same message, so subscribers cannot tell a
                // cancellation from an error.
                eventPayResult.setMsg(activity.getString(R.string.pay_fail));

            }
            // This is posted from the payment thread, so a subscriber that touches views needs a
            // main-thread EventBus thread mode.
            EventBus.getDefault().post(eventPayResult);


        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void loadOrder(int productId, int productNum) {

        // The response is observed on the main thread, so the EventOrder is posted from there.
        LiveApi.requestOrder(productId, productNum, PayType.ALIPAY, OrderAlipay.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderAlipay -> {
                    EventOrder eventOrder = new EventOrder();
                    eventOrder.setOrder(orderAlipay);
                    eventOrder.setType(PayType.ALIPAY);
                    EventBus.getDefault().post(eventOrder);
                });
    }

    /**
     * create the order info. 创建订单信息
     */
    private String buildOrderParams(OrderAlipay orderAlipay) {
        // 合作者身份ID
        String orderInfo = "partner=" + "\"" + orderAlipay.getPartner() + "\"";
        // 收款支付宝账号
        orderInfo += "&seller_id=" + "\"" + orderAlipay.getSeller_id() + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderAlipay.getOrderId() + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + orderAlipay.getSubject() + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + orderAlipay.getBody() + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + orderAlipay.getPrice() + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + orderAlipay.getNotify_url() + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间为30分钟
        orderInfo += "&it_b_pay=\"30m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Every value is wrapped in double quotes and the pairs are joined by &. For example,
        // order id 42 with price 6.00 yields ...&out_trade_no="42"...&total_fee="6.00"... followed
        // by the fixed service, payment, charset, timeout and return_url pairs.
        return orderInfo;
    }

}
