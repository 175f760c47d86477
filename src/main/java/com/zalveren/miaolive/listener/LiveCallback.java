package com.zalveren.miaolive.listener;

/**
 * Told by the live setup dialog that the anchor starts the live show, or leaves the room instead.
 */
public interface LiveCallback {
    void onStartLive(int shareType, boolean locationEnabled);

    void onCloseRoom();
}
