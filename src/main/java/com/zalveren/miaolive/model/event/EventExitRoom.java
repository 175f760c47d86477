package com.zalveren.miaolive.model.event;

/**
 * Event: the user asked to leave the room.
 */
public class EventExitRoom {
}
