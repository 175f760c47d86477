/*
 * Anchor's end screen. The factory records the room's user count and whether someone other than
 * the current user ended the live. onViewCreated shows one of two messages with that count and
 * hides the sign button for an already signed anchor.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * The anchor's end screen: his room's audience at the end, who ended the live, and the way to
 * apply for signing.
 */
public class EndLiveFragment extends EndFragment {
    private int audience;
    private boolean endedByOther;

    public static EndLiveFragment newInstance(RoomViewModel room, LeaveInfo info) {
        EndLiveFragment fragment = new EndLiveFragment();
        fragment.audience = room.getRoomUserList().size();
        // A null LeaveInfo counts as ended by the user himself. Neither value is in the arguments,
        // so a recreated fragment sees 0 and false.
        fragment.endedByOther = info != null && info.getFromIdx() != User.get().getIdx();
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoText.setText(getString(endedByOther ? R.string.end_live_by_manager : R.string.end_live_info, audience));
        signButton.setVisibility(User.get().isSignAnchor() ? View.GONE : View.VISIBLE);
    }
}
