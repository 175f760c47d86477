/*
 * Returns a bare ImageView as the dialog's content, loads the URL from the image argument into it
 * with Glide, and dismisses on tap.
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

/**
 * Shows one picture (argument "image", a URL) large; a tap closes it.
 */
public class ImageDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(v -> dismiss());
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops if the
        // dialog goes away first.
        Glide.with(this).load(requireArguments().getString("image")).into(image);
        return image;
    }
}
