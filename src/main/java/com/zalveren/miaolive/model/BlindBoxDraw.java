package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record: the result of a blind box draw (which gift and how many).
 */
public class BlindBoxDraw {
    @Struct(index = 0)
    private int userIdx;
    @Struct(index = 1)
    private int giftId;
    @Struct(index = 2)
    private int count;

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
