package com.zalveren.miaolive.ui.voiceroom.model;

/**
 * Where the user stands with a voice room's mic: on it, waiting in the queue, or off it.
 */
public enum UpMicType {
    UP, WAIT, DOWN
}
