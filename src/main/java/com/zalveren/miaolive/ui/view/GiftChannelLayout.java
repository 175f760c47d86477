/*
 * A horizontal row that starts hidden, is filled and shown by addGift, and hides itself through a
 * delayed hideTask. The last gift passed to addGift is kept so the avatar, follow and intercept
 * buttons can hand it to the OnGiftListener. Before any gift, or without a listener, those taps do
 * nothing. onGiftChannelCreated is called by the owning GiftControlLayout, not by this class.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Gift;

/**
 * One received gift shown in the room: the sender's avatar and name, the gift and its count, with
 * buttons to follow (send the same) or intercept it. It hides itself four seconds after the last gift.
 */
public class GiftChannelLayout extends LinearLayout {

    public interface OnGiftListener {
        /**
         * The room's gift channel was created (first gift shown).
         */
        void onGiftChannelCreated(GiftChannelLayout layout);

        /**
         * The sender's avatar was tapped.
         */
        void showGiftSender(Gift gift);

        void showFollowGiftTip(Gift gift);

        void showInterceptGiftTip(Gift gift);
    }

    /**
     * Time the row stays visible after the most recent addGift.
     */
    private static final long SHOW_MS = 4000;
    /**
     * Hiding only changes visibility; the last gift stays stored, so the buttons still report it
     * if the row is shown again.
     */
    private final Runnable hideTask = () -> setVisibility(GONE);
    private OnGiftListener listener;
    private Gift gift;

    /**
     * Used when the channel is created in code rather than inflated from XML.
     */
    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_gift_channel_content, this);
        // Starts hidden so nothing shows until the first gift arrives.
        setVisibility(GONE);
        findViewById(R.id.iv_sender_head).setOnClickListener(v -> {
            if (listener != null && gift != null) listener.showGiftSender(gift);
        });
        findViewById(R.id.btn_follow_gift).setOnClickListener(v -> {
            if (listener != null && gift != null) listener.showFollowGiftTip(gift);
        });
        findViewById(R.id.btn_intercept_gift).setOnClickListener(v -> {
            if (listener != null && gift != null) listener.showInterceptGiftTip(gift);
        });
    }

    public void setOnGiftListener(OnGiftListener listener) {
        this.listener = listener;
    }

    public void addGift(Gift gift) {
        this.gift = gift;
        ((CircleImageView) findViewById(R.id.iv_sender_head)).setImage(gift.getHeadUrl());
        ((TextView) findViewById(R.id.tv_sender_name)).setText(gift.getFromName());
        ((TextView) findViewById(R.id.tv_gift_desc)).setText(
                getContext().getString(R.string.gift_channel_desc, gift.getName()));
        ((PhotoView) findViewById(R.id.iv_gift_icon)).setImage(gift.getIcon());
        ((TextView) findViewById(R.id.tv_gift_count)).setText(
                getContext().getString(R.string.gift_channel_count, Math.max(1, gift.getGiftCount())));
        setVisibility(VISIBLE);
        // The gift count above is clamped to at least 1. Cancelling the pending hide before
        // posting a new one restarts the timer on each gift: gifts at 0 s and 3 s keep the row
        // visible until 7 s.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_MS);
    }
}
