/*
 * Binds gifts into item_gift cells. It keeps three pieces of view state: the selected position,
 * the showCount flag and the set of intercepted gift ids. select and setShowCount rebind every
 * cell. GiftPanelView owns the gift list, changes the intercept set through getInterceptIds and
 * then calls notifyDataSetChanged itself.
 */
package com.zalveren.miaolive.ui.gift;

import android.view.View;
import android.widget.TextView;

import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.PropManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.ui.adapter.BaseListAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gift cells (icon, name, price or the count held as props) with one selected cell and an "intercept" badge
 * on the gifts being intercepted.
 */
public class GiftGridAdapter extends BaseListAdapter<Gift> {
    /**
     * Keyed by gift id, not by position, so badges stay on the right gifts when the list is
     * reloaded. getInterceptIds returns this same set, and callers notify after changing it.
     */
    private final Set<Integer> interceptIds = new HashSet<>();
    private boolean showCount;
    /**
     * -1 means no selection. This is a position, not a gift id, so after the list is replaced it
     * points at whatever gift now sits there until it is reset with select(-1).
     */
    private int selected = -1;

    public GiftGridAdapter(List<Gift> gifts) {
        super(gifts, R.layout.item_gift);
    }

    /**
     * Package cells show how many the user holds instead of the price.
     */
    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
        notifyDataSetChanged();
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public Gift getSelected() {
        // A position outside the list, for example 5 after the list shrinks to three, gives null
        // instead of throwing.
        return selected >= 0 && selected < items.size() ? items.get(selected) : null;
    }

    public Set<Integer> getInterceptIds() {
        return interceptIds;
    }

    @Override
    protected void bind(Holder holder, Gift gift, int position) {
        // Only the cell at the selected position is marked selected; the others are cleared on
        // rebind.
        holder.itemView.setSelected(position == selected);
        ((PhotoView) holder.get(R.id.iv_gift_icon)).setImage(gift.getIcon());
        holder.setText(R.id.tv_gift_name, gift.getName());
        TextView price = holder.get(R.id.tv_gift_price);
        // The held count is read from PropManager on every bind, so updated counts appear after
        // the next notify.
        price.setText(showCount ? price.getContext().getString(R.string.gift_count_held,
                PropManager.getInstance(price.getContext()).getPropNum(gift.getGiftId()))
                : price.getContext().getString(R.string.gift_price, gift.getPrice()));
        holder.get(R.id.tv_gift_intercept).setVisibility(interceptIds.contains(gift.getGiftId()) ? View.VISIBLE : View.GONE);
    }
}
