package com.zalveren.miaolive.ui.activity;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The list of the user's fans, in its plainest form: its title.
 */
public class MeFansActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.me_fans);
    }
}
