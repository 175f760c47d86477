package com.zalveren.miaolive.listener;

/**
 * Actions a room popup asks its room screen to run (open the gift panel, a numbered popup action, a reward dialog).
 */
public interface PopupCallback {
    default void openGiftPanel() {
    }

    default void handleAction(int action) {
    }

    default void openLevelReward() {
    }

    default void showUpLevelReward2() {
    }
}
