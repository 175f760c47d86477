/*
 * Builds the PK screen from an invite and the local user's index. A child LiveFragment publishes
 * the local side, and one text line shows the opponent's name, the PK state and the call's sound
 * switch. updatePkState and stopPk change the state text and redraw through onCallStateChanged,
 * which does nothing until the view exists.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.ui.fragment.agora.VideoRendererFragment;

/**
 * The anchor's PK screen: his own publisher on one half and the opponent's call on the other
 * (the call itself is the device's RTC engine, so in this stand-in the opponent's half shows who and
 * what state).
 */
public class PkLiveFragment extends VideoRendererFragment {
    private PkInvite invite;
    private int userIdx;
    private TextView stateText;
    private String state;

    public static PkLiveFragment newInstance(PkInvite invite, int userIdx) {
        PkLiveFragment fragment = new PkLiveFragment();
        fragment.invite = invite;
        fragment.userIdx = userIdx;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pk_live_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        stateText = view.findViewById(R.id.tv_pk_state);
        // startPublish works whether or not the publisher's view exists yet, because the URL is
        // kept and its onViewCreated does not replace it. With an empty default URL it returns
        // false and the publisher shows as not publishing.
        livePlayer = new LiveFragment();
        getChildFragmentManager().beginTransaction().add(R.id.pk_self_container, livePlayer).commitNowAllowingStateLoss();
        livePlayer.startPublish(RTMPDeliver.pushUrl);
        state = getString(R.string.pk_state_running);
        onCallStateChanged();
    }

    /**
     * The opponent is the invite's other side.
     */
    private String opponentName() {
        if (invite == null) {
            return "";
        }
        // The local user is whichever side matches userIdx. For an invite from user 7 to user 9
        // with userIdx 7, the opponent is the receiver's nickname; any other userIdx yields the
        // sender's.
        return invite.getnFromUserIdx() == userIdx ? invite.getnToNickName() : invite.getnFromNickName();
    }

    @Override
    protected void onCallStateChanged() {
        if (stateText != null) {
            stateText.setText(getString(R.string.pk_opponent_state, opponentName(), state,
                    getString(audioOn ? R.string.live_on : R.string.live_off)));
        }
    }

    public void updatePkState(int pkEvent, boolean pkStarted) {
        // For example, event 3 with pkStarted true gives the running text followed by " (3)".
        state = getString(pkStarted ? R.string.pk_state_running : R.string.pk_state_waiting) + " (" + pkEvent + ")";
        onCallStateChanged();
    }

    public void stopPk() {
        if (livePlayer != null) {
            livePlayer.stopPublish();
        }
        state = getString(R.string.pk_state_ended);
        onCallStateChanged();
    }
}
