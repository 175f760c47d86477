/*
 * Holds a voice room entry, nested in Anchor and parcelled inside it. When it is set,
 * Anchor.getItemType reports 2 regardless of multiplay. Anchor.isLoopRoomType accepts the room
 * only when roomId and serverId are both above 0.
 */
package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voice room entry: the room and server to enter, with its name and picture.
 */
public class VoiceItem implements Parcelable {
    /**
     * This room's own id; in a voice room it, not Anchor.roomId, is the one Anchor.isLoopRoomType
     * checks.
     */
    private int roomId;
    private int serverId;
    private String roomName;
    private String roomPic;

    public VoiceItem() {
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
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
     * Must read in writeToParcel's order, two ints then two strings, or the room and server ids
     * and the texts are mixed up.
     */
    protected VoiceItem(Parcel in) {
        roomId = in.readInt();
        serverId = in.readInt();
        roomName = in.readString();
        roomPic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeString(roomName);
        dest.writeString(roomPic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Anchor's Parcel constructor reaches this CREATOR through readParcelable, using VoiceItem's
     * class loader.
     */
    public static final Creator<VoiceItem> CREATOR = new Creator<VoiceItem>() {
        @Override
        public VoiceItem createFromParcel(Parcel in) {
            return new VoiceItem(in);
        }

        @Override
        public VoiceItem[] newArray(int size) {
            return new VoiceItem[size];
        }
    };
}
