package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 31003: the answer to entering a voice room; ret 1 entered, 3 password asked, others refused with szError.
 */
public class EnterRoomResult {
    @Struct(index = 0)
    private int ret;
    @Struct(index = 1)
    private int roomType;
    @Struct(index = 2, length = 128)
    private String szError;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getSzError() {
        return szError;
    }

    public void setSzError(String szError) {
        this.szError = szError;
    }
}
