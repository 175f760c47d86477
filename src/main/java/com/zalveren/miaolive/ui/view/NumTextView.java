package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number shown over its label (the label is the text given in the layout).
 */
public class NumTextView extends AppCompatTextView {
    private final CharSequence label;

    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
        setGravity(Gravity.CENTER);
    }

    public void setTextNum(String num) {
        setText(num + "\n" + label);
    }
}
