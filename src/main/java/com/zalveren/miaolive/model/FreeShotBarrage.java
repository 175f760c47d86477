/*
 * Holds a decoded record of free barrage counts with three int Struct fields. type at index 0
 * selects which count applies, fSBLeft sits at index 1 and broadcastFsbLeft at index 2.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20902: free barrages left; type 1 this room, 2 all rooms, else broadcast barrages.
 */
public class FreeShotBarrage {
    @Struct(index = 0)
    private int type;
    /**
     * This is the count for types 1 and 2, while broadcastFsbLeft carries the count for any other
     * type.
     */
    @Struct(index = 1)
    private int fSBLeft;
    @Struct(index = 2)
    private int broadcastFsbLeft;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFSBLeft() {
        return fSBLeft;
    }

    public void setFSBLeft(int fSBLeft) {
        this.fSBLeft = fSBLeft;
    }

    public int getBroadcastFsbLeft() {
        return broadcastFsbLeft;
    }

    public void setBroadcastFsbLeft(int broadcastFsbLeft) {
        this.broadcastFsbLeft = broadcastFsbLeft;
    }
}
