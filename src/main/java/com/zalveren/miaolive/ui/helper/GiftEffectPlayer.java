package com.zalveren.miaolive.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tg.base.view.ImageLoader;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;

/**
 * Plays a big gift's effect over the room: its animation picture for a few seconds.
 */
public class GiftEffectPlayer {
    private static final long EFFECT_MILLIS = 4000;

    private final View container;
    private final ImageView effectView;

    public GiftEffectPlayer(View container, ImageView effectView) {
        this.container = container;
        this.effectView = effectView;
    }

    /** A gift has a big effect when the gift list gives it an animation. */
    public static boolean isEffectGift(int giftId) {
        Gift gift = GiftManager.getInstance().getGift(giftId);
        return gift != null && !TextUtils.isEmpty(gift.getGiftCartoon());
    }

    public void play(Gift gift) {
        Gift info = GiftManager.getInstance().getGift(gift.getGiftId());
        if (info == null || TextUtils.isEmpty(info.getGiftCartoon())) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(info.getGiftCartoon(), effectView);
        container.removeCallbacks(hide);
        container.postDelayed(hide, EFFECT_MILLIS);
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            container.setVisibility(View.GONE);
        }
    };
}
