package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The room's place for the "follow send" gift button (the live room keeps a reference to it).
 */
public class FollowSendGift extends FrameLayout {

    public FollowSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
