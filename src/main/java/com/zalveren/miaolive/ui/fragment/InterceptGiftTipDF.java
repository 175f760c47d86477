package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.model.Gift;

/**
 * First-time explanation of 拦截礼物; confirming selects the gift, as FollowGiftTipDF does.
 */
public class InterceptGiftTipDF extends FollowGiftTipDF {

    public InterceptGiftTipDF() {
        super("拦截礼物", "其他人给主播送出这个礼物时，你会自动送出一个更大的礼物拦截");
    }

    public static InterceptGiftTipDF newInstance(Gift gift) {
        InterceptGiftTipDF fragment = new InterceptGiftTipDF();
        fragment.gift = gift;
        return fragment;
    }
}
