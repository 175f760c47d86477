package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record: a gift rain of this gift starts in the room.
 */
public class GiftRain {
    @Struct(index = 0)
    private int giftId;
    @Struct(index = 1)
    private int duration;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
