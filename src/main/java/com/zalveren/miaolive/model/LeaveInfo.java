package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 20015: anchor anchorId ended the live; fromIdx is who ended it.
 */
public class LeaveInfo implements Serializable {
    @Struct(index = 0)
    private int anchorId;
    @Struct(index = 1)
    private int fromIdx;

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }
}
