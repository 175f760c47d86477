package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.model.AnchorPush;

/**
 * Told when the user turns one anchor's live notice on (flag 1) or off (flag 0).
 */
public interface PushItemListener {
    void onPushSwitch(AnchorPush anchorPush, int flag);
}
