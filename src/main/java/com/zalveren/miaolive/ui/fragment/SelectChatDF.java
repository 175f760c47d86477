/*
 * Builds a list dialog of room users by nickname and passes the tapped user to the select
 * listener. The factory copies the chosen users into the fragment's own list. Both the item labels
 * and the click lookup read that list, so a label's position always matches the user returned.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.listener.UserCardListener;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;

import java.util.ArrayList;

/**
 * Picks a room user to talk to privately; the pick goes to the listener's onUserSelected.
 */
public class SelectChatDF extends BaseDialogFragment {
    private final ArrayList<RoomUser> users = new ArrayList<>();
    private UserCardListener listener;

    /**
     * With withoutSelf true, the user whose idx equals the signed-in user's is dropped; with false
     * every room user is kept, and an empty input gives an empty list.
     */
    public static SelectChatDF newInstance(Room room, ArrayList<RoomUser> roomUsers, int micIndex, boolean withoutSelf) {
        SelectChatDF fragment = new SelectChatDF();
        for (RoomUser user : roomUsers) {
            if (!withoutSelf || user.getIdx() != User.get().getIdx()) {
                fragment.users.add(user);
            }
        }
        return fragment;
    }

    public void setOnSelectListener(UserCardListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).getNickname();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("选择聊天对象")
                .setItems(names, (dialog, which) -> {
                    // which is the tapped row, the same index as in names; with no listener set, a
                    // tap only closes the dialog.
                    if (listener != null) {
                        listener.onUserSelected(users.get(which));
                    }
                })
                .create();
    }
}
