/*
 * Plays SVGA gift animations from a queue, one at a time, in a single SVGAImageView. It removes
 * itself from its fragment manager once the queue is empty. The factory queues the first gift and
 * addGift appends more. playNext pops a gift and decodes its cartoon URL with the base class's
 * parser. It runs again from the finish callback, from a decode error and from a malformed URL.
 * The playing flag tells addGift whether it must start playback itself.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.model.Gift;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the live room's big gifts (their SVGA cartoon) one after another over the room, and
 * removes itself when none is left.
 */
public class SVGAAnimFragment extends SVGABaseAniFragment {
    private final List<Gift> queue = new ArrayList<>();
    private SVGAImageView imageView;
    /**
     * True from when a gift is popped until its animation finishes or fails. addGift checks it so
     * it does not start a second decode while one is running.
     */
    private boolean playing;

    public static SVGAAnimFragment newInstance(Gift gift) {
        SVGAAnimFragment fragment = new SVGAAnimFragment();
        fragment.queue.add(gift);
        return fragment;
    }

    public void addGift(Gift gift) {
        queue.add(gift);
        // Before the view exists nothing starts; the playNext in onViewCreated then picks up
        // everything queued so far.
        if (!playing && imageView != null) {
            playNext();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageView = new SVGAImageView(requireContext());
        // Each gift plays once, so onFinished fires after it and moves the queue on.
        imageView.setLoops(1);
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                playNext();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        return imageView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        playNext();
    }

    private void playNext() {
        playing = false;
        if (!isAdded()) {
            return;
        }
        if (queue.isEmpty()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        playing = true;
        Gift gift = queue.remove(0);
        try {
            getSvgaParser().decodeFromURL(new URL(gift.getGiftCartoon()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    // Decoding finishes asynchronously, so the fragment may have been removed in
                    // the meantime; the view is left alone then.
                    if (isAdded()) {
                        imageView.setVideoItem(videoItem);
                        imageView.startAnimation();
                    }
                }

                @Override
                public void onError() {
                    playNext();
                }
            });
        } catch (MalformedURLException e) {
            playNext();
        }
    }
}
