/*
 * Shows a list of pictures in one ImageView, starting at the given position. Each tap increments
 * the position and loads that picture's URL with Glide, and the dialog dismisses once the position
 * reaches the end.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zalveren.miaolive.model.RoomPictureInfo;

import java.util.ArrayList;

/**
 * Previews a room's pictures from the tapped one; a tap moves to the next picture and closes
 * after the last.
 */
public class PicturePreviewDF extends BaseDialogFragment {
    private ArrayList<RoomPictureInfo> pictures = new ArrayList<>();
    /**
     * Index of the shown picture; the click handler increments it even on the final tap. Example:
     * with 3 pictures starting at 1, the first tap shows index 2, and the next makes position 3
     * and dismisses.
     */
    private int position;

    public static PicturePreviewDF newInstance(ArrayList<RoomPictureInfo> pictures, int position) {
        PicturePreviewDF fragment = new PicturePreviewDF();
        fragment.pictures = pictures;
        fragment.position = position;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(v -> {
            if (++position < pictures.size()) {
                Glide.with(this).load(pictures.get(position).getUrl()).into(image);
            } else {
                dismiss();
            }
        });
        // An out-of-range start position leaves the view empty, and the first tap then dismisses.
        if (position < pictures.size()) {
            Glide.with(this).load(pictures.get(position).getUrl()).into(image);
        }
        return image;
    }
}
