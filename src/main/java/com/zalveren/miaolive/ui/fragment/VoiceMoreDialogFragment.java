/*
 * Shows a three-item menu and turns each tap into one call on the room's listener; without a
 * listener, taps only close the menu.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * The voice room's "more" menu: games, share and blind box.
 */
public class VoiceMoreDialogFragment extends BaseDialogFragment {

    /**
     * Implemented by the room; each tap calls exactly one of these methods.
     */
    public interface OnMoreClickListener {
        void onGameClick();

        void onShareClick();

        void onBlindBoxClick();
    }

    private OnMoreClickListener listener;

    public static VoiceMoreDialogFragment newInstance() {
        return new VoiceMoreDialogFragment();
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new String[]{"游戏", "分享", "盲盒"}, (dialog, which) -> {
                    // With no listener set, the tap only closes the menu.
                    if (listener == null) {
                        return;
                    }
                    // Rows map 0 to games and 1 to share; anything else means blind box.
                    if (which == 0) {
                        listener.onGameClick();
                    } else if (which == 1) {
                        listener.onShareClick();
                    } else {
                        listener.onBlindBoxClick();
                    }
                })
                .create();
    }
}
