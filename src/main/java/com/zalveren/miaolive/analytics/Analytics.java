/*
 * Sends each usage event to Umeng's MobclickAgent under a fixed or caller-given event id, with the
 * application instance from AppHolder as the context. Events that carry details send them as a map
 * of string keys to string values. The two private event helpers are the only place the agent is
 * called, so every public method goes through them.
 */
package com.zalveren.miaolive.analytics;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage events (room entries, shares, recharge and Google Play purchase steps), recorded
 * through Umeng's MobclickAgent.
 */
public class Analytics {

    private static void event(String id) {
        MobclickAgent.onEvent(AppHolder.getInstance(), id);
    }

    private static void event(String id, Map<String, String> values) {
        MobclickAgent.onEvent(AppHolder.getInstance(), id, values);
    }

    public static void onEnterLiveRoom() {
        event("enter_live_room");
    }

    public static void onEnterChatRoom() {
        event("enter_chat_room");
    }

    public static void onEnterVoiceRoom() {
        event("enter_voice_room");
    }

    public static void onRechargeClick() {
        event("room_recharge_click");
    }

    public static void recordMiaocoinClick() {
        event("personal_miaocoin_click");
    }

    /** platform: the share target, e.g. "line". */
    public static void reportShare(String platform) {
        // One key, platform, holds the share target as given, so a null platform is put in the map
        // as null.
        Map<String, String> values = new HashMap<>();
        values.put("platform", platform);
        event("share", values);
    }

    public static void trackSubscribeClick() {
        event("click_subscribe");
    }

    /**
     * The caller supplies the event id. trackClickPay, trackPaySuccess and trackCancelEvent all
     * send it unchanged, with no details.
     */
    public static void trackClickPay(String eventId) {
        event(eventId);
    }

    public static void trackPaySuccess(String eventId) {
        event(eventId);
    }

    public static void trackCancelEvent(String eventId) {
        event(eventId);
    }

    public static void trackPurchase(float price, String orderId, String currencyCode) {
        Map<String, String> values = new HashMap<>();
        // The price goes as its float text, e.g. 0.99f becomes "0.99". String.valueOf on the order
        // id turns a null id into the text "null" instead of failing.
        values.put("price", String.valueOf(price));
        values.put("order_id", String.valueOf(orderId));
        values.put("currency", currencyCode);
        event("purchase", values);
    }

    public static void trackSubscribe(float price, String currencyCode) {
        Map<String, String> values = new HashMap<>();
        // The same price text as a purchase, but with no order id, because a subscription event
        // has none here.
        values.put("price", String.valueOf(price));
        values.put("currency", currencyCode);
        event("subscribe", values);
    }

    public static void trackNoOrderPurchase() {
        event("purchase_without_order");
    }

    public static void trackConsumed() {
        event("purchase_consumed");
    }

    public static void trackVerifyFailed() {
        event("purchase_verify_failed");
    }

    public static void trackOrderFailed() {
        event("order_failed");
    }

    public static void trackPayCanceled() {
        event("pay_canceled");
    }
}
