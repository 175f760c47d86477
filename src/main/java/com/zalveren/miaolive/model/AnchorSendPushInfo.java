package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record: the server asks the anchor to report its push network; superIdx identifies the request.
 */
public class AnchorSendPushInfo {
    @Struct(index = 0)
    private int superIdx;

    public int getSuperIdx() {
        return superIdx;
    }

    public void setSuperIdx(int superIdx) {
        this.superIdx = superIdx;
    }
}
