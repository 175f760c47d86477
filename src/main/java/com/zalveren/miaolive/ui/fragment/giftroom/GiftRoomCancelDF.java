/*
 * Confirmation dialog. The positive button runs the Runnable set through setOnConfirmListener, and
 * the negative button only closes the dialog. The listener has to be set before the dialog is
 * shown for the confirm to do anything.
 */
package com.zalveren.miaolive.ui.fragment.giftroom;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Ending the live while the gift room still has lock time left: the anchor confirms.
 */
public class GiftRoomCancelDF extends BaseDialogFragment {
    /**
     * When null, the confirm button acts as a plain close.
     */
    private Runnable onConfirmListener;

    public static GiftRoomCancelDF newInstance() {
        return new GiftRoomCancelDF();
    }

    public void setOnConfirmListener(Runnable listener) {
        onConfirmListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("礼物房还在进行中，结束直播将取消礼物房，确定结束吗？")
                .setPositiveButton("结束直播", (dialog, which) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.run();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
