/*
 * Five fields tagged @Struct at indexes 0 to 4 (three ints, a long and a String), each with an
 * unchecked getter and setter.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20014: a lucky gift won a multiple of coins.
 */
public class LuckyWin {
    @Struct(index = 0)
    private int fromIdx;
    @Struct(index = 1)
    private int giftId;
    @Struct(index = 2)
    private int multiple;
    /**
     * winCash is a long while multiple is an int; the class keeps both as received and never
     * derives one from the other.
     */
    @Struct(index = 3)
    private long winCash;
    /**
     * fromName is the only String and the only field whose tag carries a length.
     */
    @Struct(index = 4, length = 32)
    private String fromName;

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public long getWinCash() {
        return winCash;
    }

    public void setWinCash(long winCash) {
        this.winCash = winCash;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
}
