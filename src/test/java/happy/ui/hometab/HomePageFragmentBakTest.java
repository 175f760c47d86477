/*
 * Robolectric tests of the home tab of MainActivity, signed in as account 10001 unless a test
 * switches accounts. The list helper waits until a RecyclerView's adapter holds an exact item
 * count. The refresher helper reads the pull_scroll_refresh view's listener by reflection, so
 * tests call onRefresh and onLoadMore directly rather than faking drags. The after helper moves
 * the main looper's clock on so delayed work runs. Together they cover the hall lists and live
 * grid, a sticky list posted before the tab opens, refresh, paging, the grid span toggle, search,
 * the follow list and stealth room entry.
 */
package happy.ui.hometab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalveren.hz.paopao8.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import happy.LiveShowActivity;
import happy.Screens;
import happy.SearchActivity;
import happy.entity.AVConfig;
import happy.entity.LiveResult;
import happy.entity.MessageEvent;
import happy.http.ApiClient;
import happy.ui.AnchorListActivityNew;
import happy.ui.MainActivity;
import happy.ui.MainActivityTest;
import happy.ui.anchor.AnchorDetailActivity;
import happy.util.NetworkUtil;
import happy.util.UrlUtil;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentBakTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Screens.startBackend();
        main = MainActivityTest.home("10001", "123456");
    }

    private RecyclerView list(int id, int count) {
        RecyclerView view = main.findViewById(id);
        // The count must match exactly, so a wait for 10 does not pass while the list holds 20.
        Screens.await(() -> view.getAdapter() != null && view.getAdapter().getItemCount() == count);
        return view;
    }

    private XRefreshView.XRefreshViewListener refresher() {
        // The listener is read from the private field named "listener" of the refresh view.
        return ReflectionHelpers.getField(main.findViewById(R.id.pull_scroll_refresh), "listener");
    }

    private static void after(long ms) {
        // idleFor moves the looper clock forward and runs tasks posted with delays of up to ms
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void hallListsAndLiveGridComeFromServer() {
        list(R.id.rcv_hot, 10);
        list(R.id.rcv_new, 10);
        // Account 10001 has 4 followed anchors, and the follow row is shown.
        list(R.id.rcv_atten, 4);
        list(R.id.anchor_list_double, 15);
        assertTrue(main.findViewById(R.id.ll_attent).isShown());
        // Signing in again as 10003 must hide the follow row.
        main = MainActivityTest.home("10003", "888888");
        list(R.id.rcv_hot, 10);
        assertEquals(View.GONE, main.findViewById(R.id.ll_attent).getVisibility());
    }

    @Test
    public void aListPostedBeforeTheTabOpensIsShown() {
        ArrayList<LiveResult.DataBean> posted = new ArrayList<>();
        posted.add(new LiveResult.DataBean());
        // A sticky event with id 262 and one empty bean is posted first; EventBus keeps sticky
        // events, so a subscriber that registers later still gets it.
        EventBus.getDefault().postSticky(new MessageEvent(262, 1, null, posted));
        String server = UrlUtil.BASE_URL;
        // BASE_URL is a static field pointed at port 1 on loopback, so the server requests fail
        // and the grid can only hold the posted list; the finally block restores it for the other
        // tests.
        UrlUtil.BASE_URL = "http://127.0.0.1:1/";
        try {
            main = MainActivityTest.show(MainActivity.TYPE_MAIN);
            Screens.await(() -> ShadowToast.showedToast("推荐列表获取失败"));
        } finally {
            UrlUtil.BASE_URL = server;
        }
        // A single item means the grid shows the posted bean.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.anchor_list_double)).getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsHallLists() {
        list(R.id.rcv_hot, 10);
        ApiClient.init();
        // After ApiClient.init the hot list must reach 20 items; the refresh below must bring it
        // back to 10, which proves the list was reloaded rather than left as it was.
        list(R.id.rcv_hot, 20);
        refresher().onRefresh(true);
        after(400);
        list(R.id.rcv_hot, 10);
    }

    @Test
    public void loadMoreAppendsPagesUntilNoMore() {
        // Keeps the start position and count of the latest range inserted into the grid's adapter.
        int[] inserted = new int[2];
        list(R.id.anchor_list_double, 15).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        // With networkType 0, loading more shows the no-network toast; the test then sets 11 and
        // loads again.
        NetworkUtil.networkType = 0;
        refresher().onLoadMore(false);
        Screens.await(() -> "当前没有网络连接".equals(ShadowToast.getTextOfLatestToast()));
        NetworkUtil.networkType = 11;
        refresher().onLoadMore(false);
        after(200);
        list(R.id.anchor_list_double, 28);
        // The second page appends 13 items at position 15, giving 15 + 13 = 28.
        assertArrayEquals(new int[]{15, 13}, inserted);
        // A third load gets no more items and must show the "slowly enjoy" toast instead.
        refresher().onLoadMore(false);
        after(200);
        Screens.await(() -> "亲，美女再多，也要慢慢欣赏哦！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void layoutToggleSwitchesGridSpan() {
        // Each click on sdv_change_tab flips the same layout manager between 1 and 2 columns.
        GridLayoutManager grid = (GridLayoutManager) list(R.id.anchor_list_double, 15).getLayoutManager();
        main.findViewById(R.id.sdv_change_tab).performClick();
        assertEquals(1, grid.getSpanCount());
        main.findViewById(R.id.sdv_change_tab).performClick();
        assertEquals(2, grid.getSpanCount());
    }

    @Test
    public void searchFindsAnchorsByName() {
        main.findViewById(R.id.fl_hall_search).performClick();
        SearchActivity search = Screens.follow(SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.search_input)).setText("甜心");
        search.findViewById(R.id.search_button).performClick();
        // The backend has one anchor whose name contains "甜心"; its detail page must show name
        // 甜心小鹿, IDX 20001 and both levels.
        Screens.await(() -> results.getAdapter().getItemCount() == 1);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        AnchorDetailActivity detail = Screens.follow(AnchorDetailActivity.class);
        Screens.await(() -> Screens.texts(detail.getWindow().getDecorView())
                .contains("主播资料\n甜心小鹿\nIDX:20001\n主播等级:10  财富等级:0"));
        ((EditText) search.findViewById(R.id.search_input)).setText("没有这个主播");
        search.findViewById(R.id.search_button).performClick();
        Screens.await(() -> search.findViewById(R.id.nodata_search).isShown());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void followIconOpensFollowList() {
        // The stealth icon appears only after data loads asynchronously, so the test waits for it
        // before going on.
        Screens.await(() -> main.findViewById(R.id.sdv_strealth).isShown());
        main.findViewById(R.id.iv_atten).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(AnchorListActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("ListpageFollow", next.getStringExtra("act"));
        assertEquals("我的关注", next.getStringExtra("title"));
        // For account 10001 the follow list is opened with levelStrealth true.
        assertTrue(next.getBooleanExtra("levelStrealth", false));
    }

    @Test
    public void anchorClickEntersRoomStealthily() {
        // m_sIP is static, so clearing it keeps a value from an earlier test out of this room
        // entry.
        AVConfig.m_sIP = null;
        RecyclerView grid = list(R.id.anchor_list_double, 15);
        Screens.await(() -> main.findViewById(R.id.sdv_strealth).isShown());
        // Turning on stealth before the click makes the room show "隐身进入"; the first grid anchor is
        // 20035, with room number 620035.
        main.findViewById(R.id.sdv_strealth).performClick();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        String room = Screens.texts(Screens.follow(LiveShowActivity.class).getWindow().getDecorView());
        assertEquals(20035, AVConfig.peerid);
        // The room text must list the loopback address with the port that entering set in
        // AVConfig.m_nPort.
        assertTrue(room, room.contains("山有木兮") && room.contains("房间号:620035") && room.contains("隐身进入")
                && AVConfig.m_nPort > 0 && room.contains("\n127.0.0.1:" + AVConfig.m_nPort + "\n"));
    }
}
