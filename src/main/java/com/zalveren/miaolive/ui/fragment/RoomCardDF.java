/*
 * Builds its dialog through GuardSeatDialogFragment.guardList, passing the room name and watched
 * anchor id from the activity-scoped RoomViewModel. A guard click goes to the listener; the second
 * callback has an empty body.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * The room's card: its name and its guards; tapping a guard hands him to the listener.
 */
public class RoomCardDF extends BaseDialogFragment {

    public interface OnUserClickListener {
        void onUserClick(GuardBean bean);
    }

    private OnUserClickListener onUserClickListener;

    public static RoomCardDF newInstance() {
        return new RoomCardDF();
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        onUserClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so the provider returns the same RoomViewModel instance the
        // activity and its other fragments get. The card therefore reads the room's current state.
        RoomViewModel room = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        return GuardSeatDialogFragment.guardList(this, room.getRoomName(), room.getWatchAnchorId(), guard -> {
            if (onUserClickListener != null) {
                onUserClickListener.onUserClick(guard);
            }
        }, guards -> {
        });
    }
}
