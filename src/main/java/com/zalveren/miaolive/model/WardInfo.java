package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One user guarding the signed-in user: the guard's id and picture.
 */
public class WardInfo implements Serializable {
    private int useridx;
    private String smallPic;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }
}
