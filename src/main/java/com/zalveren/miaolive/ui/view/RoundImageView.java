/*
 * Clips the image to a rounded rectangle whose corner radius is 8 dp, converted to pixels. The
 * path is rebuilt on each draw, so it follows size changes.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (8 dp).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 3, for example, the radius is 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting later drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
