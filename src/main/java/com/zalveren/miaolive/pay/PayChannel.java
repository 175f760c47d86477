package com.zalveren.miaolive.pay;

import android.app.Activity;

/**
 * One way to pay for a recharge: it fetches the server's order for a product (posted as an
 * EventOrder) and pays an order it is handed.
 */
public interface PayChannel {
    void pay(Activity activity, Object payInfo);

    void loadOrder(int productId, int productNum);
}
