/*
 * Filters the room's anchors down to those still online other than the one just watched, and lists
 * them by nickname. A tap passes the matching anchor to the end listener to switch to. The info
 * line changes with the platform value.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's end screen: the room's other anchors still online, to go on watching one of them.
 * Platform 1 is this app's own anchors.
 */
public class WatchEndFragment extends EndFragment {
    /**
     * Kept in the same order as the adapter's names, so a list position indexes straight into it.
     */
    private final List<RoomUser> onlineAnchors = new ArrayList<>();
    private int platform;

    public static WatchEndFragment newInstance(List<RoomUser> anchors, int watchAnchorId, int platform) {
        WatchEndFragment fragment = new WatchEndFragment();
        for (RoomUser anchor : anchors) {
            // Drops the anchor just watched and any with online 0; for example, A (online), B
            // (watched), C (offline) leaves only A.
            if (anchor.getIdx() != watchAnchorId && anchor.getOnline() != 0) {
                fragment.onlineAnchors.add(anchor);
            }
        }
        fragment.platform = platform;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The viewer's end screen has no sign action.
        signButton.setVisibility(View.GONE);
        // Platform 1 gets the own-app message; any other value gets the other-platform one.
        infoText.setText(platform == 1 ? R.string.end_watch_info : R.string.end_watch_other_platform);
        List<String> names = new ArrayList<>();
        for (RoomUser anchor : onlineAnchors) {
            names.add(anchor.getNickname());
        }
        anchorList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        anchorList.setOnItemClickListener((parent, item, position, id) -> {
            // With no end listener set, the tap is ignored.
            if (endListener != null) {
                endListener.onSwitchAnchor(onlineAnchors.get(position));
            }
        });
    }
}
