/*
 * Builds the poster dialog's view in code as a single image view. It shows the first room ad's
 * picture, and a tap opens that ad's link and closes the dialog. The day argument is passed to the
 * ad manager on every view creation, whether or not an ad exists, so a day on which no ad was
 * shown is still recorded.
 */
package com.zalveren.miaolive.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.LinkTracker;

import java.util.List;

/**
 * The room's poster ad, shown once a day (type 2: in a live room); tapping it opens its link.
 */
public class PosterDF extends BaseDialogFragment {

    public static PosterDF newInstance(int type, int day) {
        PosterDF fragment = new PosterDF();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView poster = new ImageView(requireContext());
        poster.setAdjustViewBounds(true);
        List<AdInfo> ads = AdManager.getInstance().getRoomAdList();
        // With an empty ad list the view stays a blank image with no click handler.
        if (!ads.isEmpty()) {
            AdInfo ad = ads.get(0);
            Glide.with(this).load(ad.getPic()).into(poster);
            poster.setOnClickListener(v -> {
                LinkTracker.open(requireContext(), ad.getLink());
                dismiss();
            });
        }
        AdManager.getInstance().savePosterControlInfo(requireArguments().getInt("day"));
        return poster;
    }
}
