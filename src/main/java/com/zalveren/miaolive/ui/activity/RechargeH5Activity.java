package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The recharge page of the server (H5): coin packages, or the VIP offers when asked for.
 */
public class RechargeH5Activity extends WebActivity {

    public static Intent getIntent(Context context) {
        return getIntent(context, false);
    }

    public static Intent getIntent(Context context, boolean vip) {
        Intent intent = new Intent(context, RechargeH5Activity.class);
        intent.putExtra("web_type", vip ? "web_vip" : "web_recharge");
        return intent;
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.recharge);
    }
}
