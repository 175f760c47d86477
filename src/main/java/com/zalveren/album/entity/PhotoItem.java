/*
 * A photo's path that can travel in an Intent as a Parcelable, as in the picker's result list.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo picked from the album: its file path.
 */
public class PhotoItem implements Parcelable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The empty constructor leaves path null.
     */
    public PhotoItem() {
    }

    public PhotoItem(String path) {
        this.path = path;
    }

    /**
     * Reads the one string written by writeToParcel; a null path comes back null.
     */
    protected PhotoItem(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild items, as in a list put with putParcelableArrayListExtra.
     */
    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
