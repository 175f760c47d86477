package com.zalveren.miaolive.ui.fragment.agora;

import androidx.fragment.app.Fragment;

/**
 * Stand-in base of the fragments that run a real-time audio/video call (the device's RTC engine): it keeps
 * whether the local sound is sent.
 */
public abstract class AgoraBaseFragment extends Fragment {
    protected boolean audioOn = true;

    public void switchAudio(boolean on) {
        audioOn = on;
        onCallStateChanged();
    }

    /**
     * Shows the call's state after it changed.
     */
    protected abstract void onCallStateChanged();
}
