/*
 * Lets the anchor set a beauty level with a seek bar. The level is kept in MMKV under one key and
 * defaults to 50. prepare must run before setBeautyController; otherwise the controller gets 0
 * instead of the stored level. After that, each seek bar change updates the field, the store and
 * the controller together.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.listener.BeautyController;
import com.zalveren.miaolive.util.MmkvStore;

/**
 * The anchor's beauty level (0 to 100), applied at once to the publisher that is live and kept
 * for the next broadcast.
 */
public class BeautyFragment extends BaseDialogFragment {
    private BeautyController beautyController;
    /**
     * Holds the current level, 0 to 100. It sets the seek bar's start position and is the value
     * pushed to a newly set controller.
     */
    private int level;

    /**
     * Reads the kept level before the dialog shows.
     */
    public void prepare() {
        level = MmkvStore.getInt("beauty_level", 50);
    }

    public void setBeautyController(BeautyController controller) {
        beautyController = controller;
        if (controller != null) {
            controller.setBeautyLevel(level);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The bar is built in code. setMax(100) limits progress to 0..100, so every level this
        // class stores stays in that range.
        SeekBar seekBar = new SeekBar(requireContext());
        seekBar.setMax(100);
        seekBar.setProgress(level);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                level = progress;
                // Every progress step is written, whether or not fromUser is set. setProgress runs
                // before the listener is attached, so opening the dialog writes nothing.
                MmkvStore.putInt("beauty_level", progress);
                if (beautyController != null) {
                    beautyController.setBeautyLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return new AlertDialog.Builder(requireContext()).setTitle("美颜").setView(seekBar).create();
    }
}
