/*
 * Binds each FindRank to an item_rank cell, setting its icon and title straight from resource ids
 * the rank holds, so nothing is fetched or formatted at bind time.
 */
package com.zalveren.miaolive.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.FindRank;

import java.util.List;

/**
 * The discovery page's rank entries: an icon over the rank's title.
 */
public class RankAdapter extends BaseListAdapter<FindRank> {

    public RankAdapter(List<FindRank> ranks) {
        super(ranks, R.layout.item_rank);
    }

    @Override
    protected void bind(Holder holder, FindRank rank, int position) {
        ((ImageView) holder.get(R.id.iv_rank_icon)).setImageResource(rank.getRankIconRes());
        ((TextView) holder.get(R.id.tv_rank_title)).setText(rank.getRankTitleRes());
    }
}
