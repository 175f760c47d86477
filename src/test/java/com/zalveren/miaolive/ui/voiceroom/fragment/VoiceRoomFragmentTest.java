package com.zalveren.miaolive.ui.voiceroom.fragment;

import static happy.Screens.await;
import static happy.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ClickUtils;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.struct.StringPacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import happy.Screens;
import happy.http.ApiClient;

/**
 * The voice room, opened by its intent as a user signed in with an account of the backend stand-in;
 * other users of the room are RoomClients on the room socket.
 */
@RunWith(RobolectricTestRunner.class)
// A phone's screen. A sandbox of its own (its instrumented packages differ): the room's singletons these tests
// fill (store, socket, EventBus) stay out of the other tests in the JVM.
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = "backend")
public class VoiceRoomFragmentTest {
    private ActivityController<RoomActivity> controller;

    /**
     * Leaves the room, then lets the room messages still on their way arrive: a main-thread post of the
     * EventBus left queued when the test ends would hold back the posts of the tests after it.
     */
    @After
    public void leave() throws InterruptedException {
        if (controller != null) {
            controller.pause().stop().destroy();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs in with the account and opens the voice room as the app's callers do. */
    private VoiceRoomFragment enter(String account, String password, Intent intent) {
        Screens.startBackend();
        ApiClient.login(Screens.app(), account, password, "", "", 0);
        LoginManager.restore();
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        VoiceRoomFragment room = controller.get().getVoiceRoomFragment();
        await(() -> room.getView() != null && room.roomViewModel.getmTotalNum().getValue() > 0);
        return room;
    }

    private static String shown(VoiceRoomFragment room, int id) {
        return texts(room.requireView().findViewById(id));
    }

    /** Taps as a user does: not within the half second the room ignores as a double tap. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seat that shows this text. */
    private static View seat(VoiceRoomFragment room, String text) {
        await(() -> shown(room, R.id.ll_seat).contains(text));
        ViewGroup seats = room.requireView().findViewById(R.id.ll_seat);
        for (int i = 0; i < seats.getChildCount(); i++) {
            if (((TextView) seats.getChildAt(i)).getText().toString().equals(text)) {
                return seats.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** Picks the item with this text in the dialog on top. */
    private static void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item);
    }

    private static boolean seated(RoomClient client, int userid, boolean audioOn) {
        return client.users(31004).stream().anyMatch(u -> u.getIdx() == userid && u.isAudioOn() == audioOn);
    }

    @Before
    public void noDoubleTap() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -500L);
    }

    @Test
    public void takingASeatSwitchingTheMicAndLeavingAreSeenByAnotherUser() throws Exception {
        Screens.startBackend();
        shadowOf(Screens.app()).grantPermissions("android.permission.RECORD_AUDIO");
        try (RoomClient guest = new RoomClient(10002, 730003)) {
            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getRoomIntent(Screens.app(), 730003, 1, 10001, 2));
            tap(room.upRoomIcon);
            await(() -> guest.users(31020).size() == 1);
            tap(room.upRoomIcon);
            pick("快乐星球");
            await(() -> seated(guest, 10001, true));
            assertEquals(View.VISIBLE, room.voiceButton.getVisibility());

            tap(room.voiceButton);
            await(() -> seated(guest, 10001, false));
            tap(room.voiceButton);
            await(() -> seated(guest, 10001, true));

            tap(room.upRoomIcon);
            await(() -> guest.users(31004).isEmpty());
            await(() -> !shown(room, R.id.ll_seat).contains("快乐星球"));
            assertEquals(View.GONE, room.voiceButton.getVisibility());
        }
    }

    @Test
    public void ownersSeatMenuMutesTakesDownAndSendsOut() throws Exception {
        Screens.startBackend();
        try (RoomClient guest = new RoomClient(10002, 730003)) {
            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getRoomIntent(Screens.app(), 730003, 1, 10001, 2));
            guest.send(31021, 10002);
            await(() -> "1".contentEquals(room.upListNum.getText()));
            tap(room.upListNum);
            pick("小橘子");
            await(() -> seated(guest, 10002, true));

            tap(seat(room, "1号麦 小橘子"));
            pick("闭麦");
            await(() -> seated(guest, 10002, false));
            tap(seat(room, "1号麦 小橘子"));
            pick("抱下麦");
            await(() -> guest.users(31004).isEmpty());

            guest.send(31021, 10002);
            await(() -> "1".contentEquals(room.upListNum.getText()));
            tap(room.upListNum);
            pick("小橘子");
            tap(seat(room, "1号麦 小橘子"));
            pick("踢出房间");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> guest.last(31003) != null && guest.last(31003).getInt() == 4);
            await(() -> room.roomUserAdapter.getItemCount() == 1 && shown(room, R.id.ll_seat).isEmpty());
        }
    }

    @Test
    public void chatInTheRoomAndItsChannelsWithExpressionsAndHistory() throws Exception {
        Screens.startBackend();
        try (RoomClient guest = new RoomClient(10002, 730001)) {
            guest.send(31006, 1, new StringPacket("江湖见", 512));
            guest.send(31006, 2, new StringPacket("世界你好", 512));
            await(() -> guest.last(31006) != null && said(guest, 31006).equals("世界你好"));
            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002));

            tap(room.requireView().findViewById(R.id.rb_chat_channel_place));
            await(() -> shown(room, R.id.recycler_message_place).contains("小橘子：江湖见"));
            tap(room.requireView().findViewById(R.id.rb_chat_channel_world));
            await(() -> shown(room, R.id.recycler_message_world).contains("小橘子：世界你好"));
            say(room, "世界好");
            await(() -> said(guest, 31006).equals("世界好"));
            await(() -> shown(room, R.id.recycler_message_world).contains("快乐星球：世界好"));
            tap(room.requireView().findViewById(R.id.iv_emoji));
            pick("大笑");
            await(() -> guest.last(20910) != null && guest.last(20910).getInt() == 1);
            await(() -> shown(room, R.id.recycler_message_world).contains("快乐星球：[大笑]"));

            tap(room.requireView().findViewById(R.id.rb_chat_channel_room));
            say(room, "大家好");
            await(() -> guest.last(20007) != null && said(guest, 20007).equals("大家好"));
            await(() -> shown(room, R.id.recycler_message).contains("快乐星球：大家好"));
            assertFalse(shown(room, R.id.recycler_message).contains("世界好"));
            tap(room.requireView().findViewById(R.id.rb_chat_channel_all));
            String all = shown(room, R.id.recycler_message_all);
            assertTrue(all, all.contains("快乐星球：世界好") && all.contains("快乐星球：大家好"));
        }
    }

    /** Types the line into the room's input and sends it. */
    private static void say(VoiceRoomFragment room, String line) {
        tap(room.publicTalkIcon);
        ((TextView) room.requireView().findViewById(R.id.edit_input)).setText(line);
        tap(room.requireView().findViewById(R.id.btn_send));
    }

    /** The text of the last chat line of this type the client heard. */
    private static String said(RoomClient client, int type) {
        return StructUtils.fromStruct(client.last(type), Chat.class).getContent();
    }

    @Test
    public void enteringFillsSeatsUsersNoticeTopLineAndGuardSeat() throws Exception {
        Screens.startBackend();
        try (RoomClient owner = new RoomClient(20002, 730001)) {
            owner.send(31021, 20002);
            owner.send(31017, 20002, 20002, -1);
            await(() -> owner.users(31004).size() == 1);

            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002));
            await(() -> shown(room, R.id.ll_seat).contains("1号麦 月亮不睡我不睡"));
            RecyclerView users = room.requireView().findViewById(R.id.recycler_room_user);
            await(() -> users.getAdapter().getItemCount() == 2);
            String screen = shown(room, R.id.rl_play);
            assertTrue(screen, screen.contains("2人"));
            assertTrue(screen, screen.contains("今晚十点，不见不散"));
            assertTrue(screen, screen.contains("月亮的夜聊电台\n夜聊电台每晚十点开播，欢迎上麦聊天"));
            assertEquals(View.VISIBLE, room.guardSeat.getVisibility());
            await(() -> room.guardUserIdx == 10001);
        }
        VoiceRoomFragment room = controller.get().getVoiceRoomFragment();
        await(() -> !shown(room, R.id.ll_seat).contains("月亮不睡我不睡"));
        await(() -> ((RecyclerView) room.requireView().findViewById(R.id.recycler_room_user)).getAdapter().getItemCount() == 1);
    }
}
