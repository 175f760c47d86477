package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One followed anchor of the live push settings: the anchor and whether its live pushes are on (pushFlag 1).
 */
public class AnchorPush implements Serializable {
    private int useridx;
    private String nickname;
    private String photo;
    private int pushFlag;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }
}
