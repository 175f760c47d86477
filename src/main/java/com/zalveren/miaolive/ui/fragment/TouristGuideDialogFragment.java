/*
 * Invites a tourist in a room to bind an account and, on acceptance, opens the bind dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * Invites a tourist in a room to bind an account.
 */
public class TouristGuideDialogFragment extends BaseDialogFragment {

    public static TouristGuideDialogFragment newInstance() {
        return new TouristGuideDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Going to bind opens the bind dialog with flagRoom true, so it shows the in-room message.
        return new AlertDialog.Builder(requireContext())
                .setMessage("绑定账号，领取新人奖励，和主播一起互动吧")
                .setPositiveButton("去绑定", (dialog, which) -> TouristBindDialogFragment.showDialog(requireActivity(), true))
                .setNegativeButton("以后再说", null)
                .create();
    }
}
