package com.zalveren.miaolive.model.event;

import com.tg.base.model.Anchor;

/**
 * Event: the user asked to move to another anchor's room.
 */
public class EventChangeRoom {
    private final Anchor anchor;

    public EventChangeRoom(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }
}
