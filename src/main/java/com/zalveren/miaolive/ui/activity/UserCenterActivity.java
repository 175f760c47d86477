/*
 * Opens a screen that shows, as plain text, the user id passed in the useridx extra.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * A user's page, in its plainest form: the user id it is opened for.
 */
public class UserCenterActivity extends BaseActivity {

    /**
     * Returns the intent without starting it, so the caller decides how it is launched.
     */
    public static Intent getIntent(Context context, int userIdx) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("useridx", userIdx);
        return intent;
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.user_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one getIntent writes; a start without it shows id 0.
        showText(getString(R.string.cat_idx, getIntent().getIntExtra("useridx", 0)));
    }
}
