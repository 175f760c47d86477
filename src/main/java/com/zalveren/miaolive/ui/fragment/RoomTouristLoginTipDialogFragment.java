/*
 * Shows a non-cancelable prompt with one button that runs the login listener. Back and outside
 * touches cannot close it, so only that button dismisses it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * The tourist's account got bound while he was in a room: he logs in again with it.
 */
public class RoomTouristLoginTipDialogFragment extends BaseDialogFragment {
    /**
     * Not saved with the fragment, so a recreated dialog has no listener until one is set again.
     */
    private Runnable onLoginClickListener;

    public void setOnLoginClickListener(Runnable listener) {
        onLoginClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("账号绑定成功，请用绑定的账号重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", (dialog, which) -> {
                    // With no listener set, the press only dismisses the dialog.
                    if (onLoginClickListener != null) {
                        onLoginClickListener.run();
                    }
                })
                .create();
    }
}
