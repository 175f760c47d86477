package com.zalveren.miaolive.ui.voiceroom.manager;

import android.os.Bundle;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;

/**
 * A voice room's settings, in their plainest form: the room it is opened for (extra
 * LIVEROOM_MANAGE_RACTIVITY_DATA), its name and number.
 */
public class VoiceRoomSettingActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.room_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyVoiceRoom room = (MyVoiceRoom) getIntent().getSerializableExtra("LIVEROOM_MANAGE_RACTIVITY_DATA");
        if (room != null) {
            showText(getString(R.string.voice_room_info, room.getRoomName(), room.getRoomId()));
        }
    }
}
