/*
 * Holds a decoded firework pass record with four Struct fields. Chat(FireworkTransfer) turns it
 * into a chat line from fromIdx, fromName and toIdx, and it does not copy time.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 40000: fromIdx passed a firework on (-1 when nobody did).
 */
public class FireworkTransfer implements Serializable {
    /**
     * When fromIdx is -1, a chat line built from this record still takes -1 as its sender id.
     */
    @Struct(index = 0)
    private int fromIdx;
    @Struct(index = 1)
    private int toIdx;
    @Struct(index = 2)
    private int time;
    @Struct(index = 3, length = 32)
    private String fromName;

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
}
