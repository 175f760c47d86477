package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

/**
 * One lottery draw of a room: its id, the gift, how many winners, and when it ends. Socket records
 * 20980 (a round runs) and 20981 (it was drawn).
 */
public class LotteryDrawModel implements Serializable {
    @Struct(index = 0)
    private int id;
    @Struct(index = 1)
    private int anchorIdx;
    @Struct(index = 2)
    private int giftId;
    @Struct(index = 3)
    private int winnerCount;
    @Struct(index = 4)
    private long endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getWinnerCount() {
        return winnerCount;
    }

    public void setWinnerCount(int winnerCount) {
        this.winnerCount = winnerCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
