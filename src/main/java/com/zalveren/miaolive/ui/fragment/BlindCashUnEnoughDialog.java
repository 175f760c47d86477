/*
 * Shows a low-balance prompt. The positive button starts the activity that
 * RechargeH5Activity.getIntent builds; the negative button only closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.ui.activity.RechargeH5Activity;

/**
 * The balance is too low to open a blind box: offers to recharge.
 */
public class BlindCashUnEnoughDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This calls the fragment's own startActivity. It and requireActivity both need the
        // fragment to still be attached when the button is pressed.
        return new AlertDialog.Builder(requireContext())
                .setMessage("余额不足，充值后再来开盲盒吧")
                .setPositiveButton("去充值", (dialog, which) -> startActivity(RechargeH5Activity.getIntent(requireActivity())))
                .setNegativeButton("取消", null)
                .create();
    }
}
