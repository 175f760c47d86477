/*
 * A test that turns on the room-hide option for user 10003 and checks where it shows up
 * afterwards: in the request sent, in a freshly opened settings screen with only that switch on,
 * and in the invisible flags of that user's entry in a chat room entered through
 * ChatRoomFragmentTest.enter.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragmentTest;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.InvisibleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class UserHideSettingActivityTest {

    @Before
    public void setUp() {
        Screens.startBackend();
    }

    private static UserHideSettingActivity open() {
        return Screens.show(UserHideSettingActivity.class, new Intent(Screens.app(), UserHideSettingActivity.class));
    }

    @Test
    public void aToggledHideOptionIsSavedAndRoomsListTheUserHidden() {
        User.get().setIdx(10003);
        // Requests are counted first so that only those made by this toggle are searched.
        int sent = Screens.backendRequests().size();
        ((CompoundButton) open().findViewById(R.id.switch_room_hide)).performClick();
        // contains compares whole strings, so one recorded request must be exactly "room/1081".
        Screens.await(() -> Screens.backendRequests().subList(sent, Screens.backendRequests().size()).contains("room/1081"));
        // A second screen has to read the saved state back, not reuse the first screen's switch.
        UserHideSettingActivity again = open();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_room_hide)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_enter_hide)).isChecked());
        RoomViewModel room = ((BaseRoomActivity) ChatRoomFragmentTest.enter(10003).requireActivity()).liveRoom;
        RoomUser me = room.findRoomUserById(10003);
        // The room user's invisible value is decoded by InvisibleUtils: the room state is on and
        // the enter state stays off.
        assertTrue(InvisibleUtils.getAllRoomState(me.getInvisible()));
        assertFalse(InvisibleUtils.getAllEnterState(me.getInvisible()));
    }
}
