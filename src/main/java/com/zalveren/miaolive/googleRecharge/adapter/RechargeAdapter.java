/*
 * Fills each item_recharge row from a Recharge: the cash text and the virtual-cash text, bound by
 * BaseListAdapter per position.
 */
package com.zalveren.miaolive.googleRecharge.adapter;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Recharge;
import com.zalveren.miaolive.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * The recharge choices: each row shows the store price and the original price.
 */
public class RechargeAdapter extends BaseListAdapter<Recharge> {

    public RechargeAdapter(ArrayList<Recharge> recharges) {
        super(recharges, R.layout.item_recharge);
    }

    @Override
    protected void bind(Holder holder, Recharge recharge, int position) {
        // Both texts come ready-made from Recharge; no price is formatted here.
        holder.setText(R.id.tv_recharge_cash, recharge.getCashView());
        holder.setText(R.id.tv_recharge_original, recharge.getVirtualCashView());
    }
}
