package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The room of the signed-in anchor, as the server answers it before going live: room id, server id (id), link-mic state, password.
 */
public class CheckRoom implements Serializable {
    private int roomId;
    private int id;
    private int lianMaiStatus;
    private boolean pwd;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

    public void setLianMaiStatus(int lianMaiStatus) {
        this.lianMaiStatus = lianMaiStatus;
    }

    public boolean hasPwd() {
        return pwd;
    }

    public void setPwd(boolean pwd) {
        this.pwd = pwd;
    }
}
