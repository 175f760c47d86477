/*
 * A square crop size that can travel in an Intent as a Parcelable; it writes and reads its one int
 * in the same order.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a picked photo is cropped: the output size in pixels (square).
 */
public class Crop implements Parcelable {
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Crop(int size) {
        this.size = size;
    }

    /**
     * Used by CREATOR; reads back the single int that writeToParcel wrote.
     */
    protected Crop(Parcel in) {
        size = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild Crop objects and arrays.
     */
    public static final Creator<Crop> CREATOR = new Creator<Crop>() {
        @Override
        public Crop createFromParcel(Parcel in) {
            return new Crop(in);
        }

        @Override
        public Crop[] newArray(int size) {
            return new Crop[size];
        }
    };
}
