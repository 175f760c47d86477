/*
 * Exercises the voice room inside RoomActivity under Robolectric: seats and the mic, the owner's
 * seat menu, chat channels with expressions and history, gifts, the room's dialogs, a room with a
 * password, the game web view, and what entering fills in. Each test signs in through open, which
 * starts the backend, logs in, restores the login and waits for the server's switches before
 * building the activity. enter then waits until the room reports a member count above zero.
 * Rooms.OtherUser clients sit in the same room over the socket, send packets by type and report
 * the users and packets they got, so most checks wait on both the screen and that client. tap,
 * pick and press drive views and dialogs while running the main looper, and leave tears the
 * activity down after each test.
 */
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.AlbumManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.Rooms;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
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

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;

import happy.Screens;
import happy.http.ApiClient;

/**
 * The voice room, opened by its intent as a user signed in with an account of the backend stand-in;
 * other users of the room are Rooms.OtherUsers on the room socket.
 */
@RunWith(RobolectricTestRunner.class)
// A phone's screen. A sandbox of its own (its instrumented packages differ): the room's singletons these tests
// fill (store, socket, EventBus) stay out of the other tests in the JVM.
@Config(qualifiers = "w360dp-h740dp", instrumentedPackages = "backend")
public class VoiceRoomFragmentTest {
    /**
     * Set by open, and read by leave and by tests that reach the activity. It stays null when a
     * test never opened the room, which is why leave checks it.
     */
    private ActivityController<RoomActivity> controller;

    /**
     * Leaves the room, then lets the room messages still on their way arrive: a main-thread post of the
     * EventBus left queued when the test ends would hold back the posts of the tests after it.
     */
    @After
    public void leave() throws InterruptedException {
        if (controller != null) {
            // Takes the activity down through the same lifecycle steps a closing screen goes
            // through.
            controller.pause().stop().destroy();
            Thread.sleep(500);
            // Runs whatever the socket threads posted to the main thread during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Signs in with the account, starts the room family as its host does (the room user, the server's
     * switches), and opens the voice room as the app's callers do.
     */
    private VoiceRoomFragment enter(String account, String password, Intent intent) {
        VoiceRoomFragment room = open(account, password, intent);
        await(() -> entered(room));
        return room;
    }

    private VoiceRoomFragment open(String account, String password, Intent intent) {
        Screens.startBackend();
        ApiClient.login(Screens.app(), account, password, "", "", 0);
        LoginManager.restore();
        AlbumManager.getInstance().loadSwitches();
        // The switches load asynchronously; the game switch being present is the sign waited for
        // before the room is built.
        await(() -> AlbumManager.getInstance().getConfig(SwitchId.GAME_MIAO_FUN) != null);
        // setup runs create, start and resume, so the voice room fragment exists when it is read
        // below.
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        return controller.get().getVoiceRoomFragment();
    }

    private static boolean entered(VoiceRoomFragment room) {
        // A room counts as entered once its view exists and the total member count from the server
        // is above zero. The password test relies on this staying false after a wrong password.
        return room.getView() != null && room.roomViewModel.getmTotalNum().getValue() > 0;
    }

    private static String shown(VoiceRoomFragment room, int id) {
        return shown(room.requireView(), id);
    }

    private static String shown(View view, int id) {
        // Collects the texts under the view with this id, so the same method serves the room's
        // view and the gift panel.
        return texts(view.findViewById(id));
    }

    /** Taps as a user does: not within the half second the room ignores as a double tap. */
    private static void tap(View view) {
        // Moving the clock 600 ms puts this tap past the 500 ms double-tap window since the last
        // one; idle then runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seat that shows this text. */
    private static View seat(VoiceRoomFragment room, String text) {
        // Waits until some seat shows the text, then finds that seat. Each seat is a TextView
        // whose whole text must match, for example "1号麦 小橘子".
        await(() -> shown(room, R.id.ll_seat).contains(text));
        ViewGroup seats = room.requireView().findViewById(R.id.ll_seat);
        for (int i = 0; i < seats.getChildCount(); i++) {
            if (((TextView) seats.getChildAt(i)).getText().toString().equals(text)) {
                return seats.getChildAt(i);
            }
        }
        // Only reached when no seat's whole text matches, for example when the text appears only
        // inside a longer one.
        throw new AssertionError(text);
    }

    /** Picks the item with this text in the dialog on top. */
    private static void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so the match is on each item's full text.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The click goes through the ListView so the dialog's item listener runs, and idle
                // lets the main thread handle what it posted.
                list.performItemClick(list, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item);
    }

    private static boolean seated(Rooms.OtherUser client, int userid, boolean audioOn) {
        // Matches a user in the client's list for type 31004 only when both the id and the mic
        // state agree.
        return client.users(31004).stream().anyMatch(u -> u.getIdx() == userid && u.isAudioOn() == audioOn);
    }

    /** Both the other user and the room see 10001 seated with his mic so. */
    private static boolean seated(VoiceRoomFragment room, Rooms.OtherUser client, boolean audioOn) {
        // The room's own model returns null while 10001 holds no seat, which makes this false.
        RoomUser self = room.roomViewModel.findAnchorById(10001);
        return seated(client, 10001, audioOn) && self != null && self.isAudioOn() == audioOn;
    }

    @Before
    public void noDoubleTap() {
        // ClickUtils keeps the last click time in a static field that outlives a test; resetting
        // it keeps the first tap of a test from being taken as a double tap.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -500L);
    }

    @Test
    public void takingASeatSwitchingTheMicAndLeavingAreSeenByAnotherUser() throws Exception {
        Screens.startBackend();
        // Granted before entering, since the mic is switched on and off below.
        shadowOf(Screens.app()).grantPermissions("android.permission.RECORD_AUDIO");
        // Closing the client at the end of the try block drops the other user from the room.
        try (Rooms.OtherUser guest = new Rooms.OtherUser(10002, 730003, 2)) {
            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getRoomIntent(Screens.app(), 730003, 1, 10001, 2));
            // The first tap only queues 10001: the guest's list for type 31020 holds him, and the
            // room's model reports him through isUpMicUser.
            tap(room.upRoomIcon);
            await(() -> guest.users(31020).size() == 1 && room.roomViewModel.isUpMicUser(10001));
            // The second tap opens the queue dialog, where picking his own name seats him with the
            // mic on.
            tap(room.upRoomIcon);
            pick("快乐星球");
            await(() -> seated(room, guest, true) && room.voiceButton.getVisibility() == View.VISIBLE);

            // Each tap of the voice button flips the mic, and both the guest and the room must see
            // the new state.
            tap(room.voiceButton);
            await(() -> seated(room, guest, false));
            tap(room.voiceButton);
            await(() -> seated(room, guest, true));

            // Tapped while seated, the same icon leaves the seat: the guest's seat list empties
            // and the voice button hides.
            tap(room.upRoomIcon);
            await(() -> guest.users(31004).isEmpty());
            await(() -> !shown(room, R.id.ll_seat).contains("快乐星球"));
            assertEquals(View.GONE, room.voiceButton.getVisibility());
        }
    }

    @Test
    public void ownersSeatMenuMutesTakesDownAndSendsOut() throws Exception {
        Screens.startBackend();
        try (Rooms.OtherUser guest = new Rooms.OtherUser(10002, 730003, 2)) {
            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getRoomIntent(Screens.app(), 730003, 1, 10001, 2));
            // A 31021 packet from the guest puts one entry on the room's queue count.
            guest.send(31021, 10002);
            await(() -> "1".contentEquals(room.upListNum.getText()));
            // The owner picks the guest from the queue, which seats him with his mic on.
            tap(room.upListNum);
            pick("小橘子");
            await(() -> seated(guest, 10002, true));

            tap(seat(room, "1号麦 小橘子"));
            // 闭麦 turns the guest's mic off as the guest sees it, and 抱下麦 below takes him off the
            // seat.
            pick("闭麦");
            await(() -> seated(guest, 10002, false));
            tap(seat(room, "1号麦 小橘子"));
            pick("抱下麦");
            await(() -> guest.users(31004).isEmpty());

            // The guest is seated again the same way so that he can then be sent out of the room.
            guest.send(31021, 10002);
            await(() -> "1".contentEquals(room.upListNum.getText()));
            tap(room.upListNum);
            pick("小橘子");
            tap(seat(room, "1号麦 小橘子"));
            pick("踢出房间");
            // Sending someone out asks for a confirmation first.
            press(DialogInterface.BUTTON_POSITIVE);
            await(() -> guest.last(31003) != null && guest.last(31003).getInt() == 4);
            // Afterwards only one user is left in the room's list and no seat shows any text.
            await(() -> room.roomUserAdapter.getItemCount() == 1 && shown(room, R.id.ll_seat).isEmpty());
        }
    }

    @Test
    public void chatInTheRoomAndItsChannelsWithExpressionsAndHistory() throws Exception {
        Screens.startBackend();
        try (Rooms.OtherUser guest = new Rooms.OtherUser(10002, 730001, 2)) {
            // The first int picks the channel: the line sent with 1 shows later in the place
            // channel, and the one sent with 2 in the world channel.
            guest.send(31006, 1, new StringPacket("江湖见", 512));
            guest.send(31006, 2, new StringPacket("世界你好", 512));
            // Waits until the guest has heard the world line, so both lines reach the server
            // before the room opens and must come back as history.
            await(() -> guest.last(31006) != null && said(guest, 31006).equals("世界你好"));
            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002));

            tap(room.requireView().findViewById(R.id.rb_chat_channel_place));
            await(() -> shown(room, R.id.recycler_message_place).contains("小橘子：江湖见"));
            tap(room.requireView().findViewById(R.id.rb_chat_channel_world));
            await(() -> shown(room, R.id.recycler_message_world).contains("小橘子：世界你好"));
            // A line said in the world channel reaches the guest as type 31006 and is shown with
            // the sender's name.
            say(room, "世界好");
            await(() -> said(guest, 31006).equals("世界好"));
            await(() -> shown(room, R.id.recycler_message_world).contains("快乐星球：世界好"));
            tap(room.requireView().findViewById(R.id.iv_emoji));
            // The expression goes out as type 20910 with first int 1 and is shown in the chat as
            // "[大笑]".
            pick("大笑");
            await(() -> guest.last(20910) != null && guest.last(20910).getInt() == 1);
            await(() -> shown(room, R.id.recycler_message_world).contains("快乐星球：[大笑]"));

            // Lines in the room channel go out as type 20007 instead.
            tap(room.requireView().findViewById(R.id.rb_chat_channel_room));
            say(room, "大家好");
            await(() -> guest.last(20007) != null && said(guest, 20007).equals("大家好"));
            await(() -> shown(room, R.id.recycler_message).contains("快乐星球：大家好"));
            // Each channel keeps its own lines: the world line is not in the room list, while the
            // all list below has both.
            assertFalse(shown(room, R.id.recycler_message).contains("世界好"));
            tap(room.requireView().findViewById(R.id.rb_chat_channel_all));
            String all = shown(room, R.id.recycler_message_all);
            assertTrue(all, all.contains("快乐星球：世界好") && all.contains("快乐星球：大家好"));
        }
    }

    /** The owner takes the first seat of his room, then 10001 enters it. */
    private VoiceRoomFragment enterWithOwnerSeated(Rooms.OtherUser owner) throws Exception {
        return enterWithOwnerSeated(owner, "10001", "123456");
    }

    private VoiceRoomFragment enterWithOwnerSeated(Rooms.OtherUser owner, String account, String password) throws Exception {
        // The owner takes seat 1 with these two packets before anyone enters, and the wait ensures
        // the server knows about the seat first.
        owner.send(31021, 20002);
        owner.send(31017, 20002, 20002, -1);
        await(() -> owner.users(31004).size() == 1);
        VoiceRoomFragment room = enter(account, password,
                RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002));
        // Returns only once seat 1 shows the owner's name.
        seat(room, "1号麦 月亮不睡我不睡");
        return room;
    }

    @Test
    public void giftsGoToTheChosenSeatAgainAndAgainWithBigGiftBlindBoxAndFirework() throws Exception {
        Screens.startBackend();
        try (Rooms.OtherUser owner = new Rooms.OtherUser(20002, 730001, 2)) {
            // Entered as 10002, who sends the gifts below.
            VoiceRoomFragment room = enterWithOwnerSeated(owner, "10002", "654321");

            tap(room.giftIcon);
            RecyclerView seats = room.giftPanel.findViewById(R.id.rv_seat_users);
            await(() -> seats.getChildCount() == 1);
            // The only seated user, the owner, becomes the recipient.
            tap(seats.getChildAt(0));
            assertEquals("送给：月亮不睡我不睡", shown(room.giftPanel, R.id.tv_send_user).trim());
            TextView send = room.giftPanel.findViewById(R.id.btn_send_gift);
            pickGift(room, "玫瑰");
            tap(send);
            // Each send reaches the owner as a 31023 packet. After the first one the button reads
            // 连送 and sends the same gift again.
            await(() -> owner.received(31023).size() == 1);
            assertEquals("连送", send.getText().toString());
            tap(send);
            await(() -> owner.received(31023).size() == 2);
            tap(room.giftSendController.getQuickSendGift());
            await(() -> owner.received(31023).size() == 3);
            // The packet starts with three ints: 1, then the sender 10002, then the receiver
            // 20002.
            ByteBuffer gift = owner.last(31023);
            assertEquals(1, gift.getInt());
            assertEquals(10002, gift.getInt());
            assertEquals(20002, gift.getInt());

            pickGift(room, "跑车");
            tap(send);
            // A bigger gift plays in the effect container.
            await(() -> room.effectContainer.getVisibility() == View.VISIBLE);

            pickGift(room, "盲盒");
            // Picking 盲盒 already shows the blind box icon, and the more menu's 盲盒 item is chosen
            // before sending.
            assertEquals(View.VISIBLE, room.blindBoxIcon.getVisibility());
            tap(room.requireView().findViewById(R.id.iv_voice_more));
            pick("盲盒");
            tap(send);
            // Sending opens a dialog with the box's progress and what came out of it.
            await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("进度 1/10\n开出 玫瑰 × 1"));
            ShadowDialog.getLatestDialog().dismiss();

            pickGift(room, "烟花");
            tap(send);
            await(() -> room.fireworkBox != null && room.fireworkBox.getVisibility() == View.VISIBLE);
            assertTrue(shown(room, R.id.recycler_message).contains("小橘子：点燃了烟花"));
            // Tapping the firework box sends a room chat line that the owner hears as type 20007,
            // and the box then hides.
            tap(room.fireworkBox);
            await(() -> owner.last(20007) != null && said(owner, 20007).equals("小橘子抢到了烟花宝箱"));
            await(() -> room.fireworkBox.getVisibility() == View.GONE);
        }
    }

    @Test
    public void dialogsOfTheRoomNoticeUserCardShareUpMicListAndExitConfirm() throws Exception {
        Screens.startBackend();
        try (Rooms.OtherUser owner = new Rooms.OtherUser(20002, 730001, 2)) {
            VoiceRoomFragment room = enterWithOwnerSeated(owner);

            tap(room.roomPublicLayout);
            assertTrue(dialogTexts().contains("月亮的夜聊电台\n夜聊电台每晚十点开播，欢迎上麦聊天"));
            ShadowDialog.getLatestDialog().dismiss();

            tap(room.playerHead);
            assertTrue(dialogTexts(), dialogTexts().contains("月亮不睡我不睡（Lv.0） ID 20002"));
            ShadowDialog.getLatestDialog().dismiss();
            tap(seat(room, "1号麦 月亮不睡我不睡"));
            pick("送礼");
            // The seat menu's 送礼 opens the gift panel with that seat already chosen.
            await(() -> room.giftPanel.isShowing());
            assertEquals("送给：月亮不睡我不睡", shown(room.giftPanel, R.id.tv_send_user).trim());
            tap(room.giftIcon);

            tap(room.requireView().findViewById(R.id.iv_voice_more));
            pick("分享");
            await(() -> room.shareDialog.getView() != null);
            tap(room.shareDialog.requireView().findViewById(R.id.share_weibo));
            // A one-element array, because the lambda cannot assign a local variable. Started
            // intents are taken one by one until the one for WeiboShareActivity turns up.
            Intent[] weibo = new Intent[1];
            await(() -> {
                Intent next = Screens.nextStarted();
                if (next != null && next.getComponent().getClassName().endsWith("WeiboShareActivity")) {
                    weibo[0] = next;
                }
                return weibo[0] != null;
            });
            assertTrue(weibo[0].getStringExtra("weibo_url"),
                    weibo[0].getStringExtra("weibo_url").contains("?Idx=730001&UserIdx=10001&shareuseridx=10001&type=7"));

            tap(room.upRoomIcon);
            await(() -> owner.users(31020).size() == 1 && room.roomViewModel.isUpMicUser(10001));
            tap(room.upRoomIcon);
            assertTrue(dialogTexts().contains("麦序（1人）\n快乐星球"));
            // The negative button of the queue dialog takes 10001 out of the queue.
            press(DialogInterface.BUTTON_NEGATIVE);
            await(() -> owner.users(31020).isEmpty());

            tap(room.upRoomIcon);
            await(() -> owner.users(31020).size() == 1);
            // The owner's 31017 packet naming 10001 seats him, which shows the voice button.
            owner.send(31017, 20002, 10001, -1);
            await(() -> room.voiceButton.getVisibility() == View.VISIBLE);
            tap(room.requireView().findViewById(R.id.iv_close));
            assertTrue(dialogTexts().contains("你确定要退出房间吗？退出房间将失去麦位"));
            // Closing while seated needs this confirmation, and confirming finishes the activity.
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void roomCardOfAPlainVoiceRoomListsTheOwnersGuardsAndOpensTheirCards() {
        VoiceRoomFragment room = enter("10002", "654321",
                RoomActivity.getVoiceIntent(Screens.app(), 730003, 1, "快乐星球的语音房", "", 10001));
        tap(room.playerHead);
        // The room card lists the owner's guards, and picking one opens that user's card.
        await(() -> dialogTexts().contains("快乐星球的语音房\n小橘子"));
        pick("小橘子");
        await(() -> dialogTexts().contains("小橘子（Lv.") && dialogTexts().contains("ID 10002"));
    }

    @Test
    public void aRoomWithAPasswordAsksForItAndLetsInOnlyWithTheRightOne() throws Exception {
        // open and not enter: this room waits for its password, so its member count stays at zero
        // until then.
        VoiceRoomFragment room = open("10001", "123456",
                RoomActivity.getVoiceIntent(Screens.app(), 730002, 1, "半夏的歌房", "", 20012));
        await(() -> controller.get().findViewById(R.id.et_voice_pwd) != null);
        EditText input = controller.get().findViewById(R.id.et_voice_pwd);
        // Counts the room/20001 requests made so far, so the wait below can tell when the next
        // request has been made.
        int tries = Collections.frequency(Screens.backendRequests(), "room/20001");
        input.setText("0000");
        tap(controller.get().findViewById(R.id.btn_voice_pwd_ok));
        await(() -> Collections.frequency(Screens.backendRequests(), "room/20001") == tries + 1);
        // Gives the reply to the wrong password time to reach the main thread before checking that
        // the room was not entered.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(entered(room));
        // The right password lets the same screen in.
        input.setText("1234");
        tap(controller.get().findViewById(R.id.btn_voice_pwd_ok));
        await(() -> entered(room));
    }

    /** Presses this button of the dialog on top. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the main thread run what the button's listener posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void gameIconOpensTheServersGameWithItsBridgeAndClosesAndOpensAgain() {
        VoiceRoomFragment room = enter("10001", "123456",
                RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002));
        // The game label stays hidden in this room.
        assertEquals(View.GONE, room.requireView().findViewById(R.id.tv_voice_game).getVisibility());
        View icon = room.requireView().findViewById(R.id.iv_game_person);
        View container = controller.get().findViewById(R.id.game_con);
        // The expected page is built from the happy.server property, the user, the socket's token
        // and the room id.
        String page = System.getProperty("happy.server") + "Web/MiaoGame.aspx?userIdx=10001&token="
                + BaseSocket.getInstance().getToken() + "&roomid=730001";
        // Done twice so that opening again after closing is covered.
        for (int open = 0; open < 2; open++) {
            tap(icon);
            GameFragment game = (GameFragment) controller.get().getSupportFragmentManager().findFragmentByTag("GameFragment");
            await(() -> GameFragment.isGameShown() && game.getView() != null);
            assertEquals(page, GameFragment.getGameUrlState().getValue());
            assertEquals(View.VISIBLE, container.getVisibility());
            // The page calls the object registered on the web view under the name "android";
            // calling closeGame directly does what the page would do.
            JsInjection bridge = (JsInjection) shadowOf((WebView) game.requireView()).getJavascriptInterface("android");
            bridge.closeGame();
            await(() -> container.getVisibility() == View.GONE && !GameFragment.isGameShown());
        }
    }

    /** Picks the gift with this name in the gift panel. */
    private static void pickGift(VoiceRoomFragment room, String name) {
        RecyclerView gifts = room.giftPanel.findViewById(R.id.rv_gifts);
        // Waits until the gift is listed, then taps the first item whose texts contain the name.
        await(() -> texts(gifts).contains(name));
        for (int i = 0; i < gifts.getChildCount(); i++) {
            if (texts(gifts.getChildAt(i)).contains(name)) {
                tap(gifts.getChildAt(i));
                return;
            }
        }
    }

    /** Types the line into the room's input and sends it. */
    private static void say(VoiceRoomFragment room, String line) {
        // The talk icon opens the input before text can be typed into it.
        tap(room.publicTalkIcon);
        ((TextView) room.requireView().findViewById(R.id.edit_input)).setText(line);
        tap(room.requireView().findViewById(R.id.btn_send));
    }

    /** The text of the last chat line of this type the client heard. */
    private static String said(Rooms.OtherUser client, int type) {
        // The last packet of this type is read as a Chat struct, and its content is returned.
        return StructUtils.fromStruct(client.last(type), Chat.class).getContent();
    }

    @Test
    public void enteringFillsSeatsUsersNoticeTopLineAndGuardSeat() throws Exception {
        Screens.startBackend();
        try (Rooms.OtherUser owner = new Rooms.OtherUser(20002, 730001, 2)) {
            owner.send(31021, 20002);
            owner.send(31017, 20002, 20002, -1);
            await(() -> owner.users(31004).size() == 1);

            VoiceRoomFragment room = enter("10001", "123456",
                    RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002));
            await(() -> shown(room, R.id.ll_seat).contains("1号麦 月亮不睡我不睡"));
            RecyclerView users = room.requireView().findViewById(R.id.recycler_room_user);
            // Two users: the seated owner and 10001.
            await(() -> users.getAdapter().getItemCount() == 2);
            String screen = shown(room, R.id.rl_play);
            assertTrue(screen, screen.contains("2人"));
            assertTrue(screen, screen.contains("今晚十点，不见不散"));
            assertTrue(screen, screen.contains("月亮的夜聊电台\n夜聊电台每晚十点开播，欢迎上麦聊天"));
            assertEquals(View.VISIBLE, room.guardSeat.getVisibility());
            // The guard seat shows, and its user becomes 10001.
            await(() -> room.guardUserIdx == 10001);
        }
        // By now the owner's client has been closed, so the room must drop him from the seat and
        // the user list. The fragment is fetched from the activity again because the earlier
        // variable is out of scope.
        VoiceRoomFragment room = controller.get().getVoiceRoomFragment();
        await(() -> !shown(room, R.id.ll_seat).contains("月亮不睡我不睡"));
        await(() -> ((RecyclerView) room.requireView().findViewById(R.id.recycler_room_user)).getAdapter().getItemCount() == 1);
    }
}
