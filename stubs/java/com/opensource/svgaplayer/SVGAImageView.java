// Stand-in for the SVGA player's view (the SVGA player is not served by the Maven registry): it shows
// the SVGADrawable set on it (the animation's name) and "plays" it for loops × 2 s (loops 0: once),
// reporting each second through onStep and the end through onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private static final int LOOP_MILLIS = 2000;
    private static final int STEP_MILLIS = 1000;

    private int loops;
    private SVGACallback callback;
    private int elapsed;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int total = Math.max(loops, 1) * LOOP_MILLIS;
            elapsed += STEP_MILLIS;
            if (callback != null) {
                callback.onStep(elapsed / STEP_MILLIS, Math.min(1.0, elapsed / (double) total));
            }
            if (elapsed >= total) {
                if (callback != null) {
                    callback.onFinished();
                }
            } else {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Shows the animation with no replaced parts. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
    }

    public void startAnimation() {
        removeCallbacks(step);
        elapsed = 0;
        postDelayed(step, STEP_MILLIS);
    }
}
