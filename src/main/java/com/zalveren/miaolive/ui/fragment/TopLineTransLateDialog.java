/*
 * Shows the room's current top line text, or a placeholder when there is none, and hands the
 * publish button to a runnable supplied at construction.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.TopLineStruct;

/**
 * Shows the room's current top line; its button goes on to publishing one's own.
 */
public class TopLineTransLateDialog extends BaseDialogFragment {
    /**
     * Run when the user taps to publish their own top line; the caller decides what opens.
     */
    private final Runnable openPublish;

    public TopLineTransLateDialog(Runnable openPublish) {
        this.openPublish = openPublish;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Arguments must be set; a missing "topLineData" entry shows the placeholder message
        // instead of content.
        TopLineStruct topLine = (TopLineStruct) requireArguments().getSerializable("topLineData");
        return new AlertDialog.Builder(requireContext())
                .setTitle("头条")
                .setMessage(topLine != null ? topLine.getContent() : "还没有人上头条")
                .setPositiveButton("我也要上头条", (dialog, which) -> openPublish.run())
                .setNegativeButton("关闭", null)
                .create();
    }
}
