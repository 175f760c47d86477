/*
 * Holds the discovery layout's views, each looked up once by id when the binding is made, and
 * routes clicks on the two game entries and the lottery row to one listener.
 */
package com.tg.grape.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.view.StickyLayout;
import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.databinding.BaseBinding;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.ui.view.RefreshLayout;

/**
 * Binding of grape_module_discovery_fragment: the rank grid, the game and lottery entries and the
 * refreshable list of activities.
 */
public class GrapeModuleDiscoveryFragmentBinding extends BaseBinding {
    public final View topBar;
    public final RefreshLayout swipeRefresh;
    public final StickyLayout stickyLayout;
    public final RecyclerView rvRank;
    public final View gameLayout;
    public final View gameDivider;
    public final View noGameLayout;
    public final View noGameDivider;
    public final View gameCenterLayout;
    public final TextView tvGameName;
    /**
     * A PhotoView, so the game icon can be set from a URL with setImage.
     */
    public final PhotoView ivGameIcon;
    public final View rlLottery;
    public final TextView tvLottery;
    public final View activeTitle;
    public final LoadMoreRecyclerView rvActive;

    /**
     * root must be the inflated discovery layout; an id missing from it leaves that field null.
     */
    public GrapeModuleDiscoveryFragmentBinding(View root) {
        super(root);
        topBar = root.findViewById(R.id.top_bar);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        stickyLayout = root.findViewById(R.id.sticky_layout);
        rvRank = root.findViewById(R.id.rv_rank);
        gameLayout = root.findViewById(R.id.game_layout);
        gameDivider = root.findViewById(R.id.game_divider);
        noGameLayout = root.findViewById(R.id.no_game_layout);
        noGameDivider = root.findViewById(R.id.no_game_divider);
        gameCenterLayout = root.findViewById(R.id.game_center_layout);
        tvGameName = root.findViewById(R.id.tv_game_name);
        ivGameIcon = root.findViewById(R.id.iv_game_icon);
        rlLottery = root.findViewById(R.id.rl_lottery);
        tvLottery = root.findViewById(R.id.tv_lottery);
        activeTitle = root.findViewById(R.id.active_title);
        rvActive = root.findViewById(R.id.rv_active);
    }

    /**
     * The happy and magic game entries are looked up on each call instead of being kept as fields,
     * while the lottery row uses the held rlLottery.
     */
    public void setClickListener(View.OnClickListener listener) {
        View root = getRoot();
        setOnClick(listener, root.findViewById(R.id.happy_game_layout), root.findViewById(R.id.magic_game_layout), rlLottery);
    }
}
