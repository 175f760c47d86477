package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 21003: the stream of a locked room moved to a new URL.
 */
public class LockRoomUpStream {
    @Struct(index = 0)
    private int anchorIdx;
    @Struct(index = 1, length = 128)
    private String liveUrl;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}
