/*
 * Five mutable fields with no @Struct tags, unlike the socket records beside it; each has a getter
 * and setter, and nothing is validated or defaulted beyond Java's zero and null.
 */
package com.zalveren.miaolive.model;

/**
 * One stored message of the message centre: its content type, read flag and text.
 */
public class MessageInfo {
    private int id;
    private int contentType;
    /**
     * The read flag is an int, not a boolean, and this class gives no particular value of it a
     * meaning.
     */
    private int unRead;
    private String content;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
