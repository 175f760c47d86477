package com.zalveren.miaolive.ui.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/**
 * The room's task icon: shown and marked while the tasks are still to be looked at, unmarked once
 * the task dialog was seen.
 */
public class TaskIconHelper {
    private ImageView taskIcon;

    public TaskIconHelper(FragmentActivity activity) {
    }

    public void setTaskIcon(ImageView taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void refresh() {
        if (taskIcon != null) {
            taskIcon.setVisibility(View.VISIBLE);
            taskIcon.setSelected(true);
        }
    }

    public void reset() {
        if (taskIcon != null) {
            taskIcon.setSelected(false);
        }
    }

    public void release() {
        taskIcon = null;
    }
}
