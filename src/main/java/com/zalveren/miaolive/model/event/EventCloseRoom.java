package com.zalveren.miaolive.model.event;

/**
 * Event: the room is to be closed (close) or kept open.
 */
public class EventCloseRoom {
    private boolean isClose;

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean isClose) {
        this.isClose = isClose;
    }

    public EventCloseRoom(boolean close) {
        this.isClose = close;
    }
}
