/*
 * Builds a message dialog from values the factory stores in the fragment's arguments, which
 * Android keeps when it recreates the fragment. The title and cancel button are optional. Both
 * buttons pass the pressed button's id to the listener set by setButtonListener. The listener is a
 * plain field, so a rebuilt dialog has none until it is set again, and presses then only close it.
 * newTipInstance supplies the standard tip title and the cancel and OK texts.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.hz.paopao8.R;

/**
 * A titled message with an OK (and, when a cancel text is given, a cancel) button; the button
 * listener is told which button was pressed.
 */
public class AlertDialogFragment extends BaseDialogFragment {
    /**
     * May be null; button presses still close the dialog.
     */
    private DialogInterface.OnClickListener buttonListener;

    /**
     * Resource 0 leaves the title or the cancel button out.
     */
    public static AlertDialogFragment newInstance(int titleRes, String message, int cancelRes, int okRes) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putString("message", message);
        args.putInt("cancel", cancelRes);
        args.putInt("ok", okRes);
        fragment.setArguments(args);
        return fragment;
    }

    public static AlertDialogFragment newTipInstance(String message) {
        return newInstance(R.string.tip, message, R.string.cancel, R.string.ok);
    }

    public void setButtonListener(DialogInterface.OnClickListener listener) {
        buttonListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // One wrapper serves both buttons. The listener tells them apart by which, which is
        // BUTTON_POSITIVE or BUTTON_NEGATIVE. The field is read at press time, so a listener set
        // after the dialog was built still gets the press.
        DialogInterface.OnClickListener onClick = (dialog, which) -> {
            if (buttonListener != null) {
                buttonListener.onClick(dialog, which);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getInt("ok"), onClick);
        // getInt also returns 0 for a missing key, so an absent title value acts like passing 0.
        if (args.getInt("title") != 0) {
            builder.setTitle(args.getInt("title"));
        }
        if (args.getInt("cancel") != 0) {
            builder.setNegativeButton(args.getInt("cancel"), onClick);
        }
        return builder.create();
    }
}
