package com.zalveren.miaolive.ui.voiceroom.model;

/**
 * Event: the user asked to take a mic seat in the voice room.
 */
public class TakeEvent {
}
