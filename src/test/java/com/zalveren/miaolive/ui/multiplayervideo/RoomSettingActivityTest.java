/*
 * Drives the room settings screen under Robolectric against the backend started in setUp. An owner
 * renames the room, changes its length, saves, sees the new name greeted in the chat room, and
 * then opens the room album. A member sees no owner rows and gets a refused save. Each test builds
 * the room passed in the intent through open, which sets the signed-in user first, so the user id
 * and the lead decide what the screen offers.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RoomPicturesActivity;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragmentTest;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class RoomSettingActivityTest {

    @Before
    public void setUp() {
        // Started before each test, since showing the screen and saving both go to the backend.
        Screens.startBackend();
    }

    /** The stand-in's chat room 740001 as the given user sees it: lead 100 is its owner. */
    private static RoomSettingActivity open(int user, int lead) {
        // The user is set before the screen opens, so it is the one the screen sees when it builds
        // its rows.
        User.get().setIdx(user);
        MyMultiRoom room = new MyMultiRoom();
        room.setRoomid(740001);
        room.setServerid(1);
        room.setLead(lead);
        // Thirty minutes, which the first test expects to see shown as "30分钟".
        room.setCountdown(30);
        room.setRoomName("快乐星球的聊天室");
        MyMultiRoom.Notice notice = new MyMultiRoom.Notice();
        notice.setContent("欢迎来聊天，请文明发言");
        room.setRoomNotice(notice);
        // The room travels to the activity as a serializable extra under this key; show returns
        // the started activity.
        return Screens.show(RoomSettingActivity.class, new Intent(Screens.app(), RoomSettingActivity.class)
                .putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", room));
    }

    @Test
    public void ownerEditsTheRoomSavesItAndOpensItsPictures() {
        RoomSettingActivity screen = open(10001, 100);
        // The visible texts come back separated by line breaks in layout order: the name, the
        // notice title and its text, the managers, the album, and the length with its value.
        assertTrue(Screens.texts(screen.findViewById(android.R.id.content))
                .contains("快乐星球的聊天室\n房间公告\n欢迎来聊天，请文明发言\n管理员\n房间相册\n房间时长\n30分钟"));
        screen.findViewById(R.id.layout_room_name).performClick();
        // The name row starts the edit screen, and follow returns the activity that was started.
        RoomEditActivity edit = Screens.follow(RoomEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_content)).setText("星球夜话");
        edit.findViewById(R.id.btn_save).performClick();
        // Robolectric does not deliver activity results by itself, so the edit screen's result
        // code and intent are handed to the settings screen by hand, as onActivityResult would
        // receive them.
        shadowOf(screen).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        screen.findViewById(R.id.layout_room_time).performClick();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertEquals("星球夜话", ((TextView) screen.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("1小时", ((TextView) screen.findViewById(R.id.tv_room_time)).getText().toString());
        screen.findViewById(R.id.btn_room_save).performClick();
        // The save goes to the server, and the test waits for the success toast before it looks
        // further.
        Screens.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Entering the chat room as 10001 shows the greeting with the saved name, so the name was
        // kept by the server and not only by the screen.
        assertTrue(Screens.texts(ChatRoomFragmentTest.enter(10001).requireView()).contains("欢迎来到星球夜话"));

        screen.findViewById(R.id.layout_room_pic).performClick();
        RoomPicturesActivity pictures = Screens.follow(RoomPicturesActivity.class);
        // The album screen gets the room id and the name as edited, not the name the room arrived
        // with.
        assertEquals(740001, pictures.getIntent().getIntExtra("roomId", 0));
        assertEquals("星球夜话", pictures.getIntent().getStringExtra("roomName"));
    }

    @Test
    public void aMemberSeesNoOwnerRowsAndTheServerRefusesHisSave() {
        // User 10002 with lead 0: the whole group of owner rows is hidden.
        RoomSettingActivity screen = open(10002, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.group_owner).getVisibility());
        screen.findViewById(R.id.btn_room_save).performClick();
        // The save button is still clickable for this user, but the server's answer ends in the
        // failure toast.
        Screens.await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
