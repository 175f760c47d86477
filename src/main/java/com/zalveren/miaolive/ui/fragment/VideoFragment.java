package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tg.base.model.Anchor;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * The viewer's player. Decoding and drawing a live stream is the device's renderer, so this
 * stand-in shows which stream it plays and whether the anchor paused or ended.
 */
public class VideoFragment extends Fragment {
    private TextView streamText;
    private TextView stateText;
    private String streamUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        streamText = view.findViewById(R.id.tv_stream);
        stateText = view.findViewById(R.id.tv_state);
        Anchor anchor = getArguments() != null ? getArguments().getParcelable("anchor") : null;
        play(anchor != null ? anchor.getFlv() : null);
    }

    private void play(String url) {
        streamUrl = url;
        if (streamText != null) {
            streamText.setText(url == null ? getString(R.string.video_no_stream) : getString(R.string.video_playing, url));
            stateText.setVisibility(View.GONE);
        }
    }

    private void showState(int textRes) {
        if (stateText != null) {
            stateText.setText(textRes);
            stateText.setVisibility(View.VISIBLE);
        }
    }

    public void switchAnchor(Anchor anchor) {
        play(anchor.getFlv());
    }

    /**
     * Plays the user's live stream; a user without one keeps the current stream.
     */
    public void changeStream(RoomUser user) {
        if (user != null && user.getLiveFlv() != null) {
            play(user.getLiveFlv());
        }
    }

    /**
     * Plays the room anchor's stream again, after it changed in place.
     */
    public void reloadVideo() {
        play(new ViewModelProvider(requireActivity()).get(RoomViewModel.class).getAnchor().getFlv());
    }

    public void showPause() {
        showState(R.string.video_paused);
    }

    public void hidePause() {
        play(streamUrl);
    }

    public void onLiveEnd() {
        showState(R.string.video_ended);
    }

    public void release() {
        play(null);
    }
}
