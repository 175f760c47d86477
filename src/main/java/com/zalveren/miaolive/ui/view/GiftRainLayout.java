/*
 * Makes itself visible and adds DROPS image views. Glide loads each one from the file at iconPath,
 * and each is animated from just above the top down to the layout's height and removed when its
 * animation ends. setGiftIcon has to come before startRain, because each drop builds a File from
 * iconPath. Each call adds twelve new drops next to any still falling.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Random;

/**
 * A gift rain over the room: copies of the gift's icon fall from the top at random places and
 * speeds and are removed at the bottom.
 */
public class GiftRainLayout extends FrameLayout {
    private static final int DROPS = 12;
    private final Random random = new Random();
    private String iconPath;

    public GiftRainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A file path of the gift's icon.
     */
    public void setGiftIcon(String iconPath) {
        this.iconPath = iconPath;
    }

    public void startRain() {
        setVisibility(VISIBLE);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // Each drop is a 40 dp square, and x is picked from 0 up to the width minus one drop, so
        // drops stay inside horizontally. The max with 1 keeps nextInt's bound positive when the
        // layout is narrower than a drop or not yet measured.
        int width = Math.max(getWidth() - size, 1);
        // Before layout the height is 0, so the screen height is used as the fall distance
        // instead.
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        for (int i = 0; i < DROPS; i++) {
            final ImageView drop = new ImageView(getContext());
            Glide.with(this).load(new File(iconPath)).into(drop);
            addView(drop, new LayoutParams(size, size));
            drop.setTranslationX(random.nextInt(width));
            drop.setTranslationY(-size);
            // The start delay of 0 to 1499 ms and the duration of 2000 to 3999 ms differ per drop,
            // so a drop lands between 2 s and about 5.5 s after startRain.
            drop.animate().translationY(height).setStartDelay(random.nextInt(1500))
                    .setDuration(2000 + random.nextInt(2000))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            removeView(drop);
                        }
                    }).start();
        }
    }
}
