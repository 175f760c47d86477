/*
 * Holds the same three int fields as MultiGift but without @Struct tags and as Serializable; it
 * has only the implicit no-argument constructor, so values arrive through setters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One gift of a multi-gift offer: gift id, count and gift type.
 */
public class MultiGiftBean implements Serializable {
    private int giftId;
    private int num;
    private int giftType;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
}
