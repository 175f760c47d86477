package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 1074: a voice room setting changed (type 1: the room name).
 */
public class VrRoomSetting {
    @Struct(index = 0)
    private int type;
    @Struct(index = 1, length = 64)
    private String roomName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
