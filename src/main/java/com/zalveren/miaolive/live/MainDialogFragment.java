/*
 * Hosts the top-layer fragment as a child and forwards room events to it, mostly as integer
 * message codes through handleMessage. The room model comes from the activity's ViewModelProvider,
 * so it is the same instance other fragments in that activity use. switchAnchor writes the watched
 * anchor there before asking for a refresh, and the top layer's header reads it back. The cat
 * house view's visibility is the only record of whether the cat house is open.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.CatHouseAction;
import com.zalveren.miaolive.manager.CatHouseStatus;
import com.zalveren.miaolive.model.CatHouseCustomAction;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * The viewer's room overlay over the video: it holds the top layer and hands it the room messages,
 * and shows the anchor's cat house while one is open.
 */
public class MainDialogFragment extends Fragment {
    /**
     * Created together with this fragment, so getTopLayerFragment and the forwarding methods can
     * reach it before it is added. It only acts on messages once its own view exists.
     */
    private final TopLayerFragment topLayerFragment = new TopLayerFragment();
    private View catHouseView;
    private boolean closeRoom;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        catHouseView = view.findViewById(R.id.tv_cat_house);
        catHouseView.setOnClickListener(v -> closeCatHouse());
        // A rebuilt view would otherwise add the same fragment again, which the manager rejects;
        // commitNow runs the add at once instead of queuing it.
        if (!topLayerFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.top_layer_container, topLayerFragment, TopLayerFragment.class.getSimpleName())
                    .commitNowAllowingStateLoss();
        }
        // The anchor's overlay shows once his live begins: he enters his room, whose anchor list
        // then has him go up (a viewer's room is entered by the room screen).
        RoomViewModel room = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        if (room.isLive()) {
            BaseSocket.getInstance().enterRoom(room.getAnchor().getRoomId(), room.getAnchor().getServerId());
        }
    }

    public TopLayerFragment getTopLayerFragment() {
        return topLayerFragment;
    }

    public void handleMessage(int what, Object data) {
        topLayerFragment.handleMessage(what, data);
    }

    public void refreshAnchorInfo() {
        // Code 4 is one the top layer answers by rebuilding the anchor header.
        handleMessage(4, null);
    }

    public void setPublicAnchor(RoomUser anchor) {
        refreshAnchorInfo();
    }

    /**
     * Watching moves to the given anchor: the player changes stream and the header follows.
     */
    public void switchAnchor(RoomUser anchor) {
        if (anchor == null) {
            return;
        }
        // The watched id is written first so that whichever refresh follows reads the new anchor.
        new ViewModelProvider(requireActivity()).get(RoomViewModel.class).setWatchAnchorId(anchor.getIdx());
        // The broadcast screen is looked up among this fragment's siblings, using its class's
        // simple name as the tag. Without it, only the header is redrawn.
        LiveBroadcastFragment live = (LiveBroadcastFragment) getParentFragmentManager()
                .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        if (live != null) {
            live.changeVideoStream(anchor);
        } else {
            refreshAnchorInfo();
        }
    }

    public void onCatHouseActionChanged(CatHouseAction action) {
        catHouseView.setVisibility(View.VISIBLE);
    }

    public void onCatHouseStatusChanged(CatHouseStatus status) {
        catHouseView.setVisibility(View.VISIBLE);
    }

    public void onCatHouseCustomActionChanged(CatHouseCustomAction action) {
        catHouseView.setVisibility(View.VISIBLE);
    }

    public boolean isCatHouseOpen() {
        // False before the view exists and after closeCatHouse, which hides it with GONE.
        return catHouseView != null && catHouseView.getVisibility() == View.VISIBLE;
    }

    public void closeCatHouse() {
        catHouseView.setVisibility(View.GONE);
    }

    public void setCloseRoom(boolean closeRoom) {
        this.closeRoom = closeRoom;
    }

    public boolean shouldCloseRoom() {
        return closeRoom;
    }

    public void onShareSuccess() {
        topLayerFragment.dismissShareDialog();
    }

    public void showTouristDialog() {
        TouristBindDialogFragment.showDialog(requireActivity(), true);
    }

    /**
     * The dialog the top layer shows now, or null.
     */
    public DialogFragment getShowingDialog() {
        // getChildFragmentManager throws on a fragment not attached to a host, so an unattached
        // layer reports no dialog.
        if (!topLayerFragment.isAdded()) {
            return null;
        }
        // The first DialogFragment whose dialog exists and is showing wins; one whose dialog is
        // null or hidden is skipped.
        for (Fragment fragment : topLayerFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    public void dismissShowingDialog() {
        DialogFragment dialog = getShowingDialog();
        if (dialog != null) {
            // Only the one dialog found is dismissed; allowing state loss lets this run after the
            // activity has saved its state.
            dialog.dismissAllowingStateLoss();
        }
    }
}
