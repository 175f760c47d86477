/*
 * Asks a tourist to bind a phone, with the message worded for a room or for any other feature.
 * Tapping bind first tells the optional listener, then opens the phone bind screen, then closes
 * the dialog. The static helper builds the arguments and shows the dialog in one step.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.ui.activity.PhoneBindActivity;

/**
 * Asks a tourist to bind an account by phone; the bind listener hears when he goes to bind.
 */
public class TouristBindDialogFragment extends BaseDialogFragment {

    public interface OnBindListener {
        void onBind(View view);
    }

    private OnBindListener onBindListener;

    /**
     * flagRoom: opened from a room.
     */
    public static void showDialog(FragmentActivity activity, boolean flagRoom) {
        TouristBindDialogFragment fragment = new TouristBindDialogFragment();
        Bundle args = new Bundle();
        // flagRoom only picks which message text onCreateDialog shows.
        args.putBoolean("flagRoom", flagRoom);
        fragment.setArguments(args);
        fragment.showDialog(activity.getSupportFragmentManager());
    }

    public void setOnBindListener(OnBindListener listener) {
        onBindListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments count as false, giving the general message.
        boolean flagRoom = getArguments() != null && getArguments().getBoolean("flagRoom");
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(flagRoom ? "绑定手机后即可在直播间送礼和互动" : "绑定手机后即可使用该功能")
                .setPositiveButton("绑定手机", null)
                .setNegativeButton("取消", null)
                .create();
        // The click handler is set once the dialog shows, since its buttons exist only then. It
        // replaces the stock handler, so the order is: listener first, then the bind screen, then
        // dismiss through the fragment.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (onBindListener != null) {
                onBindListener.onBind(v);
            }
            PhoneBindActivity.startActivity(requireActivity(), false);
            dismiss();
        }));
        return dialog;
    }
}
