/*
 * Three int fields tagged @Struct at indexes 0 to 2, Serializable, stored through setters without
 * checks.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 20638: a PK critical-hit period started for anchorIdx, lasting time seconds.
 */
public class PkCrit implements Serializable {
    @Struct(index = 0)
    private int anchorIdx;
    @Struct(index = 1)
    private int time;
    /**
     * multiple is kept as received; nothing here applies it to a score or bounds time, and a zero
     * time is stored like any other.
     */
    @Struct(index = 2)
    private int multiple;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }
}
