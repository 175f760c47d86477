/*
 * Three int fields tagged @Struct at indexes 0 to 2. The empty constructor leaves them at zero for
 * filling through setters, while the three-argument one sets gift id, count and type in one step.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * One gift of a multi-gift send: gift id, count and gift type.
 */
public class MultiGift {
    @Struct(index = 0)
    private int giftId;
    @Struct(index = 1)
    private int num;
    @Struct(index = 2)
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

    public MultiGift() {
    }

    /**
     * Argument order follows the tag indexes: giftId, then num, then giftType.
     */
    public MultiGift(int giftId, int num, int giftType) {
        this.giftId = giftId;
        this.num = num;
        this.giftType = giftType;
    }
}
