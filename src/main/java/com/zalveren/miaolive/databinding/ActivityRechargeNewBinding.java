/*
 * Holds the views of the recharge screen, each found once by id under the given root. The fields
 * are final, so a binding always points at the views of the root it was built with. A field is
 * null when the layout has no view with that id.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.CircleImageView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.view.LevelView;

/**
 * Binding of activity_recharge_new: the user's head, level and cash, the coin packages, the
 * subscription offer and the loading cover.
 */
public class ActivityRechargeNewBinding extends BaseBinding {
    public final CircleImageView avatarView;
    public final TextView cashText;
    public final View levelLayout;
    public final LevelView levelView;
    public final RecyclerView moneyRecyclerView;
    public final View subscribeLayout;
    public final TextView originalPriceText;
    public final TextView priceText;
    public final View subscribeButton;
    public final View loading;

    /**
     * Fields typed as View accept whatever view class the layout uses for those ids. Narrower
     * fields cast the found view, and the assignment fails with ClassCastException if the layout
     * uses another class.
     */
    public ActivityRechargeNewBinding(View root) {
        super(root);
        avatarView = root.findViewById(R.id.avatar_view);
        cashText = root.findViewById(R.id.cash_text);
        levelLayout = root.findViewById(R.id.level_layout);
        levelView = root.findViewById(R.id.level_view);
        moneyRecyclerView = root.findViewById(R.id.money_recycler_view);
        subscribeLayout = root.findViewById(R.id.subscribe_layout);
        originalPriceText = root.findViewById(R.id.original_price_text);
        priceText = root.findViewById(R.id.price_text);
        subscribeButton = root.findViewById(R.id.subscribe_button);
        loading = root.findViewById(R.id.loading);
    }
}
