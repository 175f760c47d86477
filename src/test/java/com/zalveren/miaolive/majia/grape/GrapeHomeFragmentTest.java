/*
 * Robolectric tests of the home tab in GrapeHostActivity for a signed-in user. They check that the
 * banner and hot anchors load, and that tapping a banner, a hot anchor, search or messages starts
 * the right screen with the right extras. Started intents are read back through
 * Screens.nextStarted instead of launching the screens.
 */
package com.zalveren.miaolive.majia.grape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tg.base.model.Anchor;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.Rooms;
import com.zalveren.miaolive.ui.activity.ImMessageActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SearchActivity;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class GrapeHomeFragmentTest {

    @Before
    public void setUp() {
        Screens.startBackend();
        Rooms.signIn("10001");
    }

    @Test
    public void homeShowsBannerAndHotAnchorsAndTheirRoomsOpen() {
        GrapeHostActivity home = Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        View banner = home.findViewById(R.id.ad_banner_view_page2);
        // The banner must be visible and the hot list must show an anchor name before any tap.
        Screens.await(() -> banner.getVisibility() == View.VISIBLE
                && Screens.texts(home.getWindow().getDecorView()).contains("山有木兮"));
        View root = home.getWindow().getDecorView();
        // Measures and lays out the whole window at 1080 by 1920 so the banner's image view has a
        // size and takes the click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The first banner is the most watched live room; a tap opens it.
        ((View) banner.findViewById(R.id.iv_banner)).performClick();
        // The room to enter is passed as the "enter_room" extra.
        Anchor ad = Screens.nextStarted().getParcelableExtra("enter_room");
        assertEquals(620035, ad.getRoomId());
        assertEquals(20035, ad.getUserIdx());

        // Taps the second hot anchor and returns the intent it starts.
        Intent room = Rooms.tapHotAnchor(1);
        Anchor anchor = room.getParcelableExtra("enter_room");
        // "follow_list" carries the hot list in order, so the tapped anchor's room is at the same
        // index, 1.
        ArrayList<Anchor> swipeOrder = room.getParcelableArrayListExtra("follow_list");
        assertEquals("西瓜妹妹", anchor.getAnchorName());
        assertTrue(anchor.isLegal());
        assertEquals(anchor.getRoomId(), swipeOrder.get(1).getRoomId());
        // A default of -1 tells a missing extra apart from room type 0.
        assertEquals(0, room.getIntExtra("room_type", -1));
    }

    @Test
    public void searchAndMessageEntriesOpenTheirScreens() {
        GrapeHostActivity home = Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        home.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        home.findViewById(R.id.rl_message).performClick();
        assertEquals(ImMessageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
