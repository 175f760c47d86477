/*
 * Runs three separate parts of one inflated layout: a transfer banner, a countdown label and a
 * description panel, each with its own show and hide pair. The countdown is a Runnable that
 * reposts itself on the view's message queue and decrements secondsLeft once a second. Each banner
 * stores its sender index when shown, so its click listener can pass the index to report. report
 * forwards it to the optional OnFireworkClickListener.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;

/**
 * The voice room's firework show: the banner of a firework being passed on, the firecracker
 * countdown, and the description of the firework set off. Tapping the banner or the description
 * reports the user who sent it.
 */
public class FireworkView extends FrameLayout {

    public interface OnFireworkClickListener {
        void onFireworkClick(int userIdx);
    }

    private final View transferLayout;
    private final TextView transferText;
    private final TextView countDownText;
    private final View descLayout;
    private final TextView descText;
    private OnFireworkClickListener listener;
    private int transferFromIdx;
    private int fireworkFromIdx;
    private int secondsLeft;
    /**
     * Each run decrements first. A countdown of 3 shows 3, then 2 after one second, then 1, and on
     * the third tick it reaches 0 and ends. It reposts itself only while time remains.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                endCountDown();
                return;
            }
            countDownText.setText(String.valueOf(secondsLeft));
            postDelayed(this, 1000);
        }
    };

    public FireworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_firework_content, this);
        transferLayout = findViewById(R.id.layout_firework_transfer);
        transferText = findViewById(R.id.tv_firework_transfer);
        countDownText = findViewById(R.id.tv_firework_countdown);
        descLayout = findViewById(R.id.layout_firework_desc);
        descText = findViewById(R.id.tv_firework_desc);
        // The lambdas read the index fields at click time, so they report the sender of the most
        // recently shown banner. Before any banner has been shown they report 0.
        transferLayout.setOnClickListener(v -> report(transferFromIdx));
        descLayout.setOnClickListener(v -> report(fireworkFromIdx));
    }

    public void setOnFireworkClickListener(OnFireworkClickListener listener) {
        this.listener = listener;
    }

    public void openTransfer(FireworkTransfer transfer) {
        transferFromIdx = transfer.getFromIdx();
        transferText.setText(getContext().getString(R.string.firework_transfer, transfer.getFromName()));
        transferLayout.setVisibility(VISIBLE);
    }

    public void closeTransfer() {
        transferLayout.setVisibility(GONE);
    }

    public void startCountDown(FireworkFirecracker firecracker) {
        // Removing any pending tick first keeps a restarted countdown from running two tickers at
        // once, which would count down twice as fast.
        removeCallbacks(tick);
        // A countdown of 0 or less still shows that number and ends on the first tick, one second
        // later.
        secondsLeft = firecracker.getCountDown();
        countDownText.setText(String.valueOf(secondsLeft));
        countDownText.setVisibility(VISIBLE);
        postDelayed(tick, 1000);
    }

    public void endCountDown() {
        // With no countdown running, this only hides the label again.
        removeCallbacks(tick);
        secondsLeft = 0;
        countDownText.setVisibility(GONE);
    }

    public void showFireworkDesc(Firework firework) {
        fireworkFromIdx = firework.getFromIdx();
        descText.setText(getContext().getString(R.string.firework_desc, firework.getFromName()));
        descLayout.setVisibility(VISIBLE);
    }

    public void closeFireworkDesc() {
        descLayout.setVisibility(GONE);
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void report(int userIdx) {
        if (listener != null) {
            listener.onFireworkClick(userIdx);
        }
    }
}
