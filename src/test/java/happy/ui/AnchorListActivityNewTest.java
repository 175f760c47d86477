/*
 * Robolectric tests for the hot anchor list screen, which each test reaches by signing in and
 * clicking the home tab's hot icon. setUp leaves the screen, its RecyclerView and its XRefreshView
 * in fields with the first page of 15 items loaded. Paging and refreshing are driven by calling
 * XRefreshView's private listener, fetched by reflection, instead of simulating pull gestures.
 * NetworkUtil.networkType is a static that the screen reads, so tests that change it put it back
 * to -1.
 */
package happy.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

import happy.Screens;
import happy.util.NetworkUtil;
import happy.util.UrlUtil;

@RunWith(RobolectricTestRunner.class)
public class AnchorListActivityNewTest {
    /**
     * The fields are set by setUp before every test and shared by the helpers below.
     */
    private AnchorListActivityNew screen;
    private RecyclerView list;
    private XRefreshView refresh;

    /** Opens the hot list from the home tab's hot icon, and waits for its first page (259). */
    @Before
    public void setUp() {
        Screens.startBackend();
        MainActivityTest.home("10001", "123456").findViewById(R.id.iv_hot).performClick();
        screen = Screens.follow(AnchorListActivityNew.class);
        list = screen.findViewById(R.id.rv_anchor_list);
        refresh = screen.findViewById(R.id.xrv_refresh);
        // 11 is the value MainActivityTest sees once Wi-Fi connects; one test sets 0 instead to
        // get the offline toast.
        NetworkUtil.networkType = 11;
        // Blocks until the first page of exactly 15 anchors is in the adapter.
        count(15);
        assertEquals("热门", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Polls through Screens.await until an adapter exists and holds exactly n items, so a
     * half-filled or extra page does not pass.
     */
    private void count(int n) {
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    }

    /**
     * Reads XRefreshView's private field named "listener", the screen's own callbacks, so a rename
     * of that field inside the library breaks every test here.
     */
    private XRefreshView.XRefreshViewListener listener() {
        return ReflectionHelpers.getField(refresh, "listener");
    }

    /**
     * Posted work and short delays only run once the main looper is advanced, hence the 200 ms
     * idle after the callback.
     */
    private void loadMore() {
        listener().onLoadMore(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void pagesLoadUntilNoMoreAndRefreshShowsTheFirstPageAgain() {
        loadMore();
        // The second page adds 13 anchors to the first 15, giving 28.
        count(28);
        // A third load finds no more pages: the screen shows its end-of-list toast and marks the
        // view's loadComplete flag.
        loadMore();
        Screens.await(() -> "亲，美女再多，也要慢慢欣赏哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue((boolean) ReflectionHelpers.getField(refresh, "loadComplete"));
        // Refreshing clears loadComplete and replaces the list with the first page again, 15 items
        // rather than 28.
        listener().onRefresh(true);
        Screens.await(() -> !(boolean) ReflectionHelpers.getField(refresh, "loadComplete"));
        assertEquals(15, list.getAdapter().getItemCount());
        // With networkType 0 a refresh stops at the no-connection toast.
        NetworkUtil.networkType = 0;
        listener().onRefresh(true);
        Screens.await(() -> "当前没有网络连接".equals(ShadowToast.getTextOfLatestToast()));
        NetworkUtil.networkType = -1;
    }

    @Test
    public void pullingAfterAFailedFirstLoadShowsTheList() {
        // Unregistering the first screen keeps it from receiving EventBus events while the second
        // instance is tested.
        EventBus.getDefault().unregister(screen);
        String server = UrlUtil.BASE_URL;
        // Nothing is expected to listen on port 1 of the local host, so the second screen's first
        // load fails with the HTTP failure toast.
        UrlUtil.BASE_URL = "http://127.0.0.1:1/";
        AnchorListActivityNew again;
        try {
            again = Screens.show(AnchorListActivityNew.class, new Intent(screen, AnchorListActivityNew.class));
            Screens.await(() -> "http请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so a timed-out await still leaves later tests pointing at the
            // real backend.
            UrlUtil.BASE_URL = server;
        }
        RecyclerView shown = again.findViewById(R.id.rv_anchor_list);
        ((XRefreshView.XRefreshViewListener) ReflectionHelpers.getField(again.findViewById(R.id.xrv_refresh), "listener")).onRefresh(true);
        Screens.await(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 15);
    }

    @Test
    public void layoutToggleSwitchesGridAndListThenBackCloses() {
        // The list starts as a grid; the first click switches it to a non-grid layout and the
        // second back to a grid of 2 columns.
        screen.findViewById(R.id.img_right).performClick();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        screen.findViewById(R.id.img_right).performClick();
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The left title-bar image finishes the screen.
        screen.findViewById(R.id.img_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
