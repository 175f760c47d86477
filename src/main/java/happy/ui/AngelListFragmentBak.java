/*
 * Shows a paged grid of angel entries with a toggle between one and two cards per row, a shortcut
 * to recent call records and a become-an-angel button. requestData sends page request 268, and
 * onEvent receives the result on the main thread. onEvent stamps each entry's single flag through
 * applySpanMode and hands the list to onLoadSuccess. The span lookup and AngelItemAdapter both
 * read that flag, so an entry's layout is fixed when it loads. toggleLayout flips singleColumn,
 * rebuilds the spacing decoration, empties the list and reloads from page 1.
 */
package happy.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import happy.adapter.custom.AngelItemAdapter;
import happy.adapter.decoration.SpacingItemDecoration;
import happy.application.AppConstants;
import happy.application.AppStatus;
import happy.entity.DataCenter;
import happy.entity.GetAngelListRst;
import happy.entity.MessageEvent;
import happy.WebViewActivity;
import happy.http.ApiClient;
import happy.ui.chat.CallRecordActivity;
import happy.ui.chat.VideoPersonDetailActivity;
import happy.util.UrlUtil;
import happy.util.ListUtil;
import happy.util.LogUtil;
import happy.util.ToastUtil;
import happy.util.ViewUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AngelListFragmentBak extends BaseListFragment {
    private static final int SPAN_SINGLE = 1;
    /**
     * Two spans, the grid's fixed column count; SPAN_SINGLE is one cell of it.
     */
    private static final int SPAN_DOUBLE = SPAN_SINGLE << 1;
    private GridLayoutManager layoutManager;
    private ImageView layoutToggleView;
    private TextView recordText;
    private ImageView recordIcon;
    /**
     * Current layout mode, false (two cards per row) until toggleLayout flips it; it is copied
     * onto each entry as the entry loads.
     */
    private boolean singleColumn;
    private SpacingItemDecoration spacingDecoration;
    private final int spacing = 15;

    /**
     * Records where the button was last sent, so animateBeAngelButton starts an animation only
     * when that changes.
     */
    private boolean beAngelVisible = true;
    private SimpleDraweeView beAngelView;

    public AngelListFragmentBak() {
    }

    @Override
    public void initView() {
        super.initView();
        beAngelView = rootView.findViewById(R.id.tv_beAngle);
        beAngelView.setActualImageResource(R.drawable.to_be_angel);
        // The right toolbar icon becomes the layout toggle and the left icon the call record
        // shortcut; both get the same black_80 tint.
        layoutToggleView = rootView.findViewById(R.id.img_right);
        layoutToggleView.setVisibility(View.VISIBLE);
        layoutToggleView.setImageResource(R.drawable.change_type_l);
        layoutToggleView.setColorFilter(ContextCompat.getColor(context, R.color.black_80));
        TextView titleText = rootView.findViewById(R.id.tv_title);
        recordIcon = rootView.findViewById(R.id.img_left);
        recordText = rootView.findViewById(R.id.tv_left);
        recordIcon.setVisibility(View.VISIBLE);
        recordIcon.setImageResource(R.drawable.icon_recent_record);
        recordIcon.setColorFilter(ContextCompat.getColor(context, R.color.black_80));
        titleText.setText(R.string.tab_video_chat);
        recordText.setText(R.string.latest_call_record);
    }

    @Override
    protected void doLogicFunc() {
        LogUtil.e("dev", "doLogicFunc");
        super.doLogicFunc();
        // Each card scales from 95% to full size on both axes. With first-only turned off, the
        // library plays this every time a card is shown, not only the first time.
        listAdapter.setAdapterAnimation(new BaseAnimation() {
            @Override
            public Animator[] animators(View view) {
                return new Animator[]{
                        ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f)
                };
            }
        });
        listAdapter.setAnimationFirstOnly(false);
        layoutToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLayout();
            }
        });

        recordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the text beside it open the same call record screen.
                Intent intent = new Intent(context, CallRecordActivity.class);
                startActivity(intent);
            }
        });

        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CallRecordActivity.class);
                startActivity(intent);
            }
        });

        // Users who are already angels don't get the "become an angel" button
        if (DataCenter.getInstance().getCurLoginUser().getIs1V1() > 0) {
            ViewUtil.setVisible(beAngelView, false);
        } else {
            ViewUtil.setVisible(beAngelView, true);
            // The scroll listener is attached only in this branch, so the slide animation never
            // runs for a hidden button.
            addBeAngelScrollListener();
        }


        beAngelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's id is appended to the become-angel page URL as the uid query
                // parameter.
                WebViewActivity.start(context, getString(R.string.string_become_angle), UrlUtil.getBeAngelUrl() + "?uid=" + AppStatus.userInfo.GetID());
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, VideoPersonDetailActivity.class);
                // The clicked entry's user id goes to the detail screen under the extra key uid.
                intent.putExtra("uid", ((GetAngelListRst.DataBean) adapter.getData().get(position)).getUserid());
                startActivity(intent);
            }
        });

        listAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // An entry marked single takes both spans and fills the row; otherwise it takes
                // one of the two. When the adapter holds no data, the lookup returns 0.
                if (ListUtil.isNotEmpty(((AngelItemAdapter) AngelListFragmentBak.this.listAdapter).getData())) {
                    return ((AngelItemAdapter) AngelListFragmentBak.this.listAdapter).getData().get(position).isSingle() ? SPAN_DOUBLE : SPAN_SINGLE;
                }
                return 0;
            }
        });
    }

    private void addBeAngelScrollListener() {
        // Slide the button out while scrolling and back in when the list is idle
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle means the list has stopped, so the button slides back in; dragging or
                // settling slides it away.
                animateBeAngelButton(newState == RecyclerView.SCROLL_STATE_IDLE);
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 268 is the same action id that requestData sends, so only responses to this list's page
        // request are handled; code 1 marks success.
        if (event.getActionId() == 268) {
            Object obj = event.getArgs();
            if (event.getCode() == 1) {
                // The flag stamped here is what the span lookup and bindAngelItem read later. An
                // empty page reaches onLoadSuccess as null.
                onLoadSuccess(applySpanMode((ArrayList<GetAngelListRst.DataBean>) obj, singleColumn));
            } else {
                onLoadFailed();
                ToastUtil.show("天使列表获取失败");
            }
        }
    }

    private ArrayList<GetAngelListRst.DataBean> applySpanMode(ArrayList<GetAngelListRst.DataBean> data, boolean singleColumn) {
        // Null or empty input returns null rather than the empty list.
        if (ListUtil.isEmpty(data)) return null;
        for (GetAngelListRst.DataBean bean : data) {
            bean.setSingle(singleColumn);
        }
        return data;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The manager always has two spans; single mode is expressed per item through the span
        // lookup, not by changing this count.
        layoutManager = new GridLayoutManager(context, SPAN_DOUBLE);
        // The reference is kept so toggleLayout can remove exactly this decoration before adding
        // its replacement.
        spacingDecoration = new SpacingItemDecoration(SPAN_DOUBLE, spacing, true);
        getRecyclerView().addItemDecoration(spacingDecoration);
        return layoutManager;
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        return createAdapter();
    }

    protected AngelItemAdapter createAdapter() {
        return new AngelItemAdapter();
    }

    private void toggleLayout() {
        // With no adapter nothing can be shown, so the toggle shows the check-network message and
        // keeps the current mode.
        if (listAdapter == null) {
            ToastUtil.show(getString(R.string.check_your_network));
            return;
        }
        singleColumn = !singleColumn;
        if (singleColumn) {
            layoutToggleView.setImageResource(R.drawable.change_type_s);
        } else {
            layoutToggleView.setImageResource(R.drawable.change_type_l);
        }
        // The old decoration is removed before the new one is added; otherwise both spacings would
        // apply at once.
        getRecyclerView().removeItemDecoration(spacingDecoration);
        spacingDecoration = new SpacingItemDecoration(singleColumn ? SPAN_SINGLE : SPAN_DOUBLE, spacing,true);
        getRecyclerView().addItemDecoration(spacingDecoration);
        // Clearing the data and resetting page to 1 makes the reload start fresh, so every entry
        // shown afterwards carries the new single flag from applySpanMode.
        listAdapter.setNewData(null);
        page = 1;
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_angel_list_bak;
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    private void animateBeAngelButton(boolean visible) {
        if (visible) {
            if (beAngelVisible) return;
            // A translationX of 0 returns the button to its laid-out position, decelerating over
            // 800 ms.
            beAngelView.animate().translationX(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setDuration(800).start();
        } else {
            if (!beAngelVisible) return;
            // Moving right by the screen width plus the button's own width pushes it fully off
            // screen from anywhere on it.
            beAngelView.animate().translationX(AppStatus.screenWidth
                    + beAngelView.getWidth())
                    .setInterpolator(new AccelerateInterpolator(2))
                    .setDuration(800).start();
        }
        // The flag changes when the animation starts, not when it ends. A reversal mid-flight
        // therefore starts a new animation from the button's current position.
        beAngelVisible = visible;
    }

    @Override
    protected void requestData() {
        LogUtil.e("dev", "Angel list request");
        // The result does not come back from this call; it arrives later through onEvent under
        // action id 268.
        ApiClient.sendPageRequest(page, 268, AppConstants.PAGE_SIZE);
    }
}
