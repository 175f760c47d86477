/*
 * Plain record of three ints, both user indices and a seat index, in Struct order 0 to 2, with
 * getters and setters only. The same shape carries both the up and the down record.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Socket records 31017/31018: toUseridx was put up on (or down from) a mic by fromUseridx.
 */
public class VoiceUpMic {
    @Struct(index = 0)
    private int fromUseridx;
    @Struct(index = 1)
    private int toUseridx;
    /**
     * The mic seat concerned; no range is checked here.
     */
    @Struct(index = 2)
    private int index;

    public int getFromUseridx() {
        return fromUseridx;
    }

    public void setFromUseridx(int fromUseridx) {
        this.fromUseridx = fromUseridx;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
