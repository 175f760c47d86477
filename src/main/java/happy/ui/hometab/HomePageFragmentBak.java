/*
 * Home tab screen: a pull-to-refresh page with an ad banner, three hall sections (hot, new,
 * followed) and a paged grid of live anchors below them. Banner and hall data come from direct
 * ApiClient.get callbacks parsed with Gson. Anchor pages, user details and hall groups arrive as
 * MessageEvent objects on EventBus, and onEvent dispatches them by action id. The call order is
 * fixed: onAttach stores the host, onCreateView inflates once and reuses rootView, and
 * onActivityCreated binds views, builds the grid manager and decoration, registers on EventBus and
 * requests page 1. The fields page, liveList, the three hall lists and the isStealth flag are
 * shared by the listeners, the adapters and the event handler.
 */
package happy.ui.hometab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshWbpViewHeader;
import com.andview.refreshview.XScrollView;
import com.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.zalveren.hz.paopao8.R;

import happy.SearchActivity;
import happy.WebViewActivity;
import happy.http.ApiClient;
import happy.http.JsonResponseHandler;
import happy.adapter.decoration.PaddingItemDecoration;
import happy.adapter.decoration.SpacingItemDecoration;
import happy.adapter.custom.AnchorAdapter;
import happy.adapter.custom.AttentionAdapter;
import happy.adapter.custom.HallAdapter;
import happy.application.AppConfig;
import happy.banner.BannerLayout;
import happy.banner.BannerPictureAdapter;
import happy.entity.AVConfig;
import happy.entity.GetHallListResult;
import happy.entity.GetOperatingResult;
import happy.entity.LiveResult;
import happy.entity.MessageEvent;
import happy.entity.UserDetailBean;
import happy.helper.ActivityProvider;
import happy.ui.AnchorListActivityNew;
import happy.ui.MainActivity;
import happy.util.ListUtil;
import happy.util.LogUtil;
import happy.util.NetworkUtil;
import happy.util.ToastUtil;
import happy.util.UrlUtil;
import happy.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its own onClick is empty; every view gets its own anonymous listener in bindListeners instead.
 */
public class HomePageFragmentBak extends BaseFragment implements View.OnClickListener {
    /**
     * startAnchorList passes these as the "title" extra, paired with the matching act key such as
     * "ListpageHot".
     */
    public static final String TAB_HOT = "热门";
    public static final String TAB_NEW = "最新";
    public static final String TAB_FOLLOW = "我的关注";
    public static final String TAB_RECOMMEND = "推荐";


    /**
     * Column counts for anchorListRecycler. The grid manager and liveAdapter both start at
     * SPAN_DOUBLE, and toggleSpanCount switches between the two values.
     */
    private static final int SPAN_SINGLE = 1;
    private static final int SPAN_DOUBLE = 2;

    private RecyclerView attentionRecycler;
    private LinearLayout attentionLayout;

    private View attentionLine;


    private HallAdapter hotAdapter;

    private HallAdapter newAdapter;

    private AttentionAdapter attentionAdapter;

    /**
     * The three tab icons open AnchorListActivityNew, changeTabIcon switches the grid span, and
     * stealthIcon flips isStealth; stealthIcon is shown only while stealthEnabled is true.
     */
    private ImageView hotTabIcon, attentionTabIcon, newTabIcon, changeTabIcon, stealthIcon;

    private ImageView leftIcon, rightIcon;

    private FrameLayout searchLayout;
    /**
     * Set by event 265 from the user's base level. It gates stealthIcon visibility while scrolling
     * and is sent to AnchorListActivityNew as "levelStrealth".
     */
    private boolean stealthEnabled;//是否有隐身权限

    /**
     * One instance is added to all three hall recyclers. Because the Fresco pipeline is global,
     * any one of them settling pauses image loading everywhere, and any one going idle resumes it.
     */
    private ImageScrollListener imageScrollListener;
    // 列表惯性滚动时暂停图片加载，停止后恢复
    private class ImageScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only SETTLING and IDLE are handled, so a finger drag (DRAGGING) leaves the pipeline
            // in whatever state the last fling left it.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Fresco.getImagePipeline().pause();
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    Fresco.getImagePipeline().resume();
                    break;
            }
        }
    }


    /**
     * Kept across view recreation so the same tree, with its adapters and listeners, is returned
     * by onCreateView each time.
     */
    protected View rootView;

    XRefreshView refreshView;
    BannerLayout bannerLayout;
    private BannerPictureAdapter bannerAdapter;

    private MainActivity mainActivity;

    private RecyclerView anchorListRecycler;
    private GridLayoutManager gridLayoutManager;

    private SpacingItemDecoration spacingDecoration;


    private String TAG = HomePageFragmentBak.class.getSimpleName();

    /**
     * The grid's spacing after the span is toggled.
     */
    int spacing = 15;
    /**
     * 1-based page of the anchor list. Load-more increments it before requesting the next page
     * once a first page is shown, and a failed page decrements it again.
     */
    private int page = 1;

    /*实时直播列表*/
    private ArrayList<LiveResult.DataBean> liveList = new ArrayList<>();
    /**
     * Null until a first page arrives. onLoadMore uses that to choose between retrying page 1 and
     * fetching the next page, and toggleSpanCount refuses to run while it is null.
     */
    private AnchorAdapter liveAdapter = null;
    public final int defaultSpanCount = SPAN_SINGLE;
    private RecyclerView hotRecycler;
    private RecyclerView newRecycler;

    /**
     * These list objects are handed to the adapters and to enterRoom by reference. loadHallList
     * clears and refills them in place, so existing adapters pick up new contents after
     * notifyDataSetChanged.
     */
    private List<GetHallListResult.DataBean.DatalistBean> hotList = new ArrayList<>();
    private List<GetHallListResult.DataBean.DatalistBean> newList = new ArrayList<>();
    private List<GetHallListResult.DataBean.DatalistBean> attentionList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only once keeps scroll state and adapters. On recreation the old tree may
        // still sit in the previous container, and Android throws IllegalStateException when
        // adding a view that already has a parent, so it is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fm_homepage_bak, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity or this cast throws ClassCastException. The field serves
        // as the Context for every view, adapter and intent, and activityProvider returns it.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated. That call checks isRegistered because
        // it can run again when only the view is recreated, and onDestroy has not run in between.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views come first: a sticky event is handled inside register().
        initViews();
        // Both objects must exist before register(), because a sticky first-page event delivered
        // there calls initLiveAdapter, which installs them on anchorListRecycler.
        gridLayoutManager = new GridLayoutManager(mainActivity, SPAN_DOUBLE);
        spacingDecoration = new SpacingItemDecoration(SPAN_DOUBLE, 20, true);
        if (!EventBus.getDefault().isRegistered(this)) {//true:注册过了 false:未注册
            EventBus.getDefault().register(this);
        }

        // The request carries page 1 and action id 262. Its result returns through onEvent, not
        // through a callback here.
        ApiClient.init();
        ApiClient.requestAnchorList("ListpageHot", page, AppConfig.userId, 262);

    }

    private void initViews() {
        rightIcon = rootView.findViewById(R.id.img_right);
        rightIcon.setVisibility(View.VISIBLE);
        // When the icon has layout params it is forced to a 40dp square. Without params it keeps
        // its layout size.
        ViewGroup.LayoutParams layoutParams = rightIcon.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = NetworkUtil.dpToPx(mainActivity, 40f);
            layoutParams.height = NetworkUtil.dpToPx(mainActivity, 40f);
            rightIcon.setLayoutParams(layoutParams);
        }
        rightIcon.setImageResource(R.drawable.begin_living);
        leftIcon = rootView.findViewById(R.id.img_left);
        leftIcon.setVisibility(View.GONE);

        searchLayout = rootView.findViewById(R.id.fl_hall_search);
        changeTabIcon = rootView.findViewById(R.id.sdv_change_tab);
        changeTabIcon.setImageResource(R.drawable.change_tab_l);
        refreshView = rootView.findViewById(R.id.pull_scroll_refresh);
        attentionLayout = rootView.findViewById(R.id.ll_attent);
        attentionLine = rootView.findViewById(R.id.v_atten_line);
        bannerLayout = rootView.findViewById(R.id.banner_ly);
        // Hidden until loadBanner receives a successful, non-empty result.
        bannerLayout.setVisibility(View.GONE);
        XRefreshWbpViewHeader header = new XRefreshWbpViewHeader(mainActivity);
        refreshView.setCustomHeaderView(header);
        refreshView.setAutoLoadMore(true);
        refreshView.setMoveForHorizontal(true);
        hotTabIcon = rootView.findViewById(R.id.iv_hot);
        attentionTabIcon = rootView.findViewById(R.id.iv_atten);
        newTabIcon = rootView.findViewById(R.id.iv_new);
        stealthIcon = rootView.findViewById(R.id.sdv_strealth);

        // Recyclers are looked up before bindListeners, whose search listener reads
        // anchorListRecycler. The banner request comes last because its callback touches
        // bannerLayout.
        initRecyclerViews();
        bindListeners();

        loadBanner();

    }
    /*获取广告的方法*/
    private void loadBanner() {
        // The banner URL is built from the current user id and the app package name; the same call
        // is repeated for the request.
        LogUtil.e(TAG, "广告请求地址" + UrlUtil.getBannerUrl(AppConfig.userId, mainActivity.getPackageName()));
        ApiClient.get(UrlUtil.getBannerUrl(AppConfig.userId, mainActivity.getPackageName()), new JsonResponseHandler() {
            @Override
            public void onFailure() {
                // On failure a toast is shown and the banner stays hidden.
                ToastUtil.show("加载活动列表失败");
                bannerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.debug(TAG, "广告" + response);
                // Only code "1" counts as success. The bannerAdapter == null guard means the first
                // non-empty result fixes the banner, and later successful calls leave it
                // unchanged. An empty list keeps it hidden.
                if (response != null) {
                    GetOperatingResult homePageBannerResult = new Gson().fromJson(response, GetOperatingResult.class);
                    if (homePageBannerResult.getCode().equals("1")) {
                        if (homePageBannerResult.getData().size() > 0 && bannerAdapter == null) {
                            bannerAdapter = new BannerPictureAdapter(homePageBannerResult.getData());
                            bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The tapped item is read back from the adapter's own data.
                                    // With either getIsJump value, its link is formatted and
                                    // opened in WebViewActivity under the item title.
                                    GetOperatingResult.DataBean dataBean = (GetOperatingResult.DataBean) adapter.getData().get(position);
                                    if (dataBean.getIsJump() == 1) {
                                        WebViewActivity.start(context, dataBean.getOptitle(), UrlUtil.formatUrl(dataBean.getOplink()));
                                    } else {
                                        WebViewActivity.start(context, dataBean.getOptitle(), UrlUtil.formatUrl(dataBean.getOplink()));
                                    }
                                }
                            });
                            bannerLayout.setVisibility(View.VISIBLE);
                            bannerLayout.setAdapter(bannerAdapter);
                        }

                    }
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /*获取所有的列表*/
    private void loadHallList(final boolean refresh) {
        // Used only to log how long the request took.
        final long startTime = System.currentTimeMillis();

        // A successful result must contain at least three data groups: index 0 fills hot, 1 fills
        // new and 2 fills followed. Fewer groups throw IndexOutOfBoundsException inside this
        // callback.
        ApiClient.get(UrlUtil.getHallListUrl(1), new JsonResponseHandler() {
            @Override
            public void onFailure() {
                LogUtil.e("josn请求失败");
                ToastUtil.show(getString(R.string.check_your_network));
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.debug(TAG, "json请求成功===" + response);
                final long endTime = System.currentTimeMillis();
                LogUtil.e(TAG, "获取大厅列表请求消耗时间===>" + (endTime - startTime) + "ms");


                GetHallListResult listResult = new Gson().fromJson(response, GetHallListResult.class);
                if (listResult.getCode().equals("1")) {
                    // Lists are refilled in place rather than replaced, so adapters that already
                    // hold them stay valid.
                    hotList.clear();
                    newList.clear();
                    attentionList.clear();
                    hotList.addAll(listResult.getData().get(0).getDatalist());
                    newList.addAll(listResult.getData().get(1).getDatalist());
                    attentionList.addAll(listResult.getData().get(2).getDatalist());

                    // Without refresh, adapters are built only when both hot and new are
                    // non-empty. With refresh, missing adapters are built even from empty lists,
                    // and existing ones are notified. For example, a refresh arriving before any
                    // adapter exists builds all of them.
                    if (!refresh) {
                        if (hotList.size() > 0 && newList.size() > 0) {
                            bindHallAdapters();
                        }
                    } else {
                        if (hotAdapter == null || newAdapter == null) {
                            bindHallAdapters();
                            updateAttentionSection();
                        } else {
                            hotAdapter.notifyDataSetChanged();
                            newAdapter.notifyDataSetChanged();
                            updateAttentionSection();
                        }
                    }
                } else {
                    // When the code is not "1", the lists were never cleared, so hot and new keep
                    // their previous contents; only the followed section is hidden.
                    ToastUtil.show(listResult.getMsg());
                    //我的关注入口做相应的变化
                    attentionLine.setVisibility(View.GONE);
                    attentionLayout.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * The dialog is created once and reused, so the context and text of the first call stay in
     * effect for every later call.
     */
    protected void showLoading(Context loadingContext, String loadingContent) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(loadingContext, loadingContent);
        }
        loadingDialog.show();
    }

    private LoadingDialog loadingDialog = null;


    private void initRecyclerViews() {
        hotRecycler = rootView.findViewById(R.id.rcv_hot);
        newRecycler = rootView.findViewById(R.id.rcv_new);
        attentionRecycler = rootView.findViewById(R.id.rcv_atten);

        // Spacing decorations are attached here once per initViews run. The followed recycler uses
        // its own pair of 24dp and 20dp values.
        hotRecycler.addItemDecoration(new PaddingItemDecoration(NetworkUtil.dpToPx(mainActivity, 5f)));
        newRecycler.addItemDecoration(new PaddingItemDecoration(NetworkUtil.dpToPx(mainActivity, 5f)));

        attentionRecycler.addItemDecoration(new PaddingItemDecoration(NetworkUtil.dpToPx(mainActivity, 24f), NetworkUtil.dpToPx(mainActivity, 20f)));

        imageScrollListener = new ImageScrollListener();
        hotRecycler.addOnScrollListener(imageScrollListener);
        newRecycler.addOnScrollListener(imageScrollListener);
        attentionRecycler.addOnScrollListener(imageScrollListener);


        // Only looked up here. Its layout manager, adapter and decoration are installed by
        // initLiveAdapter once a first page arrives.
        anchorListRecycler = rootView.findViewById(R.id.anchor_list_double);
    }


    /**
     * The user's stealth toggle, starting false. It is passed to every enterRoom call and to
     * AnchorListActivityNew as "isStrealth".
     */
    private boolean isStealth = false;
    /**
     * Builds new hall adapters on every call, replacing any earlier ones. The click listeners read
     * the list fields at click time, so a position indexes into the current contents. Tab numbers
     * passed to postTabEvent are 0 for hot, 1 for new, 2 for followed and -1 for the anchor grid.
     */
    private void bindHallAdapters() {
        final long startTime = System.currentTimeMillis();

        hotAdapter = new HallAdapter(mainActivity, hotList);
        newAdapter = new HallAdapter(mainActivity, newList);

        hotAdapter.setOnItemClickListener(new HallAdapter.OnHallClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                activityProvider.enterRoom(1, position, isStealth, hotList);
                postTabEvent(hotList, 0);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        newAdapter.setOnItemClickListener(new HallAdapter.OnHallClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                activityProvider.enterRoom(1, position, isStealth, newList);
                postTabEvent(newList, 1);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });

        hotRecycler.setAdapter(hotAdapter);
        newRecycler.setAdapter(newAdapter);
        updateAttentionSection();

        final long endTime = System.currentTimeMillis();
        LogUtil.e(TAG, "加载recycleView消耗时间===>" + (endTime - startTime) + "ms");
    }

    /**
     * Writes the static AVConfig.tab before posting event 264 with the tapped list. This class's
     * onEvent has no branch for 264, so it ignores its own post.
     */
    private static void postTabEvent(List tabList, int tab) {
        AVConfig.tab = tab;
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setArgs(tabList);
        messageEvent.setActionId(264);
        EventBus.getDefault().post(messageEvent);
    }


    /**
     * A non-empty list shows the section and its divider. The adapter is created on first use, and
     * only notified afterwards. An empty list hides both views but keeps the adapter, so a later
     * non-empty refresh reuses it. For example, 3 items show the section, 0 hides it, and a later
     * 2 shows it again after a notify.
     */
    private void updateAttentionSection() {
        if (attentionList.size() > 0) {
            if (attentionAdapter == null) {
                if (attentionLayout.getVisibility() != View.VISIBLE) {
                    attentionLayout.setVisibility(View.VISIBLE);
                }
                if (attentionLine.getVisibility() != View.VISIBLE) {
                    attentionLine.setVisibility(View.VISIBLE);
                }

                attentionAdapter = new AttentionAdapter(mainActivity, attentionList);
                attentionRecycler.setAdapter(attentionAdapter);
                //点击进入详情
                attentionAdapter.setOnItemClickListener(new AttentionAdapter.OnAttentionClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        activityProvider.enterRoom(1, position, isStealth, attentionList);
                        postTabEvent(attentionList, 2);
                    }

                    @Override
                    public boolean onItemLongClick(View view, int position) {
                        return false;
                    }
                });

            } else {
                if (attentionLayout.getVisibility() != View.VISIBLE) {
                    attentionLayout.setVisibility(View.VISIBLE);
                }
                if (attentionLine.getVisibility() != View.VISIBLE) {
                    attentionLine.setVisibility(View.VISIBLE);
                }
                attentionAdapter.notifyDataSetChanged();
            }
        } else {
            attentionLayout.setVisibility(View.GONE);
            attentionLine.setVisibility(View.GONE);
        }
    }


    private void bindListeners() {
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null)
                mainActivity.startLiveIfVerified();
            }
        });
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null) WebViewActivity.start(mainActivity, "周月星榜", UrlUtil.getRankListUrl());
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Heights are only logged, and only when the parent is a LinearLayout;
                // SearchActivity opens in every case.
                if (searchLayout.getParent() instanceof LinearLayout) {
                    int h = ((LinearLayout) searchLayout.getParent()).getHeight();
                    LogUtil.e(TAG, "子布局总高========>" + h);
                    LogUtil.e(TAG, "recyclerView高====>" + anchorListRecycler.getHeight());
                }
                Intent intent = new Intent(mainActivity, SearchActivity.class);
                startActivity(intent);
            }
        });


        // The listener removes itself on its first call, so the scroll listener is installed once.
        // Returning false cancels that single drawing pass, and later frames draw normally because
        // the listener is gone.
        refreshView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                refreshView.getViewTreeObserver().removeOnPreDrawListener(this);

                refreshView.setOnScrollViewScrollListener(new XScrollView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom) {
                        // A scrollState of 0 is treated as stopped. The stealth icon reappears
                        // when scrolling stops and hides while scrolling, but only when
                        // stealthEnabled is true; otherwise it stays as event 265 left it.
                        if (scrollState == 0) {
                            if (stealthEnabled) {
                                stealthIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (stealthEnabled) {
                                stealthIcon.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    }
                });


                return false;
            }
        });

        // Only changes the flag and its image. Room entries and list launches read isStealth when
        // they happen, so only later ones are affected.
        stealthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接切换按钮状态
                if (isStealth) {
                    isStealth = false;
                    stealthIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_strealth));
                } else {
                    isStealth = true;
                    stealthIcon.setImageDrawable(getResources().getDrawable(R.drawable.strealth));
                }
            }
        });

        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isDown) {
                // After a 400ms delay, only the hall lists are reloaded; the anchor grid and page
                // are not reset. stopRefresh runs as soon as the request starts, not when it
                // returns. setLoadComplete(false) clears the complete state that the load-more
                // branches in onEvent set.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadHallList(true);
                        refreshView.setLoadComplete(false);
                        refreshView.stopRefresh();
                    }
                }, 400);
            }

            @Override
            public void onLoadMore(boolean isDown) {
                /*加载更多时  网络不存在时处理*/
                if (NetworkUtil.networkType == 0) {//网络开关关闭
                    LogUtil.debug(TAG, "notNetworking - pullScrollRefresh onLoadMore");
                    ToastUtil.show(getString(R.string.notNetworking));
                    refreshView.stopLoadMore();
                } else {
                    refreshView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A null adapter means no first page has arrived, so page 1 is retried
                            // with 262 without incrementing. Otherwise page advances and 263 is
                            // used. For example, with page 1 shown, load-more requests page 2, and
                            // a failure sets page back to 1.
                            if (liveAdapter != null) {
                                page++;
                                ApiClient.requestAnchorList("ListpageHot", page, AppConfig.userId, 263);
                            } else {
                                ApiClient.requestAnchorList("ListpageHot", page, AppConfig.userId, 262);
                            }
                        }
                    }, 200);
                }
            }
        });
        // Each tab icon opens the full anchor list with its act key and title, along with the
        // current stealth permission and toggle.
        hotTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnchorList("ListpageHot", TAB_HOT);
            }
        });
        newTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAnchorList("ListpageNew", TAB_NEW);
            }
        });
        attentionTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnchorList("ListpageFollow", TAB_FOLLOW);
            }
        });

        changeTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSpanCount();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs on the main thread. Because it is sticky, the last sticky MessageEvent is delivered
     * during register(). Action ids other than 262, 263, 265 and 267 are ignored, as are codes
     * other than the ones each branch lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent messageEvent) {
        int actionId = messageEvent.getActionId();
        if (actionId == 262) {//请求推荐列表
            switch (messageEvent.getCode()) {
                case 1:
                    // The event's args must be an ArrayList of LiveResult.DataBean. It becomes the
                    // new liveList, and the adapter is rebuilt around it.
                    liveList = (ArrayList<LiveResult.DataBean>) messageEvent.getArgs();
                    initLiveAdapter();
                    break;
                case -2:
                    ToastUtil.show("推荐列表获取失败");
                    break;
            }
        } else if (actionId == 263) {//上拉刷新
            LogUtil.e("下拉刷新");
            switch (messageEvent.getCode()) {
                case 1:
                    ArrayList<LiveResult.DataBean> liveList_more = (ArrayList<LiveResult.DataBean>) messageEvent.getArgs();
                    // The size is taken before liveList_more.clear(), which would otherwise leave
                    // it at zero.
                    int moreSize = liveList_more.size();
                    // An empty page marks loading complete and shows a toast, and page keeps the
                    // value load-more gave it.
                    if (liveList_more.size() > 0 && liveList != null) {
                        int last_posi = liveList.size();
                        liveList.addAll(liveList_more);
                        int totalSize = liveList.size();
                        liveList_more.clear();
                        ListUtil.removeDuplicates(liveList);
                        // removeDuplicates may drop entries after the merge, so offset counts how
                        // many were removed and the notified range shrinks by that much. For
                        // example, with 15 items shown and 15 more arriving, totalSize is 30; if
                        // the filter drops 3, offset is 3 and items 15 to 26 (12 items) are
                        // notified.
                        int offset = totalSize - liveList.size();
                        if (liveAdapter != null) {
                            liveAdapter.notifyItemRangeInserted(last_posi, (moreSize - offset));
                        } else {
                            // A later page with no adapter builds one over the merged list instead
                            // of notifying.
                            initLiveAdapter();
                        }
                        // The load-more spinner is stopped only on this non-empty path; the other
                        // paths end loading with setLoadComplete(true).
                        refreshView.stopLoadMore();
                    } else {
                        refreshView.setLoadComplete(true);
                        ToastUtil.show("亲，美女再多，也要慢慢欣赏哦！");
                    }
                    break;
                case -2:
                    // A failed page also marks loading complete; the next load-more asks for it again.
                    page--;
                    refreshView.setLoadComplete(true);
                    ToastUtil.show("刷新失败");
                    break;
            }
        } else if (actionId == 265) {
            // The args carry a UserDetailBean. A base level of 200 or more enables stealth: 199
            // hides the icon and 200 shows it. The image follows the current isStealth, so a
            // re-delivered event keeps the user's choice.
            UserDetailBean userDetailBean = ((UserDetailBean) messageEvent.getArgs());
            int consumptionLevel = userDetailBean.getConsumptionLevel();
            int baseLevel = userDetailBean.getBaseLevel();
            LogUtil.e(TAG, "用户消费等级回调========>" + consumptionLevel);
            LogUtil.e(TAG, "用户等级回调========>" + baseLevel);

            stealthEnabled = (baseLevel >= 200);
            if (stealthEnabled) {
                stealthIcon.setVisibility(View.VISIBLE);
                if (!isStealth) {
                    stealthIcon.setImageDrawable(getResources().getDrawable(R.drawable.no_strealth));
                } else {
                    stealthIcon.setImageDrawable(getResources().getDrawable(R.drawable.strealth));
                }
            } else {
                stealthIcon.setVisibility(View.GONE);
            }
        } else if (actionId == 267) {
            // Code 1 carries at least three hall groups. They are appended rather than replacing
            // the lists, so 4 hot items plus 3 incoming give 7. The adapters are then rebuilt over
            // the lists.
            if (messageEvent.getCode() == 1) {
                List<GetHallListResult.DataBean> data = (List<GetHallListResult.DataBean>) messageEvent.getArgs();
                if (data != null) {
                    hotList.addAll(data.get(0).getDatalist());
                    newList.addAll(data.get(1).getDatalist());
                    attentionList.addAll(data.get(2).getDatalist());

                    bindHallAdapters();
                }
            }else {
                if (messageEvent.getMessage()!=null){
                    ToastUtil.show(messageEvent.getMessage());
                }
                //我的关注入口做相应的变化
                attentionLine.setVisibility(View.GONE);
                attentionLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Creates a fresh adapter over the current liveList on each call, with its span set to
     * SPAN_DOUBLE. Room entry passes the current page, where hall clicks pass 1.
     */
    private void initLiveAdapter() {
        LogUtil.e(TAG, "getHeight=========>" + anchorListRecycler.getHeight());
        liveAdapter = new AnchorAdapter(mainActivity, liveList);
        liveAdapter.setSpanCount(SPAN_DOUBLE);
        liveAdapter.setOnItemClickListener(new AnchorAdapter.OnAnchorClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                activityProvider.enterRoom(page, position, isStealth, liveList);
                postTabEvent(liveList, -1);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // Auto-measure and disabled nested scrolling let the grid size itself to its content and
        // move with the outer refresh scroll view, rather than scrolling on its own.
        anchorListRecycler.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setAutoMeasureEnabled(true);
        anchorListRecycler.setAdapter(liveAdapter);
        // A later first page rebuilds the adapter; the decoration is added only once.
        anchorListRecycler.removeItemDecoration(spacingDecoration);
        anchorListRecycler.addItemDecoration(spacingDecoration);
        anchorListRecycler.setFocusableInTouchMode(false);//去掉滚动焦点
        anchorListRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Needs an adapter first; without one, only a network toast is shown. Each call flips between
     * 1 and 2 columns, scrolls to the top and swaps the icon. The decoration is rebuilt with
     * spacing 15, where the initial one used 20, and the old instance is removed first so the two
     * do not stack. The final notify rebinds every item with its new span-dependent layout.
     */
    private void toggleSpanCount() {
        if (liveAdapter == null) {
            ToastUtil.show(getString(R.string.check_your_network));
            return;
        }
        if (gridLayoutManager.getSpanCount() == SPAN_SINGLE) {
            gridLayoutManager.setSpanCount(SPAN_DOUBLE);
            liveAdapter.setSpanCount(SPAN_DOUBLE);
            anchorListRecycler.scrollToPosition(0);
            changeTabIcon.setImageResource(R.drawable.change_tab_l);
            anchorListRecycler.removeItemDecoration(spacingDecoration);
            spacingDecoration = new SpacingItemDecoration(SPAN_DOUBLE, spacing, true);
            anchorListRecycler.addItemDecoration(spacingDecoration);
        } else {
            gridLayoutManager.setSpanCount(SPAN_SINGLE);
            liveAdapter.setSpanCount(SPAN_SINGLE);
            anchorListRecycler.scrollToPosition(0);
            changeTabIcon.setImageResource(R.drawable.change_tab_s);
            anchorListRecycler.removeItemDecoration(spacingDecoration);
            spacingDecoration = new SpacingItemDecoration(SPAN_SINGLE, spacing, true);
            anchorListRecycler.addItemDecoration(spacingDecoration);
        }

        liveAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the act key and title together with both stealth values, so the list screen can offer
     * the same stealth entry.
     */
    private void startAnchorList(String act, String title) {
        Intent intent = new Intent(mainActivity, AnchorListActivityNew.class);
        intent.putExtra("act", act);
        intent.putExtra("title", title);
        intent.putExtra("levelStrealth", stealthEnabled);
        intent.putExtra("isStrealth", isStealth);
        startActivity(intent);
    }


    /**
     * Reads mainActivity at call time, so it works once onAttach has run, even though it is
     * created with the fragment.
     */
    ActivityProvider activityProvider = new ActivityProvider() {
        @Override
        public Activity getHostActivity() {
            return mainActivity;
        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Each child scales from 0 to full size around its centre over 500ms. A delay of 0.1 starts
     * each child 50ms after the previous one, in normal order, so the fifth child begins at 200ms.
     */
    public LayoutAnimationController createLayoutAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(scaleAnimation, 0.1f);

        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return layoutAnimationController;
    }


}
