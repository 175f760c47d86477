/*
 * Robolectric tests of the live broadcast side of RoomActivity. Covered are an anchor going live
 * and ending, PK invitations and early-end requests, back during and after a PK, a viewer whose
 * anchor goes down, and the real-name check before going up on an invite. Anchor tests call
 * openOwnRoom, then start, then optionally acceptPk, in that order, because each waits on state
 * the previous one sets up. Socket traffic runs through Rooms.OtherUser by numeric message code,
 * with bodies built as ByteBuffers and read back by absolute offsets. tearDown closes room, and
 * the PK tests call BaseSocket.downPhone in finally.
 */
package com.zalveren.miaolive.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tg.base.model.Anchor;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.Rooms;
import com.zalveren.miaolive.live.LiveFragment;
import com.zalveren.miaolive.live.PkLiveFragment;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ClickUtils;
import com.zalveren.miaolive.util.MmkvStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.List;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastFragmentTest {
    /**
     * The PK tests grant these before the room opens; the first test grants them only while the
     * ask dialog is up, so that it sees the ask.
     */
    private static final String[] LIVE_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Set inside openOwnRoom or by a viewer test, and closed by tearDown.
     */
    private ActivityController<RoomActivity> room;

    @Before
    public void setUp() {
        Screens.startBackend();
        // No click of an earlier test is recent, as in a fresh process (each test's clock starts anew).
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -500L);
    }

    @After
    public void tearDown() {
        Rooms.close(room);
    }

    @Test
    public void anchorGoesLiveInHisRoomAndEndsOnHisEndScreen() throws Exception {
        RoomActivity activity = openOwnRoom();
        // Camera, microphone and location are asked for first; the user allows them.
        AlertDialog ask = dialogSaying("开播需要开启摄像头、麦克风和定位权限");
        shadowOf(Screens.app()).grantPermissions(LIVE_PERMISSIONS);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveFragment publisher = start(activity);
        assertTrue(((TextView) publisher.requireView()).getText().toString()
                .matches("(?s)推流：rtmp://127\\.0\\.0\\.1:\\d+/live/620004\\?token=[0-9a-f]{32}\n.*"));
        try (Rooms.OtherUser viewer = new Rooms.OtherUser(10002, 620004)) {
            // The viewer's first 20003 message and its entry in the room model show that both ends
            // see each other.
            Screens.await(() -> !viewer.received(20003).isEmpty() && activity.liveRoom.findRoomUserById(10002) != null);
            assertEquals(1, viewer.received(20003).get(0).getInt());
            // The broadcaster's side menu sets the chat's font size, kept for his next live.
            overlay(activity).findViewById(R.id.iv_more).performClick();
            shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_font_size).performClick();
            PopupWindow fonts = shadowOf(Screens.app()).getLatestPopupWindow();
            assertTrue(fonts.isShowing());
            fonts.getContentView().findViewById(R.id.tv_font_huge).performClick();
            // The huge size is stored as 18 under "font_size_new", which is what carries it over
            // to the next live.
            assertEquals(18, MmkvStore.getInt("font_size_new", -1));
            fonts.dismiss();

            overlay(activity).findViewById(R.id.iv_close).performClick();
            dialogSaying("确定结束直播吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.await(() -> shown(activity, R.id.main_container) instanceof EndLiveFragment);
            // The end screen alone is not enough; the publisher must also have stopped.
            assertFalse(publisher.isPublishing());
            // The viewer is told of the end by message 20015, whose first int is the anchor id
            // 20004.
            assertEquals(20004, viewer.received(20015).get(0).getInt());
            assertEquals("本场观众 2 人", Rooms.text(activity.findViewById(R.id.main_container), R.id.tv_end_info));
        }
    }

    @Test
    public void anotherAnchorsPkInviteRunsAPkThatEndsFromTheSocket() throws Exception {
        shadowOf(Screens.app()).grantPermissions(LIVE_PERMISSIONS);
        RoomActivity activity = openOwnRoom();
        start(activity);
        try (Rooms.OtherUser rival = new Rooms.OtherUser(20001, 620001)) {
            acceptPk(activity, rival);
            View pkRenderer = shown(activity, R.id.video_container).requireView();
            assertTrue(Rooms.text(pkRenderer, R.id.tv_pk_state).startsWith("对手：甜心小鹿"));
            View pkBar = overlay(activity).findViewById(R.id.tv_pk_from_name);
            Screens.await(pkBar::isShown);
            assertEquals("小鱼干", Rooms.text(overlay(activity), R.id.tv_pk_to_name));

            // The rival asks to end early: refused, the PK goes on; asked again, the anchor agrees: the PK
            // ends and his publisher is back.
            long order = rival.received(20613).get(0).getLong(32);
            // The body holds rival id, anchor id, room id, an int 0 and the order. With 0 the
            // anchor is asked to agree, while the back test sends 1 and waits for the PK to end
            // without answering any dialog.
            rival.send(20617, Rooms.OtherUser.body().putInt(20001).putInt(20004).putInt(620004).putInt(0).putLong(order));
            dialogSaying("甜心小鹿 请求提前结束PK").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Screens.await(() -> !rival.received(20642).isEmpty());
            // A refusal goes back as 20642, with the anchor id as its first int.
            assertEquals(20004, rival.received(20642).get(0).getInt());
            assertTrue(shown(activity, R.id.video_container) instanceof PkLiveFragment);
            rival.send(20617, Rooms.OtherUser.body().putInt(20001).putInt(20004).putInt(620004).putInt(0).putLong(order));
            dialogSaying("甜心小鹿 请求提前结束PK").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.await(() -> shown(activity, R.id.video_container) instanceof LiveFragment
                    && ((LiveFragment) shown(activity, R.id.video_container)).isPublishing());
            // Agreeing goes back as 20618, echoing the same order id.
            assertEquals(order, rival.received(20618).get(0).getLong());
            assertFalse(pkBar.isShown());

            // Asked once more, he refuses.
            rival.send(20628, Rooms.OtherUser.body().putInt(20004));
            dialogSaying("甜心小鹿 邀请你PK").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Screens.await(() -> !rival.received(20630).isEmpty());
            // The refusal of an invite goes back as 20630, carrying 2 in the int at byte offset 4.
            assertEquals(2, rival.received(20630).get(0).getInt(4));
        } finally {
            // Runs even when an assertion fails.
            BaseSocket.getInstance().downPhone();
        }
    }

    @Test
    public void backIsRefusedDuringAPkAndAsksToEndTheLiveAfterIt() throws Exception {
        shadowOf(Screens.app()).grantPermissions(LIVE_PERMISSIONS);
        RoomActivity activity = openOwnRoom();
        start(activity);
        try (Rooms.OtherUser rival = new Rooms.OtherUser(20001, 620001)) {
            acceptPk(activity, rival);
            // true means the activity consumed back, so it neither finished nor asked anything.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals("连麦中，暂时无法离开", ShadowToast.getTextOfLatestToast());
            // The rival ends the PK; back now asks to end the live.
            long order = rival.received(20613).get(0).getLong(32);
            rival.send(20617, Rooms.OtherUser.body().putInt(20001).putInt(20004).putInt(620004).putInt(1).putLong(order));
            Screens.await(() -> shown(activity, R.id.video_container) instanceof LiveFragment);
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialogSaying("确定结束直播吗？");
        } finally {
            BaseSocket.getInstance().downPhone();
        }
    }

    @Test
    public void aLiveEndedDuringAPkPublishesNoMore() throws Exception {
        shadowOf(Screens.app()).grantPermissions(LIVE_PERMISSIONS);
        RoomActivity activity = openOwnRoom();
        start(activity);
        try (Rooms.OtherUser rival = new Rooms.OtherUser(20001, 620001)) {
            acceptPk(activity, rival);
            overlay(activity).findViewById(R.id.iv_close).performClick();
            dialogSaying("确定结束直播吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Going down ends the PK too; its end finds the live over and brings back no publisher.
            Screens.await(() -> shown(activity, R.id.main_container) instanceof EndLiveFragment
                    && activity.getLiveBroadcastFragment().getPkLiveFragment() == null);
            // No publisher is left registered under its class name tag.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(LiveFragment.class.getSimpleName()));
        }
    }

    @Test
    public void aViewerSeesTheOtherAnchorsWhenHisAnchorGoesDown() throws Exception {
        Rooms.signIn("10001");
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        RoomActivity activity = room.get();
        try (Rooms.OtherUser anchor = new Rooms.OtherUser(20035, 620035)) {
            Screens.await(() -> activity.liveRoom.findRoomUserById(20035) != null);
            // Message 20011 carrying the anchor's own id takes the viewer to the watch end screen.
            anchor.send(20011, Rooms.OtherUser.body().putInt(20035));
            Screens.await(() -> shown(activity, R.id.main_container) instanceof WatchEndFragment);
            assertEquals("主播下播了，去看看其他主播吧", Rooms.text(activity.findViewById(R.id.main_container), R.id.tv_end_info));
            anchor.send(20009, Rooms.OtherUser.body().putInt(20035).putInt(1));
            // Sent 20009 with the anchor's own id and 1, the viewer's client answers with message
            // 20010.
            Screens.await(() -> !anchor.received(20010).isEmpty());
        }
    }

    @Test
    public void goingUpOnAnAnchorsInviteNeedsTheRealNameCheck() throws Exception {
        Rooms.signIn("10001");
        // His profile (no real name) in place of an earlier test's anchor's
        Screens.await(() -> !User.get().getRealNameAuth().isRealNameAuth());
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        RoomActivity activity = room.get();
        try (Rooms.OtherUser anchor = new Rooms.OtherUser(20035, 620035)) {
            Screens.await(() -> activity.liveRoom.findRoomUserById(20035) != null);
            // The same 20009 addressed to the viewer's id 10001 shows the invite to go up.
            anchor.send(20009, Rooms.OtherUser.body().putInt(10001).putInt(1));
            dialogSaying("邀请你连麦").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            dialogSaying("开播前需要完成实名认证").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent next = Screens.nextStarted();
            assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
            // The real-name screen is opened with isAuditFlag set, and the viewer does not go
            // live.
            assertTrue(next.getBooleanExtra("isAuditFlag", false));
            assertFalse(activity.liveRoom.isLive());
        }
    }

    /** The anchor 小鱼干 opens his own room to go live, as the room's intent builder is meant for. */
    private RoomActivity openOwnRoom() {
        Rooms.signIn("20004");
        // Opening the room before the profile's live URL has arrived would leave nothing to
        // publish to.
        Screens.await(() -> User.get().getLiveUrl() != null);
        Anchor own = new Anchor();
        own.setRoomId(620004);
        own.setServerId(1);
        own.setUserIdx(20004);
        own.setAnchorName("小鱼干");
        // The third argument of getIntent opens the room as its own anchor.
        room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(Screens.app(), own, true)).setup();
        // Runs the main looper's pending work so the room has finished its first setup before
        // tests continue.
        shadowOf(getMainLooper()).idle();
        return room.get();
    }

    /** The rival anchor invites to a PK and the anchor accepts; once the PK renderer shows and the PK has started. */
    private static void acceptPk(RoomActivity activity, Rooms.OtherUser rival) throws Exception {
        // The rival's first 20003 shows that the anchor's room is live before the invite 20600 is
        // sent.
        Screens.await(() -> !rival.received(20003).isEmpty());
        rival.send(20600, Rooms.OtherUser.body().putInt(20004));
        dialogSaying("甜心小鹿 邀请你PK").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Done only when both the PK renderer is in the video container and the rival has received
        // 20613, whose order later steps read.
        Screens.await(() -> shown(activity, R.id.video_container) instanceof PkLiveFragment
                && !rival.received(20613).isEmpty());
    }

    /** Taps start on the setup dialog; the publisher, once it publishes. */
    private static LiveFragment start(RoomActivity activity) {
        // Waits for the setup dialog fragment, found by its tag, before pressing its positive
        // button.
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentByTag("LiveDialogFragment") != null);
        DialogFragment setup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveDialogFragment");
        ((AlertDialog) setup.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The publisher is read straight after the tap, so the tap has to put it into the video
        // container at once.
        LiveFragment publisher = (LiveFragment) shown(activity, R.id.video_container);
        Screens.await(publisher::isPublishing);
        return publisher;
    }

    private static Fragment shown(RoomActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static View overlay(RoomActivity activity) {
        return activity.getLiveBroadcastFragment().getMainDialogFragment().getTopLayerFragment().requireView();
    }

    /**
     * Waits until the latest dialog is showing and contains the text anywhere in its window; a
     * dialog of another type would fail the cast below.
     */
    private static AlertDialog dialogSaying(String text) {
        Screens.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(text);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
