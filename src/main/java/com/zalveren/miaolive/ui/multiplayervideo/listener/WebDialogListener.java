package com.zalveren.miaolive.ui.multiplayervideo.listener;

/**
 * What a web page in a room dialog asks the room to do.
 */
public interface WebDialogListener {
    void onTakeMic();

    void onOpenGift();
}
