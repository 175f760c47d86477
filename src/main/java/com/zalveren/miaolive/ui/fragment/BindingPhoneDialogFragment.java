/*
 * Prompts the user to bind a phone. The positive button opens PhoneBindActivity and the negative
 * button only closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.ui.activity.PhoneBindActivity;

/**
 * Recharging needs a bound phone: this sends the user to bind one.
 */
public class BindingPhoneDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment is no longer attached when the button is pressed.
        return new AlertDialog.Builder(requireContext())
                .setMessage("为了账号安全，充值前请先绑定手机")
                .setPositiveButton("去绑定", (dialog, which) -> PhoneBindActivity.startActivity(requireActivity(), false))
                .setNegativeButton("取消", null)
                .create();
    }
}
