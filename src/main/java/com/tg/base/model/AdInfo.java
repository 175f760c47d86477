/*
 * Holds a home banner ad as a Serializable bean filled through setters. Anchor(AdInfo) turns an ad
 * into a room entry by copying its roomId, serverId and userIdx.
 */
package com.tg.base.model;

import java.io.Serializable;

/**
 * A home banner ad (its picture and title): a link to open, or a room to enter when roomId is set.
 */
public class AdInfo implements Serializable {
    private int id;
    private String title;
    private String pic;
    private String link;
    private boolean isNewPeople;
    private int type;
    /**
     * Left at 0 when the ad opens a link. Anchor.isLegal accepts a room only when both this and
     * serverId are above 0.
     */
    private int roomId;
    /**
     * Copied into Anchor with roomId; a value of 0 makes that Anchor fail isLegal.
     */
    private int serverId;
    /**
     * The anchor's user, copied into Anchor.userIdx; nothing here checks it.
     */
    private int userIdx;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isNewPeople() {
        return isNewPeople;
    }

    /**
     * The setter is named setNewPeople while the field and getter keep the "is" prefix.
     */
    public void setNewPeople(boolean isNewPeople) {
        this.isNewPeople = isNewPeople;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
