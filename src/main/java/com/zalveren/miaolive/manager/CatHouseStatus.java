/*
 * Carries one cat house state as four int fields, each with a get and set pair. The Struct indexes
 * 0 to 3 follow the declaration order.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 22002: the cat house state of an anchor (0 closed, 1 open, 2 playing) and its skin.
 */
public class CatHouseStatus implements Serializable {
    @Struct(index = 0)
    private int nAnchorIdx;
    /**
     * Nothing here checks the range. A value outside the three states named above is stored and
     * returned as received.
     */
    @Struct(index = 1)
    private int nStatus;
    @Struct(index = 2)
    private int nFaceId;
    @Struct(index = 3)
    private int nSkinId;

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getNStatus() {
        return nStatus;
    }

    public void setNStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public int getNFaceId() {
        return nFaceId;
    }

    public void setNFaceId(int nFaceId) {
        this.nFaceId = nFaceId;
    }

    public int getNSkinId() {
        return nSkinId;
    }

    public void setNSkinId(int nSkinId) {
        this.nSkinId = nSkinId;
    }
}
