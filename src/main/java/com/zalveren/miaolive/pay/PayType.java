package com.zalveren.miaolive.pay;

/**
 * The payment channels of a recharge order.
 */
public enum PayType {
    WEIXIN,
    ALIPAY
}
