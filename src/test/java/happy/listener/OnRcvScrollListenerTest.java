/*
 * Checks that a scroll listener subclass reports the bottom once, after the last item shows and
 * scrolling ends, for both a linear and a two-span staggered layout. Each list has 30 items, each
 * 100 pixels tall, in a host 1000 pixels tall. A 200 pixel scroll therefore leaves the end hidden:
 * the linear list is 3000 pixels of content, and the grid is 15 rows of two.
 */
package happy.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnRcvScrollListenerTest {
    /**
     * Counts onReachBottom calls; it is reset for each layout manager.
     */
    private int reached;

    private RecyclerView list(RecyclerView.LayoutManager manager) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(host);
        view.setLayoutManager(manager);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        view.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onReachBottom() {
                reached++;
            }
        });
        // The fixed 200 by 1000 size sets the visible window that the scroll distances are
        // measured against.
        host.setContentView(view, new FrameLayout.LayoutParams(200, 1000));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void scroll(RecyclerView view, int dy) {
        view.smoothScrollBy(0, dy);
        // Three seconds of looper time let the smooth scroll run out, so the listener sees
        // scrolling stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void reportsTheBottomOnlyWhenTheLastItemShowsAndScrollingHasStopped() {
        // Each manager gets its own list, since a layout manager can serve only one RecyclerView.
        for (RecyclerView.LayoutManager manager : new RecyclerView.LayoutManager[]{
                new LinearLayoutManager(null),
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)}) {
            reached = 0;
            RecyclerView view = list(manager);
            scroll(view, 200);
            assertEquals(0, reached);
            // 5000 pixels is past the end in both layouts, so the scroll stops at the bottom and
            // exactly one report is expected.
            scroll(view, 5000);
            assertEquals(1, reached);
        }
    }
}
