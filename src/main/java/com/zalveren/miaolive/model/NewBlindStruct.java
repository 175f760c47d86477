/*
 * Four int fields tagged @Struct at indexes 0 to 3, stored through setters with no checks.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 1103: the blind box pool state of the room.
 */
public class NewBlindStruct {
    @Struct(index = 0)
    private int anchorIdx;
    @Struct(index = 1)
    private int level;
    /**
     * progress and total are independent; nothing here keeps progress within total or computes a
     * ratio, so code that divides by total must handle zero.
     */
    @Struct(index = 2)
    private int progress;
    @Struct(index = 3)
    private int total;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
