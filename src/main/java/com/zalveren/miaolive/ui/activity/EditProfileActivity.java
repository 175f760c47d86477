package com.zalveren.miaolive.ui.activity;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The screen for editing one's profile, in its plainest form: its title.
 */
public class EditProfileActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.edit_profile);
    }
}
