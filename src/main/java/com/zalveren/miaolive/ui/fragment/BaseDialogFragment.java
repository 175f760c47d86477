package com.zalveren.miaolive.ui.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.base.PopupEventListener;

/**
 * Base of the room's dialogs: shown under its class name as tag, and telling a listener the tag
 * when it closes.
 */
public class BaseDialogFragment extends DialogFragment {

    private PopupEventListener onDismissListener;

    public void showDialog(FragmentManager manager) {
        if (isAdded()) {
            return;
        }
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDismissListener(PopupEventListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(getTag());
        }
    }
}
