/*
 * Carries a user's follow state for one voice room, together with the room's name and picture.
 * followState is a public field with no accessor, so callers read and write it directly, while the
 * other three fields go through getters and setters.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Whether the user follows a voice room (followState 1) and the room's name and picture.
 */
public class ChatRoomFollowInfo implements Serializable {
    private int useridx;
    public int followState;
    private String roomName;
    private String roomPic;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }
}
