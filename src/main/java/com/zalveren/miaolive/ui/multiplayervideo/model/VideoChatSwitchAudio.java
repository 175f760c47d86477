/*
 * Plain record of three ints for a mic seat's audio switch: status, the seat index and the user
 * id, in Struct index order 0 to 2, with getters and setters only.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Socket record: a mic seat's audio switched on (status 1) or off.
 */
public class VideoChatSwitchAudio {
    /**
     * The value is stored as received; nothing in this class checks it against 1.
     */
    @Struct(index = 0)
    private int status;
    @Struct(index = 1)
    private int index;
    @Struct(index = 2)
    private int userid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
