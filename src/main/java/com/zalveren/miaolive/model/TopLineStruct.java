/*
 * Holds one socket record about a voice room headline, laid out by the @Struct indexes 0 to 7; it
 * is also Serializable, so a decoded record can be passed on whole.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 31035: the headline of a voice room (sender, text, cost of the next one, hidden/open).
 */
public class TopLineStruct implements Serializable {
    @Struct(index = 0)
    private int roomId;
    @Struct(index = 1)
    private int fromidx;
    @Struct(index = 2)
    private int chatType;
    @Struct(index = 3)
    private int nextCost;
    /**
     * isHide and isOpen are kept as ints, not booleans, so callers compare them with numbers
     * themselves.
     */
    @Struct(index = 4)
    private int isHide;
    @Struct(index = 5)
    private int isOpen;
    /**
     * The two strings come last; content has length 256, twice that of szPhoto.
     */
    @Struct(index = 6, length = 256)
    private String content;
    @Struct(index = 7, length = 128)
    private String szPhoto;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getFromidx() {
        return fromidx;
    }

    public void setFromidx(int fromidx) {
        this.fromidx = fromidx;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * The cost of sending the next headline, as a plain int with no unit attached here.
     */
    public int getNextCost() {
        return nextCost;
    }

    public void setNextCost(int nextCost) {
        this.nextCost = nextCost;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSzPhoto() {
        return szPhoto;
    }

    public void setSzPhoto(String szPhoto) {
        this.szPhoto = szPhoto;
    }
}
