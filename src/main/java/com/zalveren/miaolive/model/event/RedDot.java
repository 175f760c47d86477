package com.zalveren.miaolive.model.event;

/**
 * Sticky event: a message of this type arrived (0 system, 1 comment, 2 praise).
 */
public class RedDot {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RedDot(int type) {
        this.type = type;
    }
}
