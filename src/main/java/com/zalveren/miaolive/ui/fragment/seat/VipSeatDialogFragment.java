/*
 * Lists the nicknames of the RoomUsers passed in the arguments. The title shows their count over
 * "totalNum", which is 0 when absent. A tapped row passes that user's idx to the listener's
 * showUserCard, and the AlertDialog closes after the item click.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;

/**
 * The room's VIP seats: its VIP users (argument "room_vip_user_list") out of "totalNum" people;
 * tapping one opens his card.
 */
public class VipSeatDialogFragment extends BaseDialogFragment {
    private LiveInputController.RoomPopupListener listener;

    public static VipSeatDialogFragment newInstance(Bundle args) {
        VipSeatDialogFragment fragment = new VipSeatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(LiveInputController.RoomPopupListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A missing list is treated as no VIPs.
        ArrayList<RoomUser> vips = args.getParcelableArrayList("room_vip_user_list");
        if (vips == null) {
            vips = new ArrayList<>();
        }
        // A final reference for the click lambda to capture, since vips may be reassigned above.
        ArrayList<RoomUser> users = vips;
        String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).getNickname();
        }
        // Three VIPs with totalNum 50 give the title "贵宾席（3/50）".
        return new AlertDialog.Builder(requireContext())
                .setTitle("贵宾席（" + users.size() + "/" + args.getInt("totalNum") + "）")
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.showUserCard(users.get(which).getIdx());
                    }
                })
                .create();
    }
}
