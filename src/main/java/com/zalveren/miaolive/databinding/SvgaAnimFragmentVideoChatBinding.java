package com.zalveren.miaolive.databinding;

import android.view.View;
import android.view.ViewGroup;

import com.zalveren.hz.paopao8.R;

/**
 * Binding of svga_anim_fragment_video_chat: the container the gift animations play in and the
 * sender's head over it.
 */
public class SvgaAnimFragmentVideoChatBinding extends BaseBinding {
    public final ViewGroup svgaContainer;
    public final IncludeSvgaHeadLayoutBinding giftLayout;

    public SvgaAnimFragmentVideoChatBinding(View root) {
        super(root);
        svgaContainer = root.findViewById(R.id.svga_container);
        giftLayout = new IncludeSvgaHeadLayoutBinding(root.findViewById(R.id.gift_layout));
    }
}
