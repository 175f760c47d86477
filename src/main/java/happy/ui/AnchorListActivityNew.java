/*
 * Shows a paged list of live anchors that can switch between a two-column grid and a single-column
 * list. Requests go out through ApiClient.getLiveList, and results come back as MessageEvent
 * objects on EventBus, handled on the main thread in updateState. There the action id tells the
 * first load (259), a refresh of page one (261) and the next page (260) apart. The adapter is
 * built only from a successful first-page result, and the layout toggle does nothing before then.
 * A stealth flag, shown only when the intent allows it, is toggled by its icon and passed on when
 * a room is entered.
 */
package happy.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshWbpViewHeader;
import com.zalveren.hz.paopao8.R;

import happy.adapter.custom.AnchorAdapter;
import happy.adapter.decoration.PaddingItemDecoration;
import happy.adapter.decoration.SpacingItemDecoration;
import happy.http.ApiClient;
import happy.application.AppConfig;
import happy.entity.LiveResult;
import happy.entity.MessageEvent;
import happy.helper.ActivityProvider;
import happy.util.ListUtil;
import happy.util.LogUtil;
import happy.util.NetworkUtil;
import happy.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：主播列表
 */
public class AnchorListActivityNew extends Activity {
    private final String tag = AnchorListActivityNew.class.getSimpleName();
    private static final int MODE_LINEAR = 1;
    private static final int MODE_GRID = 2;
    /**
     * Spacing given to the grid decoration together with the two-column count.
     */
    int spacing = 15;
    /**
     * Page last asked for: load-more raises it before requesting and lowers it again when that
     * request fails, and a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Replaced by the list carried by the first successful first-page event; refresh and load-more
     * then edit this list in place before notifying the adapter.
     */
    private ArrayList<LiveResult.DataBean> anchors = new ArrayList<>();
    private AnchorAdapter adapter = null;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Starts at 0, which matches neither mode, so the first toggle takes the linear branch while
     * the initial grid is showing.
     */
    private int layoutMode;
    private TextView titleView;
    private ImageView backImageView;
    private ImageView rightImageView;
    private ImageView stealthImageView;
    /**
     * Only one of the two decorations is attached at a time; toggleLayout removes one before
     * adding the other.
     */
    private SpacingItemDecoration gridDecoration;  // 添加样式2
    private PaddingItemDecoration linearDecoration; // 添加样式

    private String title;
    private String actType;

    private XRefreshView refreshView;

    /**
     * Starts from the intent's "isStrealth" extra and flips on each tap of the stealth icon; its
     * value at click time goes with the room entry.
     */
    private boolean stealthMode = false;

    private boolean canStealth;


    /**
     * Gives the helper this activity as its host; it is used when an anchor is clicked to enter a
     * room.
     */
    ActivityProvider activityProvider = new ActivityProvider() {
        @Override
        public Activity getHostActivity() {
            return AnchorListActivityNew.this;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_list);
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it is not registered yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = findViewById(R.id.rv_anchor_list);
        titleView = findViewById(R.id.tv_title);
        stealthImageView = findViewById(R.id.iv_strealth);
        refreshView = findViewById(R.id.xrv_refresh);
        rightImageView = findViewById(R.id.img_right);
        rightImageView.setImageResource(R.drawable.change_type_l);
        rightImageView.setVisibility(View.VISIBLE);
        backImageView = findViewById(R.id.img_left);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setImageResource(R.drawable.camera_back);

        refreshView.setPullLoadEnable(true);
        XRefreshWbpViewHeader header = new XRefreshWbpViewHeader(this);
        refreshView.setCustomHeaderView(header);

        actType = getIntent().getStringExtra("act");
        title = getIntent().getStringExtra("title");
        canStealth = getIntent().getBooleanExtra("levelStrealth", false);
        // 是否是隐身状态
        stealthMode = getIntent().getBooleanExtra("isStrealth", false);
        Log.i(tag, "能否隐身======>" + canStealth);
        if (canStealth) {
            stealthImageView.setVisibility(View.VISIBLE);
            if (stealthMode)
                stealthImageView.setImageDrawable(getResources().getDrawable(R.drawable.strealth));
            else
                stealthImageView.setImageDrawable(getResources().getDrawable(R.drawable.no_strealth));
        } else {
            stealthImageView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        // An absent or empty "act" extra falls back to "ListpageHot", and later refreshes and
        // load-mores use the same type.
        if (TextUtils.isEmpty(actType))
            actType = "ListpageHot";


        // First page request; updateState matches its result by action id 259.
        ApiClient.getLiveList(actType, page, AppConfig.commonParam, 259);

        // The grid manager and decoration are kept in fields so that toggleLayout can reuse them
        // when switching back.
        gridLayoutManager = new GridLayoutManager(this, MODE_GRID);
        gridDecoration = new SpacingItemDecoration(MODE_GRID, spacing, true);
        bindListeners();
    }

    private void bindListeners() {
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动时隐藏隐身按钮，停止时再显示
                if (scrollState == SCROLL_STATE_IDLE) {
                    LogUtil.log("wang", "滑动停止");
                    if (canStealth)
                        stealthImageView.setVisibility(View.VISIBLE);
                } else {
                    if (canStealth)
                        stealthImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean b) {
                super.onRefresh(b);
                // A networkType of 0 marks no connection, as set by the network receiver; in that
                // case no request is sent.
                if (NetworkUtil.networkType == 0) {
                    LogUtil.log(tag, "notNetworking - mxrvRfresh onRefresh");
                    ToastUtil.show(getString(R.string.notNetworking));
                } else {
                    // Refresh always asks for page 1 again, with action id 261, so updateState
                    // replaces the list instead of appending to it.
                    page = 1;
                    ApiClient.getLiveList(actType, page, AppConfig.commonParam, 261);
                }
            }

            @Override
            public void onLoadMore(boolean b) {
                super.onLoadMore(b);
                LogUtil.e("监听到下拉刷新 =====>");
                if (NetworkUtil.networkType == 0) {
                    LogUtil.log(tag, "notNetworking - mxrvRfresh onLoadMore");
                    ToastUtil.show(getString(R.string.notNetworking));
                } else {
                    // The page is raised before the delayed request, and the runnable reads the
                    // field 200 ms later when it runs; updateState lowers it again if the request
                    // fails.
                    page++;
                    refreshView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ApiClient.getLiveList(actType, page, AppConfig.commonParam, 260);
                        }
                    }, 200);
                }
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLayout();
            }
        });

        stealthImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the icon and the flag change here; the flag takes effect when an anchor is
                // clicked.
                if (stealthMode) {
                    stealthImageView.setImageDrawable(getResources().getDrawable(R.drawable.no_strealth));
                    stealthMode = false;
                } else {
                    stealthImageView.setImageDrawable(getResources().getDrawable(R.drawable.strealth));
                    stealthMode = true;
                }
            }
        });
    }

    @Override    protected void onDestroy() {

        super.onDestroy();
        // Matches the register in onCreate, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(MessageEvent messageEvent) {
        // Code -2 marks a failed request and 1 a success; the list payload comes from getArgs.
        int aid = messageEvent.getActionId();
        if (aid == 259) {//首次加载
            int code = messageEvent.getCode();
            if (code == -2) {
                ToastUtil.show("http请求失败");
            } else if (code == 1) {
                initAdapter(messageEvent);
            }
        } else if (aid == 261) {//重新加载第一页
            int code = messageEvent.getCode();
            if (code == -2) {
                ToastUtil.show("请求失败");
                refreshView.stopRefresh();
            } else if (code == 1 && adapter == null) {
                // The first load failed, so this page starts the list.
                initAdapter(messageEvent);
                refreshView.stopRefresh();
            } else if (code == 1) {
                LogUtil.e("上拉刷新成功========>");
                // The page's items are copied into anchors and the event's list is then cleared;
                // an empty page leaves the current list as it was.
                ArrayList<LiveResult.DataBean> tempUsers = (ArrayList<LiveResult.DataBean>) messageEvent.getArgs();

                // The fresh first page replaces the current list.
                if (tempUsers.size() > 0 && anchors != null) {
                    anchors.clear();
                    anchors.addAll(tempUsers);
                    tempUsers.clear();
                    //移除重复
                    ListUtil.removeDuplicates(anchors);
                    adapter.notifyDataSetChanged();
                    // Re-enables load-more after an earlier empty next page may have marked
                    // loading complete.
                    refreshView.setLoadComplete(false);
                    refreshView.stopRefresh();
                } else {
                    ToastUtil.show("列表刷新失败");
                    refreshView.stopRefresh();
                }
            }
        } else if (aid == 260) {//加载下一页
            int code = messageEvent.getCode();
            if (code == -2) {
                ToastUtil.show("刷新失败");
                // The failed page is asked for again by the next load-more.
                page--;
                refreshView.stopLoadMore();
            } else if (code == 1) {
                LogUtil.log(tag, "下拉刷新成功========>");
                ArrayList<LiveResult.DataBean> tempUsers = (ArrayList<LiveResult.DataBean>) messageEvent.getArgs();
                // tempSize is taken before tempUsers is cleared. Example: 20 shown items plus a
                // page of 10 give a newSize of 30. If removing duplicates leaves 28, rmSize is 2,
                // and 8 insertions from position 20 are reported.
                int tempSize = tempUsers.size();
                if (tempUsers.size() > 0 && anchors != null) {
                    int listSize = anchors.size();
                    anchors.addAll(tempUsers);
                    int newSize = anchors.size();
                    tempUsers.clear();
                    //移除重复
                    ListUtil.removeDuplicates(anchors);
                    int rmSize = newSize - anchors.size();
                    adapter.notifyItemRangeInserted(listSize, tempSize - rmSize);
                    refreshView.stopLoadMore();
                } else {
                    // An empty page marks loading complete; only a successful refresh calls
                    // setLoadComplete(false) again.
                    refreshView.setLoadComplete(true);
                    ToastUtil.show("亲，美女再多，也要慢慢欣赏哦！");
                }
            }
        }
    }

    private void initAdapter(final MessageEvent messageEvent) {
        // The event's list becomes the activity's list and goes to the adapter. The two-span grid
        // manager and its decoration are attached here, because nothing is shown before data
        // arrives.
        anchors = (ArrayList<LiveResult.DataBean>) messageEvent.getArgs();
        adapter = new AnchorAdapter(this, anchors);
        adapter.setSpanCount(MODE_GRID);
        adapter.setOnItemClickListener(new AnchorAdapter.OnAnchorClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // enterRoom gets the current page, the clicked position, the stealth flag and the
                // whole list, which is then posted again under action id 264.
                activityProvider.enterRoom(page, position, stealthMode, anchors);
                MessageEvent msgEvent = new MessageEvent();
                msgEvent.setArgs(anchors);
                msgEvent.setActionId(264);
                EventBus.getDefault().post(msgEvent);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(gridDecoration);
    }


    private void toggleLayout() {
        // Before the first successful load there is no adapter and nothing to switch, so only a
        // toast appears.
        if (adapter == null) {
            ToastUtil.show("请尝试重新打开本页面");
            return;
        }
        // Going back to grid reuses the saved manager and decoration; linearDecoration is set
        // here, because reaching linear mode created it.
        if (layoutMode == MODE_LINEAR) {

            recyclerView.removeItemDecoration(linearDecoration);
            gridLayoutManager.setSpanCount(MODE_GRID);
            adapter.setSpanCount(MODE_GRID);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.scrollToPosition(0);
            rightImageView.setImageResource(R.drawable.change_type_l);
            layoutMode = MODE_GRID;
            recyclerView.addItemDecoration(gridDecoration);
        } else {
            recyclerView.removeItemDecoration(gridDecoration);
            // A new linear manager is made on each switch, while the 5 dp padding decoration is
            // created once and reused.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setSpanCount(MODE_LINEAR);
            layoutMode = MODE_LINEAR;
            if (linearDecoration == null) {
                linearDecoration = new PaddingItemDecoration(NetworkUtil.dpToPx(this, 5.0f), true);
            }
            recyclerView.addItemDecoration(linearDecoration);
            recyclerView.scrollToPosition(0);
            rightImageView.setImageResource(R.drawable.change_type_s);
        }
        // Rebinds every item after the span count given to the adapter has changed.
        adapter.notifyDataSetChanged();
    }


}
