/*
 * Checks what sharing a live room from its share sheet does for a second user in the room. Setup
 * signs in as 10001, enters the first hot anchor's room, lets user 10002 join, and waits until the
 * room lists that user. share() then opens the sheet from the room's top layer and taps one
 * platform. Each result is read from the buffers the second user receives under 20052.
 */
package com.zalveren.miaolive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.Rooms;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.third.share.FacebookShare;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WeiboShareActivity;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private ActivityController<RoomActivity> room;
    private Rooms.OtherUser other;

    @Before
    public void setUp() throws Exception {
        Screens.startBackend();
        Rooms.signIn("10001");
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        // Joins as a second user whose received buffers the tests read; the wait below keeps a
        // test from sharing before the room knows of this user.
        other = new Rooms.OtherUser(10002, 620035);
        Screens.await(() -> room.get().liveRoom.findRoomUserById(10002) != null);
    }

    @After
    public void tearDown() throws Exception {
        other.close();
        Rooms.close(room);
    }

    @Test
    public void aQqShareOfTheRoomIsToldToTheRoom() {
        share(R.id.share_qq);
        // Waits for the first buffer, then reads its first two ints in order; getInt advances the
        // buffer's position, so the asserts must stay in this order, and the second int is the
        // signed-in user 10001.
        Screens.await(() -> !other.received(20052).isEmpty());
        ByteBuffer shared = other.received(20052).get(0);
        assertEquals(20035, shared.getInt());
        assertEquals(10001, shared.getInt());
    }

    @Test
    public void eachOtherPlatformEndsAsTheRoomHandlesIt() {
        share(R.id.share_wechat);
        // WeChat and LINE each end in a toast saying the app is not installed; each wait checks
        // only the latest toast, so the LINE toast must come after the WeChat one.
        Screens.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        share(R.id.share_line);
        Screens.await(() -> "未安装LINE".equals(ShadowToast.getTextOfLatestToast()));

        share(R.id.share_weibo);
        WeiboShareActivity weibo = Screens.follow(WeiboShareActivity.class);
        // Exactly one buffer is expected at this point, the Weibo share's, once its screen has
        // finished.
        Screens.await(() -> weibo.isFinishing() && other.received(20052).size() == 1);

        // Facebook hands the link to the phone's share sheet; cancelled there, the room hears nothing.
        share(R.id.share_facebook);
        FacebookShare facebook = Screens.follow(FacebookShare.class);
        ShadowActivity.IntentForResult sheet = shadowOf(facebook).getNextStartedActivityForResult();
        // The link is read as EXTRA_TEXT of the intent nested as EXTRA_INTENT; sharetime may be
        // any run of digits, so only its presence is checked.
        String link = sheet.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.matches(".*/Web/Share\\.aspx\\?Idx=620035&UserIdx=10001&shareuseridx=10001&serverid=1"
                + "&sharetype=fb&sharetime=\\d+"));
        // Answering the sheet with RESULT_CANCELED and no data must close the Facebook screen at
        // once.
        shadowOf(facebook).receiveResult(sheet.intent, Activity.RESULT_CANCELED, null);
        assertTrue(facebook.isFinishing());
        share(R.id.share_facebook);
        FacebookShare again = Screens.follow(FacebookShare.class);
        // A second Facebook share is answered with RESULT_OK, and the count then has to reach two.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Screens.await(() -> other.received(20052).size() == 2);
    }

    /** Opens the room's share sheet and taps a platform. */
    private void share(int platform) {
        TopLayerFragment overlay = room.get().getLiveBroadcastFragment().getMainDialogFragment().getTopLayerFragment();
        overlay.requireView().findViewById(R.id.iv_share).performClick();
        // Lets the click add its dialog fragment before the fragment is looked up with its class's
        // simple name as the tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShareBottomDialogFragment sheet = (ShareBottomDialogFragment) overlay.getChildFragmentManager()
                .findFragmentByTag(ShareBottomDialogFragment.class.getSimpleName());
        sheet.requireView().findViewById(platform).performClick();
        // Waiting until the sheet is gone keeps the next share() from finding this same sheet
        // again.
        Screens.await(() -> !sheet.isAdded());
    }
}
