/*
 * Carries an anchor's room between screens as a Parcelable, built through setters or from a banner
 * ad. getItemType picks the room kind by which nested entry is set, checking voiceItem before
 * multiplay. isLoopRoomType then checks the ids of the entry that kind uses. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, including the two nested entries.
 */
package com.tg.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An anchor's room as lists hand it to RoomActivity (extra "enter_room"): a live room (user, room, server, stream),
 * or a voice room (voiceItem) or multiplayer chat room (multiplay) entry.
 */
public class Anchor implements Parcelable {
    /**
     * The live room's ids; isLegal checks roomId and serverId, and voice and multiplayer rooms use
     * their own entry's ids instead.
     */
    private int userIdx;
    private int roomId;
    private int serverId;
    private String anchorName;
    private String bigPic;
    private String smallPic;
    private int starLevel;
    private int lianMaiStatus;
    private boolean hasPwd;
    private boolean liveManager;
    private String flv;
    /**
     * Null unless this is a voice room; when it is set it decides the type, even if multiplay is
     * also set.
     */
    private VoiceItem voiceItem;
    /**
     * Null unless this is a multiplayer chat room; it only counts when voiceItem is null.
     */
    private Multiplay multiplay;

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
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

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

    public void setLianMaiStatus(int lianMaiStatus) {
        this.lianMaiStatus = lianMaiStatus;
    }

    public boolean hasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public boolean isLiveManager() {
        return liveManager;
    }

    public void setLiveManager(boolean liveManager) {
        this.liveManager = liveManager;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public VoiceItem getVoiceItem() {
        return voiceItem;
    }

    public void setVoiceItem(VoiceItem voiceItem) {
        this.voiceItem = voiceItem;
    }

    public Multiplay getMultiplay() {
        return multiplay;
    }

    public void setMultiplay(Multiplay multiplay) {
        this.multiplay = multiplay;
    }

    public Anchor() {
    }

    /** The room a banner ad points at. */
    public Anchor(AdInfo ad) {
        // Only the three ids are copied. Names, pictures and stream stay null, and both nested
        // entries stay null, so getItemType gives 0 (live room).
        this.roomId = ad.getRoomId();
        this.serverId = ad.getServerId();
        this.userIdx = ad.getUserIdx();
    }

    /** The room type RoomActivity opens: 2 voice room, 1 multiplayer chat room, 0 live room. */
    public int getItemType() {
        // The order of these checks is the priority: an Anchor with both entries set counts as a
        // voice room.
        if (voiceItem != null) {
            return 2;
        }
        if (multiplay != null) {
            return 1;
        }
        return 0;
    }

    /** A live room can be entered only with a room and a server. */
    public boolean isLegal() {
        // For example, roomId 12 with serverId 0 gives false.
        return roomId > 0 && serverId > 0;
    }

    /** Whether the room can take a place in the up/down slide order: its entry names a room and server to enter. */
    public boolean isLoopRoomType() {
        switch (getItemType()) {
            case 2:
                // Only the nested entry's ids count here, not the anchor's own. With roomId 0 but
                // a voiceItem of room 5 on server 3, this gives true.
                return voiceItem.getRoomId() > 0 && voiceItem.getServerId() > 0;
            case 1:
                return multiplay.getRoomid() > 0 && multiplay.getServerid() > 0;
            default:
                return isLegal();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints, three strings, two ints, two
     * bytes, one string and two parcelables. Inserting a field on one side only shifts every later
     * value.
     */
    protected Anchor(Parcel in) {
        userIdx = in.readInt();
        roomId = in.readInt();
        serverId = in.readInt();
        anchorName = in.readString();
        bigPic = in.readString();
        smallPic = in.readString();
        starLevel = in.readInt();
        lianMaiStatus = in.readInt();
        // A boolean travels as one byte, and any nonzero byte reads as true.
        hasPwd = in.readByte() != 0;
        liveManager = in.readByte() != 0;
        flv = in.readString();
        // The nested type's class loader lets the Parcel find its CREATOR; a null written by
        // writeParcelable reads back as null.
        voiceItem = in.readParcelable(VoiceItem.class.getClassLoader());
        multiplay = in.readParcelable(Multiplay.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userIdx);
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeString(anchorName);
        dest.writeString(bigPic);
        dest.writeString(smallPic);
        dest.writeInt(starLevel);
        dest.writeInt(lianMaiStatus);
        dest.writeByte((byte) (hasPwd ? 1 : 0));
        dest.writeByte((byte) (liveManager ? 1 : 0));
        dest.writeString(flv);
        dest.writeParcelable(voiceItem, flags);
        dest.writeParcelable(multiplay, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcel constructor is protected, so this CREATOR is the way intents and readParcelable
     * rebuild an Anchor.
     */
    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };
}
