package com.zalveren.miaolive.ui.activity;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The live-room management screen, in its plainest form: its title.
 */
public class LiveRoomManagerActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.live_room_manager);
    }
}
