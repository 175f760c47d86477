package com.zalveren.miaolive.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.hz.paopao8.R;

/**
 * Dialog helpers of the room screens: closing dialogs and the room's error notice.
 */
public class DialogUtils {
    private static final String ERROR_TAG = "room_error_dialog";

    /** Null dialogs and dialogs not showing are skipped. */
    public static void dismiss(Dialog... dialogs) {
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /** Closes every dialog fragment the manager holds. */
    public static void dismissAll(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /** The room refused the action; shown once even when the error repeats. */
    public static void showErrorDialog(FragmentManager manager, Context context) {
        if (manager.findFragmentByTag(ERROR_TAG) != null || manager.isStateSaved()) {
            return;
        }
        new ErrorDialogFragment().show(manager, ERROR_TAG);
    }

    /**
     * The room's error notice.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.room_error_retry)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }
}
