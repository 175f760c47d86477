package com.zalveren.miaolive.ui.activity;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The user's lottery management screen, in its plainest form: its title.
 */
public class MyLotteryManagerActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.tv_lottery_manager);
    }
}
