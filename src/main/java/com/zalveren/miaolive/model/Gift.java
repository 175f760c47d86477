/*
 * One type serves both the gift catalogue and a sent gift. The eight Struct-annotated fields at
 * indexes 0 to 7 form the decoded socket record, and setters fill the rest. For parcels,
 * writeToParcel writes all 22 fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Any field added to or moved in one of those two
 * methods must change the same way in the other, or later reads take the wrong values.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * A gift: as the gift list describes it (name, unit, icons, animation) and as one is sent in a room (socket records 20700/20951/31023: who to whom, how many).
 * nFromPlat is the sender's platform (1 this app); pUrl the animation of a gift from another platform.
 */
public class Gift implements Serializable, Parcelable {
    @Struct(index = 0)
    private int giftId;
    @Struct(index = 1)
    private int fromUserIdx;
    @Struct(index = 2)
    private int toUserIdx;
    @Struct(index = 3)
    private int giftCount;
    @Struct(index = 4)
    private int giftType;
    @Struct(index = 5)
    private int nFromPlat;
    /**
     * This is a boolean in the record, and in parcels it travels as a single byte.
     */
    @Struct(index = 6)
    private boolean svgaGift;
    @Struct(index = 7, length = 128)
    private String pUrl;
    private String name;
    private String unit;
    private String icon;
    private String hotIcon;
    private String giftCartoon;
    private int price;
    private String fromName;
    private int fromLevel;
    private int fromGrandLevel;
    private String headUrl;
    private String toName;
    private String toHeadUrl;
    private boolean packageGift;
    private boolean showInPk;

    /**
     * The no-argument constructor is used for the setter path, and all fields start at 0, false or
     * null.
     */
    public Gift() {
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getnFromPlat() {
        return nFromPlat;
    }

    public void setnFromPlat(int nFromPlat) {
        this.nFromPlat = nFromPlat;
    }

    public boolean isSvgaGift() {
        return svgaGift;
    }

    public void setSvgaGift(boolean svgaGift) {
        this.svgaGift = svgaGift;
    }

    public String getpUrl() {
        return pUrl;
    }

    public void setpUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHotIcon() {
        return hotIcon;
    }

    public void setHotIcon(String hotIcon) {
        this.hotIcon = hotIcon;
    }

    public String getGiftCartoon() {
        return giftCartoon;
    }

    public void setGiftCartoon(String giftCartoon) {
        this.giftCartoon = giftCartoon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToHeadUrl() {
        return toHeadUrl;
    }

    public void setToHeadUrl(String toHeadUrl) {
        this.toHeadUrl = toHeadUrl;
    }

    public boolean isPackageGift() {
        return packageGift;
    }

    public void setPackageGift(boolean packageGift) {
        this.packageGift = packageGift;
    }

    public boolean isShowInPk() {
        return showInPk;
    }

    public void setShowInPk(boolean showInPk) {
        this.showInPk = showInPk;
    }

    /**
     * Rebuilds a Gift from a parcel by reading each field in exactly the order writeToParcel wrote
     * it. It is protected, so other code gets instances through CREATOR.
     */
    protected Gift(Parcel in) {
        giftId = in.readInt();
        fromUserIdx = in.readInt();
        toUserIdx = in.readInt();
        giftCount = in.readInt();
        giftType = in.readInt();
        nFromPlat = in.readInt();
        // Booleans come back from one byte: any nonzero byte reads as true, and writeToParcel
        // writes only 1 or 0.
        svgaGift = in.readByte() != 0;
        // readString gives back null where writeString wrote null, so null text fields survive the
        // round trip.
        pUrl = in.readString();
        name = in.readString();
        unit = in.readString();
        icon = in.readString();
        hotIcon = in.readString();
        giftCartoon = in.readString();
        // price is an int between string fields, and reading it as a string here would shift every
        // later field.
        price = in.readInt();
        fromName = in.readString();
        fromLevel = in.readInt();
        fromGrandLevel = in.readInt();
        headUrl = in.readString();
        toName = in.readString();
        toHeadUrl = in.readString();
        packageGift = in.readByte() != 0;
        showInPk = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(giftId);
        dest.writeInt(fromUserIdx);
        dest.writeInt(toUserIdx);
        dest.writeInt(giftCount);
        dest.writeInt(giftType);
        dest.writeInt(nFromPlat);
        // A boolean goes out as byte 1 for true and 0 for false; for example, svgaGift true writes
        // 1.
        dest.writeByte((byte) (svgaGift ? 1 : 0));
        dest.writeString(pUrl);
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeString(icon);
        dest.writeString(hotIcon);
        dest.writeString(giftCartoon);
        dest.writeInt(price);
        dest.writeString(fromName);
        dest.writeInt(fromLevel);
        dest.writeInt(fromGrandLevel);
        dest.writeString(headUrl);
        dest.writeString(toName);
        dest.writeString(toHeadUrl);
        dest.writeByte((byte) (packageGift ? 1 : 0));
        dest.writeByte((byte) (showInPk ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Android Parcelable contract looks up to rebuild Gift objects
     * and arrays of them.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            // Returns an array of the given size whose slots are all null, for the caller to fill.
            return new Gift[size];
        }
    };
}
