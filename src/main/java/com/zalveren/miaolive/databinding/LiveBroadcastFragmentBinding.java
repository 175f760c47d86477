package com.zalveren.miaolive.databinding;

import android.view.View;

/**
 * Binding of live_broadcast_fragment: only its root, which holds the video container.
 */
public class LiveBroadcastFragmentBinding extends BaseBinding {

    public LiveBroadcastFragmentBinding(View root) {
        super(root);
    }
}
