package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The stream of an anchor moved to liveUrl (message 40013, or built from a locked room's new stream).
 */
public class LiveChange implements Serializable {
    private int anchorIdx;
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

    public LiveChange() {
    }

    public LiveChange(LockRoomUpStream upStream) {
        this.anchorIdx = upStream.getAnchorIdx();
        this.liveUrl = upStream.getLiveUrl();
    }
}
