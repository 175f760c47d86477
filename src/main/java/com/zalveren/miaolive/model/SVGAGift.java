/*
 * Carries one gift to the full-screen animation, built from a Gift and moved between Android
 * components as a Parcelable. The Gift constructor copies nine values, and isVideoSeat and
 * videoChatSeatInfo stay false and null until their setters run. writeToParcel and the Parcel
 * constructor must keep the same field order, since a Parcel is read back by position, not by
 * name.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

/**
 * A gift as the full-screen animation plays it: sender, receiver, count, animation URL, and the video seat it flies to.
 */
public class SVGAGift implements Parcelable {
    private int giftId;
    private int fromIdx;
    private int toIdx;
    private int count;
    private String giftName;
    private String fromName;
    private String fromHead;
    private String toName;
    private String url;
    /**
     * Written to the Parcel as one byte, 1 for true and 0 for false; reading treats any non-zero
     * byte as true.
     */
    private boolean isVideoSeat;
    private VideoChatSeatInfo videoChatSeatInfo;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideoSeat() {
        return isVideoSeat;
    }

    public void setVideoSeat(boolean isVideoSeat) {
        this.isVideoSeat = isVideoSeat;
    }

    public VideoChatSeatInfo getVideoChatSeatInfo() {
        return videoChatSeatInfo;
    }

    public void setVideoChatSeatInfo(VideoChatSeatInfo videoChatSeatInfo) {
        this.videoChatSeatInfo = videoChatSeatInfo;
    }

    /**
     * Copies the gift's ids, count, names, head picture and animation URL; a null gift throws
     * NullPointerException on the first getter.
     */
    public SVGAGift(Gift gift) {
        giftId = gift.getGiftId();
        fromIdx = gift.getFromUserIdx();
        toIdx = gift.getToUserIdx();
        count = gift.getGiftCount();
        giftName = gift.getName();
        fromName = gift.getFromName();
        fromHead = gift.getHeadUrl();
        toName = gift.getToName();
        url = gift.getGiftCartoon();
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them: four ints, five
     * strings, one byte and one Parcelable. Moving or adding a field on one side only shifts every
     * later read.
     */
    protected SVGAGift(Parcel in) {
        giftId = in.readInt();
        fromIdx = in.readInt();
        toIdx = in.readInt();
        count = in.readInt();
        giftName = in.readString();
        fromName = in.readString();
        fromHead = in.readString();
        toName = in.readString();
        url = in.readString();
        isVideoSeat = in.readByte() != 0;
        // The class loader of VideoChatSeatInfo is passed so the nested Parcelable can be found
        // and rebuilt when it is unpacked.
        videoChatSeatInfo = in.readParcelable(VideoChatSeatInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(giftId);
        dest.writeInt(fromIdx);
        dest.writeInt(toIdx);
        dest.writeInt(count);
        dest.writeString(giftName);
        dest.writeString(fromName);
        dest.writeString(fromHead);
        dest.writeString(toName);
        dest.writeString(url);
        dest.writeByte((byte) (isVideoSeat ? 1 : 0));
        // flags is handed on so the nested seat info is written under the same rules as this
        // object.
        dest.writeParcelable(videoChatSeatInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 says the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild SVGAGift objects and arrays of them from a
     * Parcel.
     */
    public static final Creator<SVGAGift> CREATOR = new Creator<SVGAGift>() {
        @Override
        public SVGAGift createFromParcel(Parcel in) {
            return new SVGAGift(in);
        }

        @Override
        public SVGAGift[] newArray(int size) {
            return new SVGAGift[size];
        }
    };
}
