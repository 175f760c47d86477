package com.zalveren.miaolive.model.event;

/**
 * Event: a share to a platform finished; result is SUCCESS, CANCEL or FAIL.
 */
public class EventShare {
    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;
    public static final int FAIL = 3;

    /** The platforms a share goes to. */
    public enum ShareType {
        QQ_SESSION, WEIBO, FACEBOOK
    }

    private ShareType type;
    private int result;

    public ShareType getType() {
        return type;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public int getResult() {
        return result;
    }

    public boolean isSuccess() {
        return result == SUCCESS;
    }

    public void setSuccess() {
        result = SUCCESS;
    }

    public void setCancel() {
        result = CANCEL;
    }

    public void setFail() {
        result = FAIL;
    }
}
