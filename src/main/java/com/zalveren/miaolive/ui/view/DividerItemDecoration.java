/*
 * Draws a one-pixel divider after each list item and takes its side from the orientation given at
 * construction. getItemOffsets reserves that pixel on the bottom or right edge, and onDraw paints
 * exactly that pixel with the divider colour. The two methods must agree on side and thickness.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;

/**
 * A 1 px line after each item of a list: below it in a vertical list, right of it in a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.divider_line));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn only for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The width is one raw pixel, not dp, so the line stays one device pixel thin on
                // every screen density.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }
}
