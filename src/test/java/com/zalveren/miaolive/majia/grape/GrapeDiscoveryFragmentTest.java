/*
 * Robolectric tests of the discovery tab in GrapeHostActivity. They check that it lists the
 * server's activities, stops at the last page without asking for another, shows the list again
 * from page one when the tab's view is rebuilt, and hides the list and its title when loading
 * fails. Each test starts the backend and signs in as 10001 first.
 */
package com.zalveren.miaolive.majia.grape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import happy.Screens;
import happy.ui.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class GrapeDiscoveryFragmentTest {

    @Before
    public void setUp() {
        Screens.startBackend();
        MainActivityTest.signIn("10001", "123456");
    }

    /**
     * Opens the host and taps the discovery tab, then waits for the list view, which only exists
     * once the tab's view is created.
     */
    private static GrapeHostActivity discovery() {
        GrapeHostActivity host = Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        host.findViewById(R.id.tab_discovery).performClick();
        Screens.await(() -> host.findViewById(R.id.rv_active) != null);
        return host;
    }

    @Test
    public void discoveryListsTheServersActivitiesAndStopsAtTheLastPage() {
        LoadMoreRecyclerView list = discovery().findViewById(R.id.rv_active);
        // Each item's text ends with a newline, so this is exactly two activities in this order.
        Screens.await(() -> Screens.texts(list).equals("新人主播招募\n周末狂欢夜\n"));
        // Scrolling far past the end asks for more. The end-of-list toast and the absence of a
        // page 2 request show the first page was already known to be the last.
        list.scrollBy(0, 10000);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.backendRequests().contains("/living/Active?page=2"));
    }

    @Test
    public void aRecreatedViewListsTheActivitiesFromTheFirstPage() {
        GrapeHostActivity host = discovery();
        Screens.await(() -> Screens.texts(host.findViewById(R.id.rv_active)).equals("新人主播招募\n周末狂欢夜\n"));
        androidx.fragment.app.Fragment tab = host.getSupportFragmentManager().findFragmentById(R.id.grape_container);
        // Detaching and reattaching the same fragment rebuilds its view without a new fragment;
        // commitNow applies each step at once.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // Looked up again, because the view found before the detach belongs to the discarded
        // layout.
        LoadMoreRecyclerView list = host.findViewById(R.id.rv_active);
        Screens.await(() -> Screens.texts(list).equals("新人主播招募\n周末狂欢夜\n"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(Screens.backendRequests().contains("/living/Active?page=2"));
    }

    @Test
    public void aFailedLoadHidesTheActivities() {
        String server = System.getProperty("happy.server");
        GrapeHostActivity host;
        try {
            // Port 1 on the local host refuses connections, so the activity load fails.
            System.setProperty("happy.server", "http://127.0.0.1:1/");
            host = discovery();
            Screens.await(() -> host.findViewById(R.id.rv_active).getVisibility() == View.GONE);
        } finally {
            // Restored in finally so later tests reach the real server.
            System.setProperty("happy.server", server);
        }
        // The section title is hidden along with the list.
        assertEquals(View.GONE, host.findViewById(R.id.active_title).getVisibility());
    }
}
