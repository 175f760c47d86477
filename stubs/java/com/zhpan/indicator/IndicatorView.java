// Stand-in for the banner's page indicator (not served by the Maven registry): one dot per page in
// a row, the current page's dot wider and in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int current;
    private int gap = 8;
    private int normalWidth = 10;
    private int checkedWidth = 10;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderGap(int gap) {
        this.gap = gap;
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        invalidate();
    }

    public void onPageSelected(int position) {
        this.current = position;
        invalidate();
    }

    /**
     * No onMeasure is given, so the view's size comes only from its layout, and dots that run past
     * its width are cut off; the library's indicator measures its own width from the page count,
     * slider widths and gap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float height = Math.max(1, Math.min(getHeight(), normalWidth));
        float x = 0;
        for (int i = 0; i < pageSize; i++) {
            int width = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawRoundRect(x, 0, x + width, height, height / 2, height / 2, paint);
            x += width + gap;
        }
    }
}
