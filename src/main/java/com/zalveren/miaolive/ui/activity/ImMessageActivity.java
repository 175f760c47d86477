package com.zalveren.miaolive.ui.activity;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The private messages screen, in its plainest form: its title.
 */
public class ImMessageActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.message);
    }
}
