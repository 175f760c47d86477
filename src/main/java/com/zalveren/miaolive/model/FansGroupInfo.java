package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The fans group a user joined for an anchor: anchor, flag type and the group's nickname.
 */
public class FansGroupInfo implements Serializable {
    private int anchoridx;
    private int flagtype;
    private String nickname;

    public int getAnchoridx() {
        return anchoridx;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public int getFlagtype() {
        return flagtype;
    }

    public void setFlagtype(int flagtype) {
        this.flagtype = flagtype;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
