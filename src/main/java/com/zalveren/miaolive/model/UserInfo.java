package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The user centre of the signed-in user: anchor/VIP details and the user's label.
 */
public class UserInfo implements Serializable {
    private String userLabel;
    private UserOther userOther;
    private VipInfo vipInfo;

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public UserOther getUserOther() {
        return userOther;
    }

    public void setUserOther(UserOther userOther) {
        this.userOther = userOther;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    /** The anchor side of the user centre: star level, signing, first-pay offer, VIP days left, anchor level. */
    public static class UserOther implements Serializable {
        private int starLevel;
        private int isSign;
        private boolean firstPayState;
        private int vipExpirationDate;
        private int anchorLevel;

        public int getStarLevel() {
            return starLevel;
        }

        public int getIsSign() {
            return isSign;
        }

        public boolean isFirstPayState() {
            return firstPayState;
        }

        public int getVipExpirationDate() {
            return vipExpirationDate;
        }

        public int getAnchorLevel() {
            return anchorLevel;
        }
    }

    /** The user's VIP: its level and the text shown for it. */
    public static class VipInfo implements Serializable {
        private int vipLevel;
        private String content;

        public int getVipLevel() {
            return vipLevel;
        }

        public String getContent() {
            return content;
        }
    }
}
