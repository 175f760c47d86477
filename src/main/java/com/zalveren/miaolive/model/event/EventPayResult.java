package com.zalveren.miaolive.model.event;

/**
 * Event: the outcome of a payment, with the message to show when it failed.
 */
public class EventPayResult {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
