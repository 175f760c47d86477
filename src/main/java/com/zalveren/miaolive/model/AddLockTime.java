package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 21004: extra seconds added to the lock of the room of anchor idx.
 */
public class AddLockTime {
    @Struct(index = 0)
    private int idx;
    @Struct(index = 1)
    private int duration;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
