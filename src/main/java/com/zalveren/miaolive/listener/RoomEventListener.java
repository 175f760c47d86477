package com.zalveren.miaolive.listener;

import android.content.DialogInterface;

/**
 * A room screen that takes the room's socket messages and room-wide requests.
 */
public interface RoomEventListener {
    /** One room message: its msgType and the decoded content. */
    default void onMessage(int type, Object data) {
    }

    default void showTransportDialog(String url, DialogInterface.OnClickListener listener) {
    }

    /** Number of people in the room. */
    default int getTotalNum() {
        return 0;
    }
}
