/*
 * Builds a one-shot dialog from the mic queue held in the activity's RoomViewModel and answers
 * taps with socket messages. The queue is copied when the dialog is created, so the dialog does
 * not follow later queue changes while it is open.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦序弹框：排麦的用户；管理员点一个人把他抱上麦，排着麦的自己可以取消排麦。
 */
public class UpMicManagerVoiceDialog extends BaseDialogFragment {

    public static UpMicManagerVoiceDialog newInstance() {
        return new UpMicManagerVoiceDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        RoomViewModel roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        List<RoomUser> queue = roomViewModel.getUpMicList().getValue();
        // Copying keeps names and users aligned, so the which of a tap always picks the person
        // whose name was shown; a missing queue counts as empty.
        List<RoomUser> users = queue == null ? new ArrayList<>() : new ArrayList<>(queue);
        String[] names = new String[users.size()];
        for (int i = 0; i < users.size(); i++) {
            names[i] = users.get(i).getNickname();
        }
        int myIdx = User.get().getIdx();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.voice_up_mic_list, users.size()));
        if (users.isEmpty()) {
            builder.setMessage(R.string.voice_up_mic_empty);
        } else {
            // 只有管理员点名字才把人抱上麦（麦位 -1：第一个空麦位）
            builder.setItems(names, (dialog, which) -> {
                // The manager check runs at tap time: everyone sees the names, but a non-manager's
                // tap does nothing.
                if (User.get().isManagerVoice()) {
                    BaseSocket.getInstance().sendMsg(31017, myIdx, users.get(which).getIdx(), -1);
                }
            });
        }
        // Decided once at creation: the cancel button appears only if the user's own idx is in the
        // queue at that moment.
        if (roomViewModel.isUpMicUser(myIdx)) {
            builder.setNegativeButton(R.string.voice_up_mic_cancel,
                    (dialog, which) -> BaseSocket.getInstance().sendMsg(31019, myIdx));
        }
        // A null listener still dismisses the dialog.
        return builder.setPositiveButton(R.string.ok, null).create();
    }
}
