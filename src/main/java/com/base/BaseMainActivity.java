package com.base;

import android.os.Bundle;

/**
 * The base of the home screen; a screen that turns the title-bar feature off shows no action bar.
 */
public class BaseMainActivity extends BaseActivity {

    protected boolean isFeatureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFeatureEnabled() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
