package com.zalveren.miaolive.ui.multiplayervideo.listener;

/**
 * Told of mic events on the seats of a multi-player room.
 */
public interface MultiplayerEventListener {
    default void pauseMic() {
    }

    default void resumeMic() {
    }

    default void confirmDownMic() {
    }
}
