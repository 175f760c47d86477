package com.zalveren.miaolive.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.MeItem;

import java.util.ArrayList;

/**
 * The "me" page's menu grid: icon and title, with a "days left" badge on an item that has VIP days.
 */
public class MeFragmentAdapter extends BaseListAdapter<MeItem> {

    public MeFragmentAdapter(ArrayList<MeItem> items) {
        super(items, R.layout.item_me_menu);
    }

    @Override
    protected void bind(Holder holder, MeItem item, int position) {
        ((ImageView) holder.get(R.id.iv_menu_icon)).setImageResource(item.getIcon());
        holder.setText(R.id.tv_menu_title, item.getTitle());
        TextView vipDay = holder.get(R.id.tv_vip_day);
        if (item.getVipDay() > 0) {
            vipDay.setText(vipDay.getContext().getString(R.string.me_vip_day_left, item.getVipDay()));
            vipDay.setVisibility(View.VISIBLE);
        } else {
            vipDay.setVisibility(View.GONE);
        }
    }
}
