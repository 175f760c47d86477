package com.zalveren.miaolive.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The activity behind an Activity or a Fragment.
 */
class ActivityUtils {

    /** Null for a fragment not attached, or for any other object. */
    static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }
}
