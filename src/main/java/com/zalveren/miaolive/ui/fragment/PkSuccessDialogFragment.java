/*
 * Shows the winner's nickname from the PkVictor passed to newInstance. The punish button runs the
 * listener set by setOnPunishListener, and the close button only dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.PkVictor;

/**
 * Announces the PK's winner; its punish button goes on to the punishment.
 */
public class PkSuccessDialogFragment extends BaseDialogFragment {
    /**
     * Held in a field, not in the arguments. When it is null, for example after recreation, the
     * text starts with the empty string and so begins with a space.
     */
    private PkVictor victor;
    private Runnable onPunishListener;

    public static PkSuccessDialogFragment newInstance(PkVictor victor) {
        PkSuccessDialogFragment fragment = new PkSuccessDialogFragment();
        fragment.victor = victor;
        return fragment;
    }

    public void setOnPunishListener(Runnable listener) {
        onPunishListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("PK胜利")
                .setMessage((victor != null ? victor.getWinNickName() : "") + " 赢得了本场PK")
                .setPositiveButton("惩罚", (dialog, which) -> {
                    if (onPunishListener != null) {
                        onPunishListener.run();
                    }
                })
                .setNegativeButton("关闭", null)
                .create();
    }
}
