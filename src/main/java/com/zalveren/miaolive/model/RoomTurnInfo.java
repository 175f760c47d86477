package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One entry of a room's turn list (the anchor and when the turn starts).
 */
public class RoomTurnInfo implements Serializable {
    private int anchorIdx;
    private String nickname;
    private long startTime;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
