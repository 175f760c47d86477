/*
 * A horizontal bar that inflates its avatar and text children into itself. showBigGift fills them
 * from an SVGAGift and then shows the bar.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.SVGAGift;

/**
 * The line over a big gift's animation: the sender's avatar and "A 送给 B 礼物 xN".
 */
public class BigGiftView extends LinearLayout {

    public BigGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_big_gift_content, this);
    }

    /**
     * The count passed to the string is clamped to at least 1, so a count of 0 or below shows as
     * x1. Nothing in this class hides the bar again.
     */
    public void showBigGift(SVGAGift gift) {
        ((CircleImageView) findViewById(R.id.iv_big_gift_head)).setImage(gift.getFromHead());
        ((TextView) findViewById(R.id.tv_big_gift)).setText(getContext().getString(R.string.big_gift_line,
                gift.getFromName(), gift.getToName(), gift.getGiftName(), Math.max(1, gift.getCount())));
        setVisibility(VISIBLE);
    }
}
