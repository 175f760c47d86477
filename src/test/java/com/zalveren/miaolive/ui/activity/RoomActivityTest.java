/*
 * Robolectric tests of RoomActivity: entering a live room from the home list, chat over the room
 * socket in both directions, swiping to the next room, a room the server refuses, chat and voice
 * room types with the room game, and a chat error that arrives before the room fragment is
 * attached. Each test keeps its ActivityController in room, and tearDown closes whatever room
 * holds last. A test that opens a second screen closes the first itself before reassigning room. A
 * Rooms.OtherUser is a second client joined to a room by user and room id; try-with-resources
 * closes it even when an assertion fails.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.arch.core.internal.SafeIterableMap;

import com.tg.base.model.Anchor;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.Rooms;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.majia.grape.GrapeHostActivity;
import com.zalveren.miaolive.manager.AlbumManager;
import com.zalveren.miaolive.model.NewVoiceGame;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.VideoFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment.GameType;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    /**
     * Reassigned whenever a test opens another room, so tearDown closes only the latest one.
     */
    private ActivityController<RoomActivity> room;

    @Before
    public void setUp() {
        Screens.startBackend();
        Rooms.signIn("10001");
    }

    @After
    public void tearDown() {
        Rooms.close(room);
    }

    @Test
    public void viewerEntersTheLiveRoomTappedOnTheGrapeHome() {
        // Tapping the first hot anchor on the home screen yields the Anchor that the room is
        // entered with.
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        RoomActivity activity = room.get();
        RoomViewModel model = activity.liveRoom;
        assertEquals(620035, model.getAnchor().getRoomId());
        assertNotNull(model.findAnchorById(20035));
        LiveBroadcastFragment live = activity.getLiveBroadcastFragment();
        assertSame(live, activity.getSupportFragmentManager().findFragmentByTag("LiveBroadcastFragment"));
        VideoFragment video = (VideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_container);
        // The player's stream address ends in the room id, as /live/<roomId>.flv.
        assertTrue(Rooms.text(video.requireView(), R.id.tv_stream).endsWith("/live/620035.flv"));
        TopLayerFragment overlay = live.getMainDialogFragment().getTopLayerFragment();
        assertTrue(overlay.isAdded());
        assertEquals("山有木兮", Rooms.text(overlay.requireView(), R.id.tv_anchor_name));
        // The viewer and the live anchor.
        assertEquals("2", Rooms.text(overlay.requireView(), R.id.tv_online_count));
    }

    @Test
    public void chatLinesGoBothWaysThroughTheRoomSocket() throws Exception {
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        View screen = room.get().getWindow().getDecorView();
        // Waiting for the welcome line ensures the room has joined before another user arrives.
        Screens.await(() -> Screens.texts(screen).contains("欢迎来到山有木兮的直播间"));
        try (Rooms.OtherUser other = new Rooms.OtherUser(10002, 620035)) {
            // The other user must be in the room model first, so that their line is shown under
            // their nickname.
            Screens.await(() -> room.get().liveRoom.findRoomUserById(10002) != null);
            other.say("晚上好呀");
            // Incoming chat is shown as nickname, full-width colon, then the text.
            Screens.await(() -> Screens.texts(screen).contains("小橘子：晚上好呀"));

            screen.findViewById(R.id.iv_chat).performClick();
            ((EditText) screen.findViewById(R.id.edit_input)).setText("大家好");
            screen.findViewById(R.id.btn_send).performClick();
            // Both sides are checked: the other client got message code 20007 with the text, and
            // the sender's own screen echoes it under its own nickname.
            Screens.await(() -> other.heard(20007, "大家好") && Screens.texts(screen).contains("快乐星球：大家好"));
        }
    }

    @Test
    public void swipeOpensTheNextRoomAndClosingLeavesIt() throws Exception {
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        RoomActivity activity = room.get();
        try (Rooms.OtherUser first = new Rooms.OtherUser(10002, 620035)) {
            Screens.await(() -> activity.liveRoom.findRoomUserById(10002) != null);
            View slide = activity.findViewById(R.id.room_root);
            // The swipe moves the room to the next anchor in the activity's anchorList.
            swipeUp(slide);
            Anchor next = activity.anchorList.get(1);
            // Moving rooms is proven from both ends: the user left behind sees 10001 leave, and
            // 10001 appears in the new room's model.
            Screens.await(() -> first.sawLeave(10001) && activity.liveRoom.findRoomUserById(10001) != null);
            assertEquals(next.getRoomId(), activity.liveRoom.getAnchor().getRoomId());
            View video = activity.getSupportFragmentManager().findFragmentById(R.id.video_container).requireView();
            assertTrue(Rooms.text(video, R.id.tv_stream).endsWith("/live/" + next.getRoomId() + ".flv"));
            View overlay = activity.getLiveBroadcastFragment().getMainDialogFragment().getTopLayerFragment().requireView();
            assertEquals(next.getAnchorName(), Rooms.text(overlay, R.id.tv_anchor_name));

            // A second client in the new room confirms that closing leaves this room and not only
            // the first.
            try (Rooms.OtherUser second = new Rooms.OtherUser(10003, next.getRoomId())) {
                Screens.await(() -> activity.liveRoom.findRoomUserById(10003) != null);
                overlay.findViewById(R.id.iv_close).performClick();
                Screens.await(() -> second.sawLeave(10001));
                assertTrue(activity.isFinishing());
            }
        }
    }

    /**
     * Fakes a finger drag up the middle of the view, from 80% down to 20% of its height, using
     * four events 50 ms apart that share down time t. For a height of 1000 the events are down at
     * 800, move to 500, move to 200 and up at 200. If the view has not been laid out, its height
     * is 0, every y is 0 and no drag takes place.
     */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * 0.8f;
        float to = view.getHeight() * 0.2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void aRoomTheServerRefusesClosesWithItsMessage() {
        // An anchor whose room the backend does not know; the activity has to finish by itself and
        // show the server's message.
        Anchor gone = new Anchor();
        gone.setRoomId(699999);
        gone.setServerId(1);
        gone.setUserIdx(29999);
        // setup() takes the activity through create, start, resume and visible before the test
        // waits.
        room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(Screens.app(), gone)).setup();
        Screens.await(() -> room.get().isFinishing());
        assertEquals("房间不存在或已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomTypesAndTheGameIconFillTheirContainers() {
        room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getIntent(Screens.app(), 720001, 1, "聊天室", "")).setup();
        assertTrue(room.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ChatRoomFragment);
        // The chat room is closed before room is reassigned, since tearDown closes only the last
        // controller.
        Rooms.close(room);
        // The grape screen has the server's switches loaded, the room game's among them.
        Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        Screens.await(() -> AlbumManager.getInstance().getConfig(SwitchId.GAME_MIAO_FUN) != null);
        room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002)).setup();
        RoomActivity activity = room.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof VoiceRoomFragment);
        View game = activity.findViewById(R.id.iv_game_person);
        // The icon is expected to be shown once the switches loaded above are in place.
        assertTrue(game.isShown());
        game.performClick();
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.game_con) instanceof GameFragment);
        String page = GameFragment.getGameUrlState().getValue();
        // The game page address carries the room id of the voice room, 730001.
        assertTrue(page.contains("Web/MiaoGame.aspx") && page.contains("roomid=730001"));
        // The container has a positive height while the game shows.
        assertTrue(activity.findViewById(R.id.game_con).getLayoutParams().height > 0);
        // Closed and opened again, the game's close is watched as often as before.
        int watchers = gameCloseWatchers();
        GameFragment shown = (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.game_con);
        ((JsInjection) shadowOf((WebView) shown.requireView()).getJavascriptInterface("android")).closeGame();
        Screens.await(() -> !GameFragment.isGameShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.performClick();
        Screens.await(GameFragment::isGameShown);
        assertEquals(watchers, gameCloseWatchers());
    }

    @Test
    public void aRoomGameOpensByItsAddressAndOneWithoutIsLeft() {
        room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002)).setup();
        VoiceRoomFragment voice = (VoiceRoomFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        NewVoiceGame game = new NewVoiceGame(GameType.ROOM_HALF_GAME);
        // The first game of the room has no address: nothing loads.
        voice.openVoiceGame(game);
        Screens.await(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.game_con) != null);
        // A game without an address loads about:blank.
        assertEquals("about:blank", GameFragment.getGameUrlState().getValue());
        // One with an address and no picture opens.
        game.setGame_url(System.getProperty("happy.server") + "Web/MiaoGame.aspx");
        voice.openVoiceGame(game);
        Screens.await(GameFragment::isGameShown);
        // The fragment appends its query to the game address, starting with menuType=0.
        assertTrue(GameFragment.getGameUrlState().getValue().startsWith(game.getGame_url() + "?menuType=0&"));
        room.get().closeGame();
        Screens.await(() -> room.get().findViewById(R.id.game_con).getVisibility() == View.GONE);
    }

    /**
     * Runs once for a chat room intent and once for a voice room intent; each pass first closes
     * the previous controller.
     */
    @Test
    public void aChatErrorBeforeTheRoomsFragmentIsAttachedLeavesTheRoomOpening() {
        for (Intent intent : new Intent[] {RoomActivity.getIntent(Screens.app(), 720001, 1, "聊天室", ""),
                RoomActivity.getVoiceIntent(Screens.app(), 730001, 1, "月亮的夜聊电台", "", 20002)}) {
            Rooms.close(room);
            // create() alone leaves the fragment transaction committed but not yet attached, which
            // is the moment the error has to hit.
            room = Robolectric.buildActivity(RoomActivity.class, intent).create();
            // The room's fragment is committed but not attached yet.
            room.get().handleErrorMessage(new Parameter(100, "发言太频繁"));
            room.start().postCreate(null).resume().visible();
            // After the rest of the lifecycle runs, the room fragment must still be added, so the
            // early error did not stop it attaching.
            assertTrue(room.get().getSupportFragmentManager().findFragmentById(R.id.main_container).isAdded());
        }
    }

    /** How many watch the game's close. */
    private static int gameCloseWatchers() {
        // Reads the private observer map of the state returned by getGameClosedState through
        // reflection; its size is the number of registered observers.
        SafeIterableMap<?, ?> observers = ReflectionHelpers.getField(GameFragment.getGameClosedState(), "mObservers");
        return observers.size();
    }
}
