/*
 * Holds one seat's index, its RoomUser and its screen rectangle (x, y, width and height as
 * floats), and lets the whole seat travel through Android Parcels. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order, because a Parcel is read back by
 * position. CREATOR is the hook Android uses to rebuild the object and to size arrays of it.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.miaolive.model.RoomUser;

/**
 * One video seat of a chat room: its user and where it sits on screen.
 */
public class VideoChatSeatInfo implements Parcelable {
    private int index;
    private RoomUser user;
    private float xLocation;
    private float yLocation;
    private float width;
    private float height;

    /**
     * No-argument constructor for building a seat field by field through the setters.
     */
    public VideoChatSeatInfo() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public RoomUser getUser() {
        return user;
    }

    public void setUser(RoomUser user) {
        this.user = user;
    }

    public float getXLocation() {
        return xLocation;
    }

    public void setXLocation(float xLocation) {
        this.xLocation = xLocation;
    }

    public float getYLocation() {
        return yLocation;
    }

    public void setYLocation(float yLocation) {
        this.yLocation = yLocation;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, the nested
     * RoomUser, then four floats. Reordering either side shifts every later value.
     */
    protected VideoChatSeatInfo(Parcel in) {
        index = in.readInt();
        // RoomUser's class loader is passed so the nested parcelable can be instantiated. A null
        // user written by writeParcelable is read back as null.
        user = in.readParcelable(RoomUser.class.getClassLoader());
        xLocation = in.readFloat();
        yLocation = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeParcelable(user, flags);
        dest.writeFloat(xLocation);
        dest.writeFloat(yLocation);
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * A Parcelable must expose a static CREATOR; createFromParcel delegates to the protected
     * Parcel constructor above.
     */
    public static final Creator<VideoChatSeatInfo> CREATOR = new Creator<VideoChatSeatInfo>() {
        @Override
        public VideoChatSeatInfo createFromParcel(Parcel in) {
            return new VideoChatSeatInfo(in);
        }

        @Override
        public VideoChatSeatInfo[] newArray(int size) {
            return new VideoChatSeatInfo[size];
        }
    };
}
