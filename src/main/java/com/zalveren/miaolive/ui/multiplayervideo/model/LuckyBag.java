/*
 * Holds the gift that was sent and the gift it opened to, both carried across a Parcel as nested
 * Gift parcelables.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.miaolive.model.Gift;

/**
 * A lucky bag sent in a chat room: the gift sent and the gift it opened to.
 */
public class LuckyBag implements Parcelable {
    private Gift sendGift;
    private Gift openGift;

    public LuckyBag() {
    }

    public Gift getSendGift() {
        return sendGift;
    }

    public void setSendGift(Gift sendGift) {
        this.sendGift = sendGift;
    }

    public Gift getOpenGift() {
        return openGift;
    }

    public void setOpenGift(Gift openGift) {
        this.openGift = openGift;
    }

    protected LuckyBag(Parcel in) {
        // Gifts are read in the order writeToParcel writes them, sent gift first and then opened
        // gift. A null gift survives the round trip as null.
        sendGift = in.readParcelable(Gift.class.getClassLoader());
        openGift = in.readParcelable(Gift.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sendGift, flags);
        dest.writeParcelable(openGift, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LuckyBag> CREATOR = new Creator<LuckyBag>() {
        @Override
        public LuckyBag createFromParcel(Parcel in) {
            return new LuckyBag(in);
        }

        @Override
        public LuckyBag[] newArray(int size) {
            return new LuckyBag[size];
        }
    };
}
