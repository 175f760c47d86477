package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 21006: the lock of anchor idx's room was cancelled.
 */
public class CancelLockRoom {
    @Struct(index = 0)
    private int idx;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
