package com.zalveren.miaolive.model.event;

/**
 * Event: a tourist must bind an account of this login type before going on.
 */
public class AccountBind {
    private int loginType;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public AccountBind(int loginType) {
        this.loginType = loginType;
    }
}
