package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.view.BigGiftView;

/**
 * Binding of include_svga_head_layout: who sent the big gift that plays.
 */
public class IncludeSvgaHeadLayoutBinding extends BaseBinding {
    public final BigGiftView bigGiftView;

    public IncludeSvgaHeadLayoutBinding(View root) {
        super(root);
        bigGiftView = root.findViewById(R.id.big_gift_view);
    }
}
