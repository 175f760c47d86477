/*
 * Shows a dialog that the user can't cancel, explaining which permissions are needed before a
 * feature, and passes the choice to a listener: the positive button calls position(), the negative
 * calls onClose(). Use newInstance so the "type" argument exists, and call setListener before the
 * dialog shows, because the buttons call the listener directly.
 */
package com.zalveren.page;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Explains why going live needs the camera, microphone and location before they are asked for.
 * Type 1 is going live.
 */
public class ApplyPositionDialogFragment extends BaseDialogFragment {
    private ApplyPositionListener listener;

    public static ApplyPositionDialogFragment newInstance(int type) {
        ApplyPositionDialogFragment fragment = new ApplyPositionDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ApplyPositionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        // Only type 1 gets the going-live wording; any other value gets the generic "use this
        // feature" wording.
        String what = requireArguments().getInt("type") == 1 ? "开播" : "使用该功能";
        return new AlertDialog.Builder(requireContext())
                .setMessage(what + "需要开启摄像头、麦克风和定位权限")
                .setPositiveButton("去开启", (dialog, which) -> listener.position())
                .setNegativeButton("关闭", (dialog, which) -> listener.onClose())
                .create();
    }
}
