package com.zalveren.miaolive.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fitting views below the status bar, and where a view sits on the screen.
 */
public class StatusBarUtils {

    /** The view (a spacer at the top) takes the status bar's height. */
    public static void fitStatusBar(View view, Activity activity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = DensityUtil.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /** The view's top on the screen, in pixels. */
    public static int getViewY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
