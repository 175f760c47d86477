/*
 * Wraps whichever of three animation payloads a chat room queue entry carries. getType picks the
 * payload to play from the fields that are non-null, and the Parcelable code carries all three
 * across, nulls included.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.miaolive.model.SVGAGift;

/**
 * One entry of a chat room's animation queue: a gift, a lucky bag or a join-hands show.
 */
public class ChatRoomGift implements Parcelable {
    private SVGAGift svgaGift;
    private LuckyBag luckyBag;
    private MrJoinHands mrJoinHands;

    public SVGAGift getSvgaGift() {
        return svgaGift;
    }

    public LuckyBag getLuckyBag() {
        return luckyBag;
    }

    public MrJoinHands getMrJoinHands() {
        return mrJoinHands;
    }

    /** What an entry plays. */
    public static final class TYPE {
        public static final int GIFT = 0;
        public static final int LUCK_BAG = 1;
        public static final int JOIN_HANDS = 2;

        /**
         * The private constructor keeps TYPE a holder of constants only.
         */
        private TYPE() {
        }
    }

    public ChatRoomGift(SVGAGift svgaGift, LuckyBag luckyBag, MrJoinHands mrJoinHands) {
        this.svgaGift = svgaGift;
        this.luckyBag = luckyBag;
        this.mrJoinHands = mrJoinHands;
    }

    /** A lucky bag plays first, then a join-hands show; otherwise the gift. */
    public int getType() {
        // The checks run in order, so an entry holding a gift and a lucky bag reports LUCK_BAG,
        // and only an entry with both others null reports GIFT.
        if (luckyBag != null) {
            return TYPE.LUCK_BAG;
        }
        if (mrJoinHands != null) {
            return TYPE.JOIN_HANDS;
        }
        return TYPE.GIFT;
    }

    protected ChatRoomGift(Parcel in) {
        // Reads happen in the order writeToParcel writes: gift, lucky bag, join hands. A null
        // field is written as a null marker and reads back as null, so reordering either side
        // mixes up the payloads.
        svgaGift = in.readParcelable(SVGAGift.class.getClassLoader());
        luckyBag = in.readParcelable(LuckyBag.class.getClassLoader());
        mrJoinHands = in.readParcelable(MrJoinHands.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(svgaGift, flags);
        dest.writeParcelable(luckyBag, flags);
        dest.writeParcelable(mrJoinHands, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatRoomGift> CREATOR = new Creator<ChatRoomGift>() {
        @Override
        public ChatRoomGift createFromParcel(Parcel in) {
            return new ChatRoomGift(in);
        }

        @Override
        public ChatRoomGift[] newArray(int size) {
            return new ChatRoomGift[size];
        }
    };
}
