package com.zalveren.miaolive.model.event;

/**
 * Event: a sticker panel closed (type 1 face stickers, 2 gesture stickers).
 */
public class StickerEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StickerEvent(int type) {
        this.type = type;
    }
}
