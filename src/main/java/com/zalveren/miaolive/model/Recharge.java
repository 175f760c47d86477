/*
 * A Serializable bean of five plain values plus the Play Billing SkuDetails, each with a getter
 * and setter and no checks; cash and coin are ints, while cashView and virtualCashView are
 * Strings.
 */
package com.zalveren.miaolive.model;

import com.android.billingclient.api.SkuDetails;
import java.io.Serializable;

/**
 * One coin package of the recharge list: its Play product (channelStr), the amount, and the Play prices shown for it.
 */
public class Recharge implements Serializable {
    /**
     * channelStr is a plain String kept apart from skuDetails, so it survives serialization when
     * skuDetails does not.
     */
    private String channelStr;
    private int cash;
    private int coin;
    private String cashView;
    private String virtualCashView;
    /**
     * transient, so Java serialization skips it and a deserialized copy has it null; it has to be
     * set again after such a copy before it is used.
     */
    private transient SkuDetails skuDetails;

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getCashView() {
        return cashView;
    }

    public void setCashView(String cashView) {
        this.cashView = cashView;
    }

    public String getVirtualCashView() {
        return virtualCashView;
    }

    public void setVirtualCashView(String virtualCashView) {
        this.virtualCashView = virtualCashView;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }
}
