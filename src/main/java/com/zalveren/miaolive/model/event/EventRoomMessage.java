package com.zalveren.miaolive.model.event;

/**
 * Event: one message of the room socket, its type and the record decoded from it.
 */
public class EventRoomMessage {
    private final int msgType;
    private final Object msgContent;

    public EventRoomMessage(int msgType, Object msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getMsgContent() {
        return msgContent;
    }
}
