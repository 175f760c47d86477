/*
 * A bottom popup whose four options map one to one, by array position, onto SIZES and IDS, and
 * markSelected flags the option whose size equals fontSize. Subclasses supply onFontChange.
 * setFontSize syncs the current size and only updates the mark; it never calls onFontChange.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;

/**
 * The chat font size chooser at the bottom of the room: four sizes, the current one marked; a tap
 * on another size marks it and reports it through onFontChange (in sp).
 */
public abstract class FontSizePopup extends PopupWindow {
    /**
     * SIZES and IDS must stay the same length and in matching order, because index i of one pairs
     * with index i of the other.
     */
    private static final int[] SIZES = {12, 14, 16, 18};
    private static final int[] IDS = {R.id.tv_font_small, R.id.tv_font_middle, R.id.tv_font_large, R.id.tv_font_huge};
    private int fontSize = 14;

    public FontSizePopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.view_font_size_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        for (int i = 0; i < IDS.length; i++) {
            final int size = SIZES[i];
            getContentView().findViewById(IDS[i]).setOnClickListener(v -> {
                // Tapping the size already selected does nothing, so onFontChange fires only on a
                // real change. A fontSize that is not in SIZES leaves no option marked.
                if (size != fontSize) {
                    setFontSize(size);
                    onFontChange(size);
                }
            });
        }
        markSelected();
    }

    public abstract void onFontChange(int fontSize);

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        markSelected();
    }

    public void showAt(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void markSelected() {
        for (int i = 0; i < IDS.length; i++) {
            TextView option = getContentView().findViewById(IDS[i]);
            option.setSelected(SIZES[i] == fontSize);
        }
    }
}
