package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The phone binding screen, in its plainest form: its title; "from_room" tells it was opened from
 * a room.
 */
public class PhoneBindActivity extends BaseActivity {

    public static void startActivity(Activity activity, boolean fromRoom) {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        intent.putExtra("from_room", fromRoom);
        activity.startActivity(intent);
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.phone_bind);
    }
}
