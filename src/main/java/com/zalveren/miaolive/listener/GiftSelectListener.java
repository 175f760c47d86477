package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.MultiGiftBean;

import java.util.List;

/**
 * Told what happens on a gift panel: the gift picked, sent, followed or intercepted, and the panel's
 * recharge and recipient actions. Only selectGift must be handled; the rest are handled where wanted.
 */
public interface GiftSelectListener {
    void selectGift(Gift gift);

    default void onSendGift(Gift gift) {
    }

    /** A gift went out through GiftSendController. */
    default void onGiftSent(Gift gift) {
    }

    default void showSelectedUserCard() {
    }

    default int getFreeShotLeft() {
        return 0;
    }

    default void showBlindBox() {
    }

    default void recharge() {
    }

    default void dismissGiftPanels() {
    }

    default void followGift(Gift gift) {
    }

    default void interceptGift(Gift gift) {
    }

    default void onRechargeRequested() {
    }

    default void showMultiGift(List<MultiGiftBean> multiGift) {
    }
}
