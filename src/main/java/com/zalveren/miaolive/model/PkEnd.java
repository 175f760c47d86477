/*
 * Four fields tagged @Struct at indexes 0 to 3, three of them long and winIdx an int, each with a
 * plain getter and setter.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record: a PK's result (winner, both scores).
 */
public class PkEnd implements Serializable {
    @Struct(index = 0)
    private long orderId;
    @Struct(index = 1)
    private int winIdx;
    /**
     * Both scores are stored as received; the class never compares majorCoin with minorCoin, so
     * winIdx is not derived from them here.
     */
    @Struct(index = 2)
    private long majorCoin;
    @Struct(index = 3)
    private long minorCoin;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getWinIdx() {
        return winIdx;
    }

    public void setWinIdx(int winIdx) {
        this.winIdx = winIdx;
    }

    public long getMajorCoin() {
        return majorCoin;
    }

    public void setMajorCoin(long majorCoin) {
        this.majorCoin = majorCoin;
    }

    public long getMinorCoin() {
        return minorCoin;
    }

    public void setMinorCoin(long minorCoin) {
        this.minorCoin = minorCoin;
    }
}
