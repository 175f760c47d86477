package com.zalveren.miaolive.ui.multiplayervideo;

/**
 * Told when the multi-player (several anchors) mode of a room is switched on or off.
 */
public interface MultiplayerListener {
    default void onMultiplayerToggle(boolean isOpen) {
    }

    default void onToggle(boolean enabled) {
    }
}
