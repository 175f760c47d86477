package com.zalveren.miaolive.ui.fragment.agora;

import com.zalveren.miaolive.live.LiveFragment;

/**
 * A call that renders videos and publishes the anchor's own picture through its live player.
 */
public abstract class VideoRendererFragment extends AgoraBaseFragment {
    protected LiveFragment livePlayer;

    public LiveFragment getLivePlayer() {
        return livePlayer;
    }
}
