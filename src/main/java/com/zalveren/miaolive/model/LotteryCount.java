package com.zalveren.miaolive.model;

/**
 * Sticky event: how many lotteries are running now.
 */
public class LotteryCount {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public LotteryCount() {
    }

    public LotteryCount(int count) {
        this.count = count;
    }
}
