package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 31019: user nUserIdx left the mic queue.
 */
public class MrCancelUpPhone {
    @Struct(index = 0)
    private int nUserIdx;

    public int getNUserIdx() {
        return nUserIdx;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }
}
