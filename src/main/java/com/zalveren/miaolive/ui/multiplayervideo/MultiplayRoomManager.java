package com.zalveren.miaolive.ui.multiplayervideo;

/**
 * The state of the multi-player room the user is in; leaving the room clears it.
 */
public class MultiplayRoomManager {
    private static final MultiplayRoomManager INSTANCE = new MultiplayRoomManager();

    public static MultiplayRoomManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        SeatManager.getInstance().clear();
    }
}
