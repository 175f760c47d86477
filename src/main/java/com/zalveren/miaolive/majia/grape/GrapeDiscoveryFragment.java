/*
 * Runs the discovery screen: a paged list of activities fetched from "/living/Active" with
 * pull-to-refresh and load-more, a grid of rank entries that open ranking web pages, game-center
 * entries, and a lottery banner driven by sticky LotteryCount events. currentPage, totalPages and
 * activeList are shared by loadActives, the refresh listener and the load-more listener.
 * activeList is also the adapter's backing list, so it is changed in place. onCreateView must run
 * before onViewCreated, because every method reads the binding it creates, and onViewCreated must
 * create activeList before the first loadActives call.
 */
package com.zalveren.miaolive.majia.grape;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.net.exception.EmptyListException;
import com.tg.base.utils.RequestUtils;
import com.tg.base.util.ToastUtils;
import com.tg.grape.GrapeModuleDiscoveryFragment;
import com.tg.grape.databinding.GrapeModuleDiscoveryFragmentBinding;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.AlbumManager;
import com.zalveren.miaolive.manager.GameCenterManager;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.DiscoveryAdapter;
import com.zalveren.miaolive.ui.adapter.RankAdapter;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.util.AccountUtils;
import com.zalveren.miaolive.util.DeviceInfoUtils;
import com.zalveren.miaolive.util.LinkTracker;
import com.zalveren.miaolive.util.MmkvStore;
import com.zalveren.miaolive.util.StatusBarUtils;
import com.zalveren.miaolive.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import com.tg.base.utils.RequestBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrapeDiscoveryFragment extends GrapeModuleDiscoveryFragment {
    /**
     * Next page to request; starts at 1, moves forward only after a successful load, and is reset
     * to 1 on refresh.
     */
    private int currentPage = 1;
    /**
     * Total page count from the most recent successful response; load-more stops once currentPage
     * goes past it.
     */
    private int totalPages = 1;
    private DiscoveryAdapter discoveryAdapter;
    /**
     * Shared with discoveryAdapter and changed in place, so notifyDataSetChanged shows the new
     * rows; it must stay an ArrayList for the cast in onViewCreated.
     */
    private List<ActiveData> activeList;
    private GrapeModuleDiscoveryFragmentBinding binding;

    /**
     * 发现页面的加载路径
     *
     * @param page 页数
     * @return 总是返回 true
     */
    private boolean loadActives(final int page) {
        // observeOn moves the rest of the chain to the main thread, so the view updates in
        // doOnNext, doFinally and subscribe are made there; the subscription is registered with
        // addDisposable and tied to this fragment through RxLife.
        addDisposable(RequestUtils.
                create(UrlBuilder.buildUrl("/living/Active"))
                .add("page", page)
                .asPage(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pagePagination -> {
                    // An empty page is turned into EmptyListException, so it reaches
                    // GrapeDiscoveryErrorHandler instead of onNext; for example, a page 3 with
                    // zero items neither appends rows nor advances currentPage.
                    if (pagePagination.getList().size() == 0) {
                        throw new EmptyListException();
                    }
                }).doFinally(() -> {
                    // doFinally runs after both success and error, so both the load-more and the
                    // refresh spinners are always cleared.
                    binding.rvActive.setLoading(false);
                    binding.swipeRefresh.setRefreshing(false);

                }).to(RxLife.toMain(this)).subscribe(pagePagination -> {
                    // Page 1 (first load or pull-to-refresh) replaces the list; higher pages are
                    // appended after the existing rows.
                    if (page == 1) {
                        activeList.clear();
                    }
                    totalPages = pagePagination.getTotalPage();
                    activeList.addAll(pagePagination.getList());
                    discoveryAdapter.notifyDataSetChanged();
                    binding.activeTitle.setVisibility(View.VISIBLE);
                    binding.rvActive.setVisibility(View.VISIBLE);
                    // Runs only on success, so a failed page keeps its number and the next
                    // load-more requests the same page again.
                    incrementPage();
                }, new GrapeDiscoveryErrorHandler(this)));
        // The request is asynchronous, so true only says a load was started, not that it
        // succeeded.
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The only place binding is assigned; onViewCreated, the event handler and the loaders all
        // depend on it being set here.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        StatusBarUtils.fitStatusBar(binding.topBar, getActivity());
        return binding.getRoot();
    }

    /**
     * 显示榜单形式
     *
     * @param gameFlag 是否显示游戏，为 true 时额外显示鲜花榜
     */
    private void showRankEntries(boolean gameFlag) {
        // List order sets the grid order; the third argument is the rank type that openRankPage
        // switches on (0, 2, 1, 3, 5, and 6 when gameFlag is true).
        List<FindRank> rankList = new ArrayList<>();
        rankList.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        rankList.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        rankList.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        rankList.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        rankList.add(new FindRank(R.drawable.find_hot2, R.string.find_hot, 5));
        if (gameFlag) {
            rankList.add(new FindRank(R.drawable.find_flower, R.string.find_flower, 6));
        }
        final RankAdapter rankAdapter = new RankAdapter(rankList);
        // With five columns, the five fixed entries fill the first row and the flower entry, when
        // present, wraps onto a second row.
        binding.rvRank.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        binding.rvRank.setAdapter(rankAdapter);
        // The title string is resolved from the entry's resource at click time and becomes the web
        // page title.
        rankAdapter.setOnItemClickListener((group, v, rankEntry, pos) -> openRankPage(rankEntry.getType(), getString(rankEntry.getRankTitleRes())));
    }

    /**
     * 开启榜单展示
     *
     * @param rankType   榜单形式
     * @param rankTitle  榜单名称
     */
    private void openRankPage(int rankType, String rankTitle) {
        int useridx = User.get().getIdx();
        String userPhoto = User.get().getPhoto();
        // The URL starts empty and is chosen in the switch below; user index, photo, area id and
        // isMaJia ("0" in the main app, "1" otherwise) are sent for every rank type.
        RequestBuilder requestBuilder = RequestUtils.create("")
                .add("useridx", useridx)
                .add("photo", userPhoto)
                .add("areaid", AppHolder.getInstance().getAreaId())
                .add("isMaJia", DeviceInfoUtils.isMainApp() ? "0" : "1");
        // Type 0 goes to StarRank with no ranktype, 4 to VtCharmRank, 6 to PropRank with ranktype
        // -1, 5 to PropRank with ranktype 0, and any other type to RankIndex with the type passed
        // through, e.g. family (3) gives RankIndex with ranktype=3; each branch picks the
        // alternate or default host.
        switch (rankType) {
            default:
                requestBuilder.add("ranktype", rankType);
                requestBuilder.setUrl(AccountUtils.useAlternateUrl() ?
                        UrlBuilder.buildAlternateUrl("/H5/Ranking/RankIndex") :
                        UrlBuilder.buildUrl("/H5/Ranking/RankIndex"));
                break;
            case 0:
                requestBuilder.setUrl(AccountUtils.useAlternateUrl() ?
                        UrlBuilder.buildAlternateUrl("/H5/Ranking/StarRank") :
                        UrlBuilder.buildUrl("/H5/Ranking/StarRank"));
                break;
            case 4:
                requestBuilder.setUrl(AccountUtils.useAlternateUrl() ?
                        UrlBuilder.buildAlternateUrl("/H5/Ranking/VtCharmRank") :
                        UrlBuilder.buildUrl("/H5/Ranking/VtCharmRank"));
                break;
            case 6:
                requestBuilder.add("ranktype", -1);
                requestBuilder.setUrl(AccountUtils.useAlternateUrl() ?
                        UrlBuilder.buildAlternateUrl("/H5/Ranking/PropRank") :
                        UrlBuilder.buildUrl("/H5/Ranking/PropRank"));
                break;
            case 5:
                requestBuilder.add("ranktype", 0);
                requestBuilder.setUrl(AccountUtils.useAlternateUrl() ?
                        UrlBuilder.buildAlternateUrl("/H5/Ranking/PropRank") :
                        UrlBuilder.buildUrl("/H5/Ranking/PropRank"));
                break;
        }

        // toUrl joins the chosen URL and the collected parameters into the address opened in the
        // web page.
        WebActivity.startIntent(getActivity(), requestBuilder.toUrl(), rankTitle);
    }

    /**
     * Sticky delivery hands over the last posted LotteryCount as soon as the fragment registers,
     * so a count posted earlier still shows; MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LotteryCount event) {
        if (event.getCount() > 0) {
            binding.rlLottery.setVisibility(View.VISIBLE);
            String msg = "当前" + event.getCount() + "个抽奖正在进行中";
            // Holds the number of digits, not the lottery count; e.g. count 12 gives
            // "当前12个抽奖正在进行中", digits at indices 2 to 4 become yellow, bold and 1.6 times larger,
            // indices 0 to 2 and 4 to the end stay white.
            int count = String.valueOf(event.getCount()).length();
            SpannableString spannableString = new SpannableString(msg);
            ForegroundColorSpan headSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            spannableString.setSpan(headSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan centerSpan = new ForegroundColorSpan(Color.parseColor("#EBFF4D"));
            spannableString.setSpan(centerSpan, 2, 2 + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, 2 + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.6f), 2, 2 + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan altSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            spannableString.setSpan(altSpan, 2 + count, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvLottery.setText(spannableString);
        } else {
            // A count of zero or less hides the banner and sets fallback text.
            binding.rlLottery.setVisibility(View.GONE);
            binding.tvLottery.setText("当前没有抽奖");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册事件订阅
        registerEventBus();
        //设置点击事件
        binding.setClickListener(v -> {
            // Dispatches on view id; clicks from any other view are ignored.
            switch (v.getId()) {
                case R.id.happy_game_layout:
                    // Clears the stored "show_game_event" flag before opening the happy game.
                    MmkvStore.putBoolean("show_game_event", false);
                    GameCenterManager.openHappyGame(getActivity());
                    break;
                case R.id.magic_game_layout:
                    MobclickAgent.onEvent(getActivity(), "game_enter_click");
                    GameCenterManager.openMagicGame(getActivity(), null);
                    break;
                case R.id.rl_lottery:
                    MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
                    startActivity(new Intent(getActivity(), LotteryListActivity.class));
                    break;
            }
        });
        //初始化发现页面活动变量
        activeList = new ArrayList<>();
        // The cast holds because activeList was created as an ArrayList on the line above.
        discoveryAdapter = new DiscoveryAdapter((ArrayList<ActiveData>) activeList);
        discoveryAdapter.setOnItemClickListener((group, v, data, pos) -> {
            LinkTracker.open(getActivity(), data.getActiveURL());
        });
        //创建线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //初始化活动加载结构
        binding.rvActive.setLayoutManager(layoutManager);
        binding.rvActive.setAdapter(discoveryAdapter);
        //初始化上下拉刷新结构
        binding.swipeRefresh.setColorSchemeResources(R.color.color_primary);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Resetting currentPage before loading page 1 makes loadActives clear the list, and
            // later load-more calls continue from page 2.
            currentPage = 1;
            loadActives(1);
        });
        //初始化更多加载功能接口
        binding.rvActive.setOnLoadMoreListener(() -> {
            // e.g. after pages 1 to 3 succeed with totalPages 3, currentPage is 4, so the toast
            // shows and false reports that no load was started.
            if (currentPage > totalPages) {
                ToastUtils.show(R.string.already_bottom);
                return false;
            } else {
                //如果还有加载空间
                return loadActives(currentPage);
            }
        });
        binding.stickyLayout.addOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Refresh is enabled only when item 0 is visible and its top is not scrolled above
                // the list's top; an empty list, or any other position, disables it so pulling
                // down scrolls instead. The cast assumes a LinearLayoutManager.
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    boolean headPosition = ((LinearLayoutManager) recyclerView
                            .getLayoutManager()).findFirstVisibleItemPosition() == 0;
                    boolean headTop = recyclerView.getChildAt(0).getTop() >= 0;
                    if (headPosition && headTop) {
                        binding.swipeRefresh.setEnabled(true);
                        return;
                    }
                }
                binding.swipeRefresh.setEnabled(false);
            }
        });
        //发现页面的游戏显示
        boolean gameFlag = GameCenterManager.isGameVisible();
        updateGameViews(gameFlag);
        //加载活动列表
        currentPage = 1;
        loadActives(currentPage);
        // If the game center is enabled but AlbumManager has no info, the layout keeps its
        // inflated name and icon.
        if (!GameCenterManager.isGameCenterEnabled()) {
            binding.gameCenterLayout.setVisibility(View.GONE);
        } else {
            GameCenterInfo gameCenterInfo = AlbumManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.tvGameName.setText(gameCenterInfo.getGameName());
                binding.ivGameIcon.setImage(gameCenterInfo.getIcon1());
            }
        }
        showRankEntries(gameFlag);
    }

    /**
     * The game and no-game layouts and dividers are always set to opposite states; the lottery
     * banner follows the game layout, and a later LotteryCount event can change it again.
     */
    private void updateGameViews(boolean show) {
        if (show) {
            binding.gameLayout.setVisibility(View.VISIBLE);
            binding.rlLottery.setVisibility(View.VISIBLE);
            binding.gameDivider.setVisibility(View.VISIBLE);
            binding.noGameLayout.setVisibility(View.GONE);
            binding.noGameDivider.setVisibility(View.GONE);
        } else {
            binding.gameLayout.setVisibility(View.GONE);
            binding.rlLottery.setVisibility(View.GONE);
            binding.gameDivider.setVisibility(View.GONE);
            binding.noGameLayout.setVisibility(View.VISIBLE);
            binding.noGameDivider.setVisibility(View.VISIBLE);
        }
    }

    private void incrementPage() {
        currentPage++;
    }

    /**
     * Hides the activity title and list whatever the throwable is, and returns true.
     */
    public boolean onLoadError(Throwable throwable) throws Exception {
        binding.activeTitle.setVisibility(View.GONE);
        binding.rvActive.setVisibility(View.GONE);
        return true;
    }
}
