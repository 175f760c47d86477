package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.BaseActivity;

/**
 * The fans-group guard screen, in its plainest form: its title, and the anchor whose group it was
 * opened for (extra "anchorIdx"), if any.
 */
public class FansGuardActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.fans_group_guard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int anchorIdx = getIntent().getIntExtra("anchorIdx", 0);
        if (anchorIdx > 0) {
            showText(getString(R.string.cat_idx, anchorIdx));
        }
    }
}
