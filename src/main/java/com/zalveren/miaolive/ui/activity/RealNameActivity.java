package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The real-name check screen, in its plainest form: whether the user's check is still being
 * reviewed (extra "isAuditFlag").
 */
public class RealNameActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.real_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText(getString(getIntent().getBooleanExtra("isAuditFlag", false) ? R.string.real_name_auditing : R.string.real_name_none));
    }
}
