/*
 * Shows a fixed invitation message with one button that only closes the dialog; nothing is
 * reported back and no state is kept.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * Invites the viewer to follow the app's public account.
 */
public class RoomWxPublicNumberDF extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("关注官方公众号，开播提醒和活动福利不错过")
                .setPositiveButton("知道了", null)
                .create();
    }
}
