/*
 * Shows a new-year countdown from a NewYearAction's remaining seconds as minutes and seconds. It
 * ticks once a second on the view's own message queue and hides itself once the count reaches
 * zero.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.NewYearAction;

/**
 * The new-year "double" badge: counts the remaining time down by the second and hides at zero.
 */
public class NewYearDoubleLayout extends LinearLayout {
    private final TextView timeText;
    private int secondsLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            showTime();
            if (secondsLeft > 0) {
                // The tick reposts itself only while time remains; at zero showTime has already
                // hidden the view, so the chain ends there.
                postDelayed(this, 1000);
            }
        }
    };

    public NewYearDoubleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_new_year_double_content, this);
        timeText = findViewById(R.id.tv_new_year_double);
        // The view stays hidden until refresh supplies a positive count.
        setVisibility(GONE);
    }

    /**
     * @param action its nRemainTime is the seconds left
     */
    public void refresh(NewYearAction action) {
        // Cancelling first keeps a repeated refresh from starting a second chain, which would take
        // two seconds off per second.
        removeCallbacks(tick);
        secondsLeft = action.getNRemainTime();
        showTime();
        if (secondsLeft > 0) {
            postDelayed(tick, 1000);
        }
    }

    private void showTime() {
        setVisibility(secondsLeft > 0 ? VISIBLE : GONE);
        // For example, 125 seconds left is passed to the string as 2 minutes and 5 seconds.
        timeText.setText(getContext().getString(R.string.new_year_double, secondsLeft / 60, secondsLeft % 60));
    }
}
