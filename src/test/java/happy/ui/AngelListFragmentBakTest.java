/*
 * Robolectric tests for the angel list fragment, hosted in a bare AppCompatActivity after signing
 * in directly through DomainChecker. setUp fixes the screen width, waits for the logged-in user,
 * commits the fragment synchronously and waits until its adapter has a first page, so every test
 * starts with data. Tests cover row binding, paging, image recycling, the floating become-an-angel
 * button and the layout toggle.
 */
package happy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import happy.Screens;
import happy.WebViewActivity;
import happy.application.AppStatus;
import happy.adapter.custom.AngelItemAdapter;
import happy.entity.DataCenter;
import happy.entity.GetAngelListRst;
import happy.http.DomainChecker;
import happy.util.UrlUtil;

@RunWith(RobolectricTestRunner.class)
public class AngelListFragmentBakTest {
    /**
     * Both are set by setUp; the adapter is the fragment's own list adapter, read once.
     */
    private AngelListFragmentBak fragment;
    private AngelItemAdapter adapter;

    @Before
    public void setUp() {
        Screens.startBackend();
        // 1080 matches the width the list is measured at and the off-screen translation the button
        // test expects.
        AppStatus.screenWidth = 1080;
        // The callbacks do nothing; readiness is detected by polling for the current login user
        // instead.
        DomainChecker.login(1, Screens.app(), "10001", "123456", new DomainChecker.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
        Screens.await(() -> DataCenter.getInstance().getCurLoginUser() != null);
        // A plain host activity lets the fragment be tested without the app's main screen around
        // it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new AngelListFragmentBak();
        // commitNow runs the transaction at once, so the view and RecyclerView exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        adapter = (AngelItemAdapter) fragment.getRecyclerView().getAdapter();
        // Waits for the first page, so tests can index items 0 and 1 without checking size.
        Screens.await(() -> !adapter.getData().isEmpty());
    }

    @Test
    public void showsAngelsWithTheirStatusAndPagesOn() {
        RecyclerView list = fragment.getRecyclerView();
        // The list is measured and laid out by hand at 1080 by 4000 so that child views exist and
        // getChildAt(0) is the bound first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        GetAngelListRst.DataBean first = adapter.getData().get(0);
        View item = list.getChildAt(0);
        assertTrue(Screens.texts(item).startsWith(first.getNickname()));
        Drawable status = ((ImageView) item.findViewById(R.id.iv_angel_status)).getDrawable();
        // The failure message names the status drawable the row should have shown for that state.
        assertNotNull("angel_status_" + first.getIsState(), status);

        // Starts a load-more and waits until the status leaves Loading; the size may stay the same
        // if page 2 is empty, so the backend log proves page 2 was requested.
        int firstPage = adapter.getData().size();
        adapter.getLoadMoreModule().loadMoreToLoading();
        Screens.await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() != com.chad.library.adapter.base.loadmore.LoadMoreStatus.Loading);
        assertTrue(adapter.getData().size() >= firstPage);
        assertTrue(Screens.backendRequests().stream().anyMatch(r -> r.contains("GetAngelList.aspx?page=2")));
    }

    @Test
    public void aRecycledCardWithoutAHeadImageDropsTheLastOne() {
        // Held as a raw RecyclerView.Adapter so createViewHolder and bindViewHolder can be called
        // directly on one holder.
        RecyclerView.Adapter cards = adapter;
        RecyclerView.ViewHolder holder = cards.createViewHolder(fragment.getRecyclerView(), cards.getItemViewType(0));
        cards.bindViewHolder(holder, 0);
        SimpleDraweeView head = holder.itemView.findViewById(R.id.sdv_head);
        // A controller built for item 0's image URL; isSameImageRequest compares the head view's
        // request with it.
        DraweeController last = Fresco.newDraweeControllerBuilder().setUri(UrlUtil.getImageUrl(adapter.getData().get(0).getHeadimg())).build();
        assertTrue(head.getController().isSameImageRequest(last));
        // Item 1 gets an empty head image and is bound into the same holder, as a recycled card
        // would be; its request must no longer match item 0's picture.
        ReflectionHelpers.setField(adapter.getData().get(1), "headimg", "");
        cards.bindViewHolder(holder, 1);
        assertFalse(head.getController().isSameImageRequest(last));
    }

    @Test
    public void becomeAnAngelOpensItsPageAndHidesWhileTheListScrolls() {
        View button = fragment.getView().findViewById(R.id.tv_beAngle);
        assertEquals(View.VISIBLE, button.getVisibility());

        RecyclerView list = fragment.getRecyclerView();
        // Every event shares the down time t so the three form one gesture.
        long t = SystemClock.uptimeMillis();
        // Moving from y 300 to y 100 drags the list 200 px, which counts as a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of animation the button sits fully past the right edge: screen width 1080
        // plus its own width.
        assertEquals(1080 + button.getWidth(), button.getTranslationX(), 0.5f);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        // Three seconds after the finger lifts, the button has slid back to translation 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, button.getTranslationX(), 0.5f);

        button.performClick();
        Intent page = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the uid of the account signed in by setUp.
        assertTrue(page.getStringExtra("weburl").contains("BeAngel.aspx?uid=10001"));
    }

    @Test
    public void layoutToggleReloadsTheListInOneColumn() {
        // The right image toggles the layout and reloads the list; every reloaded bean is flagged
        // single-column, and a second click clears the flag.
        fragment.getView().findViewById(R.id.img_right).performClick();
        Screens.await(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).isSingle());
        for (GetAngelListRst.DataBean bean : adapter.getData()) {
            assertTrue(bean.isSingle());
        }
        fragment.getView().findViewById(R.id.img_right).performClick();
        Screens.await(() -> !adapter.getData().isEmpty() && !adapter.getData().get(0).isSingle());
        assertFalse(adapter.getData().get(0).isSingle());
    }
}
