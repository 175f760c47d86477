/*
 * Five int fields tagged @Struct with indexes 0 to 4 in declaration order, each behind a plain
 * getter and setter that stores whatever it is given; no value is checked, so a zero or negative
 * count or duration passes through unchanged.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 21000 (and sent back as 21000): a locked room, its remaining count, its duration in seconds and the gift that unlocks it.
 */
public class LockRoom implements Serializable {
    @Struct(index = 0)
    private int idx;
    @Struct(index = 1)
    private int count;
    @Struct(index = 2)
    private int duration;
    /**
     * giftId and giftNumber together name the unlocking gift; LockRoomInfo carries the same pair
     * with the same idx, but not count or duration.
     */
    @Struct(index = 3)
    private int giftId;
    @Struct(index = 4)
    private int giftNumber;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }
}
