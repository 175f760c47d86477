/*
 * Shows a message with confirm and cancel buttons whose texts come from the arguments set by
 * newInstance. Each press is forwarded to the ConfirmListener as onConfirm or onCancel. Closing
 * the dialog with back or an outside touch calls neither method.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button; the listener decides what each does.
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    /**
     * The dialog closes on either press, whatever the listener does.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Not saved with the arguments, so a recreated dialog has no listener until one is set again,
     * and presses then only close it.
     */
    private ConfirmListener confirmListener;

    public static ConfirmDialogFragment newInstance(String message, String confirm, String cancel) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("confirm", confirm);
        args.putString("cancel", cancel);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("confirm"), (dialog, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                })
                .setNegativeButton(args.getString("cancel"), (dialog, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onCancel();
                    }
                })
                .create();
    }
}
