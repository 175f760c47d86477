/*
 * Shows the message passed to the factory, with a button that opens the recharge H5 page and a
 * cancel button.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.ui.activity.RechargeH5Activity;

/**
 * Shows the server's "VIP only" message with a way to open VIP.
 */
public class VipDF extends BaseDialogFragment {

    /**
     * The message travels in the arguments bundle, so it survives the fragment being recreated.
     */
    public static VipDF newInstance(String message) {
        VipDF fragment = new VipDF();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The recharge page is started from this fragment, with the host activity as the intent's
        // context.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton("开通VIP", (dialog, which) -> startActivity(RechargeH5Activity.getIntent(requireActivity(), true)))
                .setNegativeButton("取消", null)
                .create();
    }
}
