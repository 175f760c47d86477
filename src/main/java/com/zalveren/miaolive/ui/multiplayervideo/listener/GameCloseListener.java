package com.zalveren.miaolive.ui.multiplayervideo.listener;

/**
 * Told when a room game is closed or left.
 */
public interface GameCloseListener {
    void onGameClose();

    void onGameLeave();
}
