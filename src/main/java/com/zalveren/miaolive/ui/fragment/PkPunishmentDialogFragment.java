/*
 * Shows a fixed titled notice with one button. Its null listener means the button only closes the
 * dialog and nothing is reported back.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * Tells the room the PK has reached its punishment time.
 */
public class PkPunishmentDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("惩罚时间")
                .setMessage("PK结束，输的一方接受惩罚吧")
                .setPositiveButton("知道了", null)
                .create();
    }
}
