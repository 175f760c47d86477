package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record: the anchor must push to a new CDN line; "%s" in rtmpUrl stands for the stream token.
 */
public class ChangeCdnInfo {
    @Struct(index = 0)
    private int rtmpId;
    @Struct(index = 1, length = 256)
    private String rtmpUrl;

    public int getRtmpId() {
        return rtmpId;
    }

    public void setRtmpId(int rtmpId) {
        this.rtmpId = rtmpId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }
}
