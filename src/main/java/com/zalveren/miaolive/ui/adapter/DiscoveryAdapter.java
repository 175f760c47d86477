/*
 * Binds each activity row's picture and title from the list it was built with; taps come through
 * the base class listener.
 */
package com.zalveren.miaolive.ui.adapter;

import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.ActiveData;

import java.util.ArrayList;

/**
 * The discovery page's activities: each row is the activity's picture and title.
 */
public class DiscoveryAdapter extends BaseListAdapter<ActiveData> {

    /**
     * The list is held, not copied, so later changes need a notify call.
     */
    public DiscoveryAdapter(ArrayList<ActiveData> actives) {
        super(actives, R.layout.item_discovery);
    }

    @Override
    protected void bind(Holder holder, ActiveData active, int position) {
        ((PhotoView) holder.get(R.id.iv_active)).setImage(active.getActivePic());
        holder.setText(R.id.tv_active_title, active.getTitle());
    }
}
