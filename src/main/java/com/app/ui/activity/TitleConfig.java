package com.app.ui.activity;

import androidx.annotation.StringRes;

/**
 * The title a screen shows in its bar, handed to the base activity by initTitle().
 */
public class TitleConfig {
    private final int titleRes;

    public TitleConfig(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
