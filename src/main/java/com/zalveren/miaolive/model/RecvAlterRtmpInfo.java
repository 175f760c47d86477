package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record: the anchor's push node changed.
 */
public class RecvAlterRtmpInfo {
    @Struct(index = 0, length = 128)
    private String pushNode;

    public String getPushNode() {
        return pushNode;
    }

    public void setPushNode(String pushNode) {
        this.pushNode = pushNode;
    }
}
