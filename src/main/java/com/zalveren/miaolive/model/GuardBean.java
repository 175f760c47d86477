/*
 * A plain holder for one guard entry with a user id, a nickname and a small picture address, set
 * and read through setters and getters. GuardListInfo holds a list of these entries.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One guard of an anchor: the guarding user and the user's picture.
 */
public class GuardBean implements Serializable {
    private int useridx;
    private String nickname;
    private String smallpic;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }
}
