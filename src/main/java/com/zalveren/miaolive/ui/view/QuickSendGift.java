package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Gift;

/**
 * The repeat-send button shown after a gift is sent: the gift with a three-second countdown. A tap
 * asks to send the gift again; when the countdown runs out the button goes away.
 */
public class QuickSendGift extends FrameLayout {

    public interface CountDownListener {
        void onGiftClicked(Gift gift);

        /**
         * The countdown ran out and the button is gone.
         */
        void showStub();
    }

    private static final int TOTAL_MS = 3000;
    private static final int TICK_MS = 100;
    private final TextView countView;
    private CountDownListener listener;
    private Gift gift;
    private int remainingMs;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingMs -= TICK_MS;
            if (remainingMs <= 0) {
                remainingMs = 0;
                setVisibility(GONE);
                if (listener != null) {
                    listener.showStub();
                }
                return;
            }
            showCount();
            postDelayed(this, TICK_MS);
        }
    };

    public QuickSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_quick_send_gift_content, this);
        countView = findViewById(R.id.tv_quick_countdown);
        setOnClickListener(v -> {
            if (listener != null && gift != null) {
                listener.onGiftClicked(gift);
            }
        });
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the gift and starts the countdown again.
     */
    public void showQuickGift(Gift gift) {
        this.gift = gift;
        ((PhotoView) findViewById(R.id.iv_quick_gift)).setImage(gift.getIcon());
        remainingMs = TOTAL_MS;
        showCount();
        setVisibility(VISIBLE);
        removeCallbacks(tick);
        postDelayed(tick, TICK_MS);
    }

    /**
     * Milliseconds left in the countdown; 0 when none is running.
     */
    public int getCurrentProgress() {
        return remainingMs;
    }

    private void showCount() {
        countView.setText(String.valueOf((remainingMs + 999) / 1000));
    }
}
