package com.zalveren.miaolive.ui.multiplayervideo;

import android.os.Bundle;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.BaseActivity;

/**
 * The managers of a chat room, in their plainest form: the room it is opened for (extra roomId).
 */
public class ChatRoomManagerListActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.room_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText(getString(R.string.room_number, getIntent().getIntExtra("roomId", 0)));
    }
}
