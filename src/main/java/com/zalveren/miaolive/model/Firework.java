/*
 * Holds a decoded firework record with six Struct fields: five ints at indexes 0 to 4 and the
 * sender's name at index 5 with a declared length of 32. FireworkFirecracker extends this class
 * and adds a countdown at index 6. The numbering here must stay as it is for that subclass's field
 * to follow these.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 40003: a firework set off by fromIdx at box position pos; index identifies it when claiming the reward.
 */
public class Firework implements Serializable {
    /**
     * The field named index is data of the record, separate from the Struct index attribute above
     * it.
     */
    @Struct(index = 0)
    private int index;
    @Struct(index = 1)
    private int pos;
    @Struct(index = 2)
    private int fromIdx;
    @Struct(index = 3)
    private int giftId;
    @Struct(index = 4)
    private int time;
    /**
     * The sender's name is the only text field and is declared with length 32.
     */
    @Struct(index = 5, length = 32)
    private String fromName;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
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
