/*
 * Shows the caller's guide views one at a time in a full-screen translucent dialog. Each tap on
 * the dimmed container moves to the next page, and a page number past the end dismisses. The views
 * must be set before the dialog is created. With an empty list, the first showPage dismisses at
 * once.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Shows guide pages one after another over the screen; a tap goes to the next page and closes
 * after the last. Light views are the controls the pages point at, kept visible above the dim.
 */
public class GuideSequenceFragment extends BaseDialogFragment {
    private ArrayList<View> guideViews = new ArrayList<>();
    /**
     * Matched to guideViews by position. The list may be shorter and entries may be null; in
     * either case no view is brought to front for that page.
     */
    private ArrayList<View> lightViews = new ArrayList<>();
    private int index;

    public void setGuideViews(ArrayList<View> guideViews) {
        setGuideViews(guideViews, new ArrayList<>());
    }

    public void setGuideViews(ArrayList<View> guideViews, ArrayList<View> lightViews) {
        this.guideViews = guideViews;
        this.lightViews = lightViews;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout container = new FrameLayout(requireContext());
        container.setBackgroundColor(0x99000000);
        container.setOnClickListener(v -> showPage(container, index + 1));
        dialog.setContentView(container);
        showPage(container, 0);
        return dialog;
    }

    private void showPage(FrameLayout container, int page) {
        if (page >= guideViews.size()) {
            dismissAllowingStateLoss();
            return;
        }
        index = page;
        container.removeAllViews();
        View view = guideViews.get(page);
        // A view can have only one parent, and addView throws otherwise, so the view is detached
        // from its current parent first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        if (page < lightViews.size() && lightViews.get(page) != null) {
            lightViews.get(page).bringToFront();
        }
    }
}
