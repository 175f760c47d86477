package com.zalveren.miaolive.model;

/**
 * When the user was kicked out of an anchor's room (millis).
 */
public class KickedOutInfo {
    private int anchorIdx;
    private long time;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public long getTime() {
        return time;
    }

    public KickedOutInfo(int anchorIdx, long time) {
        this.anchorIdx = anchorIdx;
        this.time = time;
    }
}
