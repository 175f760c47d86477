package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Socket record / event: the answer to a room setting change made by useridx; nRet 1 is success.
 */
public class MrRoomSetting {
    @Struct(index = 0)
    private int useridx;
    @Struct(index = 1)
    private int nRet;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getNRet() {
        return nRet;
    }

    public void setNRet(int nRet) {
        this.nRet = nRet;
    }
}
