/*
 * Robolectric tests of RandomAnchorFragment hosted in a bare AppCompatActivity, with the test
 * backend started through Screens before each test. The show helper builds the fragment from a
 * title, a button label and a list URL, and commits it. Each test then waits on the fragment's
 * RecyclerView adapter. The tests check three cases: five anchors load and a click on the first
 * enters LiveShowActivity with that anchor's user id, a rebuilt view lists them again, and an
 * unknown list action hides the container and hands the listener null.
 */
package happy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import happy.LiveShowActivity;
import happy.Screens;
import happy.entity.AVConfig;
import happy.entity.LiveResult;
import happy.util.UrlUtil;

@RunWith(RobolectricTestRunner.class)
public class RandomAnchorFragmentTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        Screens.startBackend();
        // setup() runs the activity through create, start and resume, so its fragment manager can
        // commit right away.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private RandomAnchorFragment show(String url) {
        RandomAnchorFragment fragment = RandomAnchorFragment.newInstance("随机主播", "换一批", url, true);
        // commitNow runs the transaction synchronously, so the fragment's view fields such as
        // randomRv exist when show returns; android.R.id.content is the activity's root content
        // frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void loadsAnchorsAndEntersTheClickedRoom() {
        // The pagesize=5 in the query has to agree with the item count of 5 awaited on the next
        // line.
        RandomAnchorFragment fragment = show(UrlUtil.BASE_URL + "Live/GetLiveList.aspx?act=ListpageHot&page=1&pagesize=5");
        Screens.await(() -> fragment.randomRv.getAdapter() != null && fragment.randomRv.getAdapter().getItemCount() == 5);
        // The title and button label passed to newInstance must be the first two texts of the
        // fragment's view, in that order.
        assertTrue(Screens.texts(fragment.getView()).startsWith("随机主播\n换一批\n"));
        assertEquals(View.VISIBLE, fragment.randomContainer.getVisibility());

        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would give null; a measure spec of 0 is UNSPECIFIED.
        fragment.randomRv.measure(0, 0);
        fragment.randomRv.layout(0, 0, 1080, 400);
        fragment.randomRv.getChildAt(0).performClick();
        LiveResult.DataBean first = (LiveResult.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter) fragment.randomRv.getAdapter()).getData().get(0);
        Screens.follow(LiveShowActivity.class);
        assertEquals(first.getUserid(), AVConfig.peerid);
    }

    @Test
    public void aRecreatedViewShowsTheAnchorsAgain() {
        RandomAnchorFragment fragment = show(UrlUtil.BASE_URL + "Live/GetLiveList.aspx?act=ListpageHot&page=1&pagesize=5");
        Screens.await(() -> fragment.randomRv.getAdapter() != null && fragment.randomRv.getAdapter().getItemCount() == 5);
        // Detaching destroys the fragment's view but keeps the instance, and attaching builds a
        // new view, so the second await reads the rebuilt randomRv and its own adapter.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        Screens.await(() -> fragment.randomRv.getAdapter() != null && fragment.randomRv.getAdapter().getItemCount() == 5);
    }

    @Test
    public void hidesItselfAndReportsNothingWhenTheListFails() {
        RandomAnchorFragment fragment = show(UrlUtil.BASE_URL + "Live/GetLiveList.aspx?act=Unknown");
        // The slot starts non-null, so the await on null can pass only once the listener has been
        // called with null.
        final LiveResult[] result = {new LiveResult()};
        fragment.setResultListener(liveResult -> result[0] = liveResult);
        // The load is run again after the listener is set, so its outcome reaches this listener.
        fragment.loadData();
        Screens.await(() -> result[0] == null);
        assertNull(result[0]);
        assertEquals(View.GONE, fragment.randomContainer.getVisibility());
    }
}
