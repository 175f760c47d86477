package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LuckyWin;

/**
 * The room's area for received gifts: shows each added gift in its gift channel, which it creates
 * on the first gift and then hands to the listener, and lucky-gift wins in a banner.
 */
public class GiftControlLayout extends RelativeLayout {
    private GiftChannelLayout channel;
    private GiftChannelLayout.OnGiftListener listener;
    private TextView luckyWinView;
    private final Runnable hideLuckyWin = () -> luckyWinView.setVisibility(GONE);

    public GiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCurrentListener(GiftChannelLayout.OnGiftListener listener) {
        this.listener = listener;
        if (channel != null) {
            channel.setOnGiftListener(listener);
        }
    }

    public void addGift(Gift gift) {
        boolean created = channel == null;
        if (created) {
            channel = new GiftChannelLayout(getContext());
            channel.setOnGiftListener(listener);
            addView(channel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        channel.addGift(gift);
        if (created && listener != null) {
            listener.onGiftChannelCreated(channel);
        }
    }

    /**
     * Shows a lucky-gift win ("A 中了 N 倍，得 M 喵币") for three seconds.
     */
    public void addLuckyWin(LuckyWin win) {
        if (luckyWinView == null) {
            luckyWinView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_lucky_win, this, false);
            addView(luckyWinView);
        }
        luckyWinView.setText(getContext().getString(R.string.lucky_win, win.getFromName(), win.getMultiple(), win.getWinCash()));
        luckyWinView.setVisibility(VISIBLE);
        removeCallbacks(hideLuckyWin);
        postDelayed(hideLuckyWin, 3000);
    }
}
