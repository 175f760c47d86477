package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

/**
 * The voice room a manager opens the settings of: the user's led, the room's name, picture,
 * room and server, the user, and the room type (3 five-seat room, 2 other).
 */
public class MyVoiceRoom implements Serializable {
    private final int led;
    private final String roomName;
    private final String roomPic;
    private final int roomId;
    private final int serverId;
    private final int idx;
    private final int type;

    public MyVoiceRoom(int led, String roomName, String roomPic, int roomId, int serverId, int idx, int type) {
        this.led = led;
        this.roomName = roomName;
        this.roomPic = roomPic;
        this.roomId = roomId;
        this.serverId = serverId;
        this.idx = idx;
        this.type = type;
    }

    public int getLed() {
        return led;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getIdx() {
        return idx;
    }

    public int getType() {
        return type;
    }
}
