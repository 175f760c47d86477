/*
 * Shows the fixed countdown choices as a single-choice dialog, with the current value marked. The
 * chosen minutes go straight to the listener, and the dialog then closes.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Picks the chat room's countdown in minutes (0 is no countdown); the pick goes to the listener.
 */
public class ChatRoomSetTimeDF extends BaseDialogFragment {
    private static final int[] MINUTES = {0, 15, 30, 60, 120};

    public interface OnTimeSetListener {
        void onTimeSet(int minutes);
    }

    private int countdown;
    private OnTimeSetListener listener;

    public static ChatRoomSetTimeDF getInstance(int countdown, OnTimeSetListener listener) {
        ChatRoomSetTimeDF fragment = new ChatRoomSetTimeDF();
        fragment.countdown = countdown;
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] items = new String[MINUTES.length];
        // If the current countdown is not one of MINUTES, checked stays -1 and no item starts out
        // selected. For example, countdown 30 marks index 2, while countdown 45 marks nothing.
        int checked = -1;
        for (int i = 0; i < MINUTES.length; i++) {
            // Zero gets a label of its own, and every other value shows its number followed by a
            // minutes suffix.
            items[i] = MINUTES[i] == 0 ? "不限时" : MINUTES[i] + " 分钟";
            if (MINUTES[i] == countdown) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("房间倒计时")
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    // which is an index into items, which follows the order of MINUTES, so picking
                    // index 3 reports 60.
                    listener.onTimeSet(MINUTES[which]);
                    dialog.dismiss();
                })
                .create();
    }
}
