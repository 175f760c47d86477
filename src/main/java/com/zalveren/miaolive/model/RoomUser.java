/*
 * Carries one user as twenty @Struct-tagged fields at indexes 0 to 19, and can also travel as
 * Serializable or Parcelable. Identity is idx alone: equals and hashCode both use it, so lists and
 * sets treat two records with the same idx as one user even when other fields differ. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them, and CREATOR
 * hands that constructor to Android when unparceling.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * A user as a room sees them (socket records 20004/20005 and the anchor lists): profile, levels, and the mic state of an anchor.
 * platform 1 is this app's own platform; online 0 offline, 1 live, 2 paused.
 */
public class RoomUser implements Serializable, Parcelable {
    @Struct(index = 0)
    private int idx;
    /**
     * The Strings carry tag lengths, 32 for nickname and 128 for photo and liveFlv; the setters do
     * not trim to them.
     */
    @Struct(index = 1, length = 32)
    private String nickname;
    @Struct(index = 2, length = 128)
    private String photo;
    @Struct(index = 3)
    private int sex;
    @Struct(index = 4)
    private int level;
    @Struct(index = 5)
    private int grandLevel;
    @Struct(index = 6)
    private int potential;
    @Struct(index = 7)
    private int starLevel;
    @Struct(index = 8)
    private int guardlevel;
    @Struct(index = 9)
    private int isNewUser;
    @Struct(index = 10)
    private int platform;
    @Struct(index = 11)
    private int invisible;
    @Struct(index = 12)
    private int led;
    /**
     * online is kept as a bare int; the meanings in the class comment are not enforced, and any
     * other value is stored as is.
     */
    @Struct(index = 13)
    private int online;
    @Struct(index = 14)
    private int nIndex;
    /**
     * audioOn and publicMic are the only booleans; they are tagged like the ints but cross a
     * Parcel as single bytes.
     */
    @Struct(index = 15)
    private boolean audioOn;
    @Struct(index = 16)
    private boolean publicMic;
    @Struct(index = 17, length = 128)
    private String liveFlv;
    /**
     * cashCount is the only long and so goes through writeLong and readLong.
     */
    @Struct(index = 18)
    private long cashCount;
    @Struct(index = 19)
    private int babyCount;

    public RoomUser() {
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getGuardlevel() {
        return guardlevel;
    }

    public void setGuardlevel(int guardlevel) {
        this.guardlevel = guardlevel;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getnIndex() {
        return nIndex;
    }

    public void setnIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public boolean isPublicMic() {
        return publicMic;
    }

    public void setPublicMic(boolean publicMic) {
        this.publicMic = publicMic;
    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public void setLiveFlv(String liveFlv) {
        this.liveFlv = liveFlv;
    }

    public long getCashCount() {
        return cashCount;
    }

    public void setCashCount(long cashCount) {
        this.cashCount = cashCount;
    }

    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    /** Anchors of this app's own platform (1), as opposed to anchors linked in from elsewhere. */
    public boolean isMiaoliveAnchor() {
        return platform == 1;
    }

    /** Two entries are the same user when their idx matches. */
    @Override
    public boolean equals(Object o) {
        // Compares idx only, so an updated record matches the old entry in contains, indexOf or
        // remove; two records with the same idx but different nicknames are equal.
        return this == o || (o instanceof RoomUser && ((RoomUser) o).idx == idx);
    }

    @Override
    public int hashCode() {
        // Returning idx itself keeps hashCode consistent with equals: equal records always share
        // idx and so share a hash.
        return idx;
    }

    /**
     * Reads in the order writeToParcel writes: idx, the two Strings, the twelve ints sex through
     * nIndex, two bytes for the booleans, then liveFlv, cashCount and babyCount. Adding or moving
     * a field means changing both methods together, or every later field reads the wrong bytes.
     */
    protected RoomUser(Parcel in) {
        idx = in.readInt();
        nickname = in.readString();
        photo = in.readString();
        sex = in.readInt();
        level = in.readInt();
        grandLevel = in.readInt();
        potential = in.readInt();
        starLevel = in.readInt();
        guardlevel = in.readInt();
        isNewUser = in.readInt();
        platform = in.readInt();
        invisible = in.readInt();
        led = in.readInt();
        online = in.readInt();
        nIndex = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written for each boolean.
        audioOn = in.readByte() != 0;
        publicMic = in.readByte() != 0;
        liveFlv = in.readString();
        cashCount = in.readLong();
        babyCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idx);
        dest.writeString(nickname);
        dest.writeString(photo);
        dest.writeInt(sex);
        dest.writeInt(level);
        dest.writeInt(grandLevel);
        dest.writeInt(potential);
        dest.writeInt(starLevel);
        dest.writeInt(guardlevel);
        dest.writeInt(isNewUser);
        dest.writeInt(platform);
        dest.writeInt(invisible);
        dest.writeInt(led);
        dest.writeInt(online);
        dest.writeInt(nIndex);
        // Each boolean becomes byte 1 or 0; for example, audioOn true writes 1, which the
        // constructor turns back into true.
        dest.writeByte((byte) (audioOn ? 1 : 0));
        dest.writeByte((byte) (publicMic ? 1 : 0));
        dest.writeString(liveFlv);
        dest.writeLong(cashCount);
        dest.writeInt(babyCount);
    }

    @Override
    public int describeContents() {
        // Zero, since none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Android unparcels through this static field; createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RoomUser> CREATOR = new Creator<RoomUser>() {
        @Override
        public RoomUser createFromParcel(Parcel in) {
            return new RoomUser(in);
        }

        @Override
        public RoomUser[] newArray(int size) {
            return new RoomUser[size];
        }
    };
}
