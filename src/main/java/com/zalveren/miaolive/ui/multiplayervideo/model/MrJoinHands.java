/*
 * Holds one join-hands notice: the anchor's idx, name and photo, the user's idx, name and photo,
 * and the animation URL. The Struct annotations give the socket layout, with an index order and a
 * fixed length for each string. The Parcelable code passes the same fields between components.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.struct.Struct;

/**
 * Socket record: a user joined hands with the anchor; both pictures and names and the animation.
 */
public class MrJoinHands implements Parcelable {
    /**
     * Struct index sets each field's place in the socket record, so changing an index moves where
     * the field is read from.
     */
    @Struct(index = 0)
    private int anchorIdx;
    @Struct(index = 1)
    private int userIdx;
    /**
     * Strings have fixed lengths in the record: 32 for both names, and 128 for both photos and the
     * animation URL.
     */
    @Struct(index = 2, length = 32)
    private String anchorNickName;
    @Struct(index = 3, length = 32)
    private String nickName;
    @Struct(index = 4, length = 128)
    private String anchorPhoto;
    @Struct(index = 5, length = 128)
    private String photo;
    @Struct(index = 6, length = 128)
    private String svgaUrl;

    /**
     * With this constructor every field starts at its default, 0 or null, until a setter or the
     * struct reader fills it in.
     */
    public MrJoinHands() {
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAnchorPhoto() {
        return anchorPhoto;
    }

    public void setAnchorPhoto(String anchorPhoto) {
        this.anchorPhoto = anchorPhoto;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    protected MrJoinHands(Parcel in) {
        // Fields are read in the same order writeToParcel writes them, which also follows the
        // Struct index order. The Parcel does not use the Struct indexes, so the two orders have
        // to be kept matched by hand.
        anchorIdx = in.readInt();
        userIdx = in.readInt();
        anchorNickName = in.readString();
        nickName = in.readString();
        anchorPhoto = in.readString();
        photo = in.readString();
        svgaUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor,
        // or every later field shifts.
        dest.writeInt(anchorIdx);
        dest.writeInt(userIdx);
        dest.writeString(anchorNickName);
        dest.writeString(nickName);
        dest.writeString(anchorPhoto);
        dest.writeString(photo);
        dest.writeString(svgaUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MrJoinHands> CREATOR = new Creator<MrJoinHands>() {
        @Override
        public MrJoinHands createFromParcel(Parcel in) {
            return new MrJoinHands(in);
        }

        @Override
        public MrJoinHands[] newArray(int size) {
            return new MrJoinHands[size];
        }
    };
}
