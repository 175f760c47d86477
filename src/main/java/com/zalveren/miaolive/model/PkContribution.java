/*
 * Five fields tagged @Struct at indexes 0 to 4, Serializable, with unchecked getters and setters
 * for each.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record: the top contributor of a PK side changed.
 */
public class PkContribution implements Serializable {
    @Struct(index = 0)
    private int anchorIdx;
    @Struct(index = 1)
    private int userIdx;
    /**
     * coin is a long, unlike the int ids before it, and is stored as received with no summing or
     * comparison here.
     */
    @Struct(index = 2)
    private long coin;
    /**
     * The two Strings carry tag lengths, 32 for nickname and 128 for photo; the setters themselves
     * do not trim or check length.
     */
    @Struct(index = 3, length = 32)
    private String nickname;
    @Struct(index = 4, length = 128)
    private String photo;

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

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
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
}
