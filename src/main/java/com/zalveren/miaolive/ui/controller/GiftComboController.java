package com.zalveren.miaolive.ui.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the combo button beside the gift panel (while the combo gift is picked); tapping it closes the
 * gift panel through the listener.
 */
public class GiftComboController {
    private final ImageView comboView;
    private Runnable onHideGiftPanelListener;

    public GiftComboController(FragmentActivity activity, ImageView comboView) {
        this.comboView = comboView;
        comboView.setOnClickListener(v -> {
            hide();
            if (onHideGiftPanelListener != null) {
                onHideGiftPanelListener.run();
            }
        });
    }

    public void setOnHideGiftPanelListener(Runnable listener) {
        this.onHideGiftPanelListener = listener;
    }

    public void show() {
        comboView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        comboView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return comboView.getVisibility() == View.VISIBLE;
    }
}
