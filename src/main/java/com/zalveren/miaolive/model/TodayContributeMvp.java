/*
 * Holds one socket record about an anchor's top contributor of the day: the two user ids, then the
 * animation and a picture as fixed-width strings.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20924: today's top contributor of anchor nAnchorIdx, with the animation to play.
 */
public class TodayContributeMvp {
    @Struct(index = 0)
    private int nAnchorIdx;
    @Struct(index = 1)
    private int nUserIdx;
    @Struct(index = 2, length = 128)
    private String cSvg;
    @Struct(index = 3, length = 128)
    private String photo;

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getNUserIdx() {
        return nUserIdx;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public String getCSvg() {
        return cSvg;
    }

    public void setCSvg(String cSvg) {
        this.cSvg = cSvg;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
