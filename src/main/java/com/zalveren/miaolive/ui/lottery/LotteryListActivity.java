package com.zalveren.miaolive.ui.lottery;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.BaseActivity;

/**
 * The list of running lotteries, in its plainest form: its title.
 */
public class LotteryListActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.lottery_list);
    }
}
