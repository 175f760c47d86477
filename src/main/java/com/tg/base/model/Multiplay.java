/*
 * Holds a multiplayer chat room entry, nested in Anchor and parcelled inside it.
 * Anchor.getItemType reports 1 only when this is set and voiceItem is not. Anchor.isLoopRoomType
 * accepts the room only when roomid and serverid are both above 0.
 */
package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A multiplayer chat room entry: the room and server to enter, with its name and picture.
 */
public class Multiplay implements Parcelable {
    /**
     * Spelled in lower case, unlike VoiceItem's roomId/serverId, so callers reach it through
     * getRoomid/getServerid.
     */
    private int roomid;
    private int serverid;
    private String roomName;
    private String roomPic;

    public Multiplay() {
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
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

    /**
     * Must read in writeToParcel's order, two ints then two strings; changing the order on one
     * side mixes up the room and server ids or the texts.
     */
    protected Multiplay(Parcel in) {
        roomid = in.readInt();
        serverid = in.readInt();
        roomName = in.readString();
        roomPic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomid);
        dest.writeInt(serverid);
        dest.writeString(roomName);
        dest.writeString(roomPic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Anchor's Parcel constructor reaches this CREATOR through readParcelable, using Multiplay's
     * class loader.
     */
    public static final Creator<Multiplay> CREATOR = new Creator<Multiplay>() {
        @Override
        public Multiplay createFromParcel(Parcel in) {
            return new Multiplay(in);
        }

        @Override
        public Multiplay[] newArray(int size) {
            return new Multiplay[size];
        }
    };
}
