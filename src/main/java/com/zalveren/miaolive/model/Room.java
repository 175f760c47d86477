package com.zalveren.miaolive.model;

import com.tg.base.model.Anchor;

import java.util.ArrayList;

/**
 * What the room's dialogs and popups read of the room they show in: its users, anchors, the
 * watched anchor and whether the user broadcasts.
 */
public interface Room {
    /** Key of the EventBus map that starts a gift rain (value: the GiftRain). */
    String ShowGiftRain = "ShowGiftRain";

    RoomUser findRoomUserById(int idx);

    RoomUser findAnchorById(int idx);

    int getWatchAnchorId();

    boolean isLive();

    ArrayList<RoomUser> getRoomUserList();

    void setGiftPanelShow(boolean show);

    Anchor getAnchor();
}
