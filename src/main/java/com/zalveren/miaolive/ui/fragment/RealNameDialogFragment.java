/*
 * Shows a prompt whose positive button opens RealNameActivity without closing the dialog. The
 * user's auth state is checked on every resume, and once the user counts as authenticated the
 * dialog dismisses and runs the success listener. The activity gets a flag that is true when the
 * auth status is 0.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RealNameActivity;

/**
 * Going live needs real-name authentication: this sends the user to it and, once he comes back
 * authenticated, runs the success listener.
 */
public class RealNameDialogFragment extends BaseDialogFragment {
    private Runnable onAuthSuccessListener;

    public void setOnAuthSuccessListener(Runnable listener) {
        onAuthSuccessListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage("根据相关规定，开播前需要完成实名认证")
                .setPositiveButton("去认证", null)
                .setNegativeButton("取消", null)
                .create();
        // The click handler is replaced after show because a button set through the builder
        // dismisses the dialog on any press. This keeps the dialog open for the onResume check
        // when the user returns.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), RealNameActivity.class);
            intent.putExtra("isAuditFlag", User.get().getRealNameAuth().getStatus() == 0);
            startActivity(intent);
        }));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (User.get().getRealNameAuth().isRealNameAuth()) {
            dismissAllowingStateLoss();
            if (onAuthSuccessListener != null) {
                onAuthSuccessListener.run();
            }
        }
    }
}
