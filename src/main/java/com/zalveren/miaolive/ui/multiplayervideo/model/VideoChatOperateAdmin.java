/*
 * Plain holder for one decoded admin-change record: five fields tagged with consecutive Struct
 * indices 0 to 4, each with a getter and a setter. It has no logic of its own.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 1075: fromUserIDx made (manager) or unmade toUserIDx an admin of this led.
 */
public class VideoChatOperateAdmin {
    @Struct(index = 0)
    private int fromUserIDx;
    @Struct(index = 1)
    private int toUserIDx;
    @Struct(index = 2)
    private int led;
    /**
     * op is stored as a raw int and nothing in this class interprets it.
     */
    @Struct(index = 3)
    private int op;
    /**
     * manager is the only boolean of the record and sits last, at index 4, after the four ints.
     */
    @Struct(index = 4)
    private boolean manager;

    public int getFromUserIDx() {
        return fromUserIDx;
    }

    public void setFromUserIDx(int fromUserIDx) {
        this.fromUserIDx = fromUserIDx;
    }

    public int getToUserIDx() {
        return toUserIDx;
    }

    public void setToUserIDx(int toUserIDx) {
        this.toUserIDx = toUserIDx;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }
}
