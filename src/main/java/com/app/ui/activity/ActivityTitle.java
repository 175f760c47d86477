package com.app.ui.activity;

import androidx.annotation.StringRes;

/**
 * The screen title under the name the recharge screen uses; it is a TitleConfig.
 */
public class ActivityTitle extends TitleConfig {

    public ActivityTitle(@StringRes int titleRes) {
        super(titleRes);
    }
}
