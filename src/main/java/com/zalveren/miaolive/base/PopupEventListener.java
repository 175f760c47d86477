package com.zalveren.miaolive.base;

/**
 * Told when a popup (a dialog fragment) closes, by its tag.
 */
public interface PopupEventListener {
    void onDismiss(String tag);
}
