package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalveren.hz.paopao8.R;

/**
 * The cheer effect played at the gift channel's height when the channel appears: the light grows,
 * then fades out.
 */
public class SbLayout extends FrameLayout {

    public SbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_sb_content, this);
    }

    /**
     * @param y the gift channel's height on the screen, in pixels
     */
    public void startSbAnim(float y) {
        setTranslationY(y);
        setVisibility(VISIBLE);
        setAlpha(1f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(600)
                .withEndAction(() -> animate().alpha(0f).setDuration(900).withEndAction(() -> setVisibility(GONE)).start())
                .start();
    }
}
