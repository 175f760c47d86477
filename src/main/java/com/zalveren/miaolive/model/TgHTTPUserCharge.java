package com.zalveren.miaolive.model;

/**
 * Sticky event: the user's charge state changed.
 */
public class TgHTTPUserCharge {
    private long cash;

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }
}
