/*
 * Three int fields tagged @Struct at indexes 0 to 2, with setters that store values unchecked; it
 * holds the idx, giftId and giftNumber of LockRoom and leaves out that record's count and
 * duration.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 21005: the gift that unlocks anchor idx's room changed.
 */
public class LockRoomInfo implements Serializable {
    @Struct(index = 0)
    private int idx;
    @Struct(index = 1)
    private int giftId;
    @Struct(index = 2)
    private int giftNumber;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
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
