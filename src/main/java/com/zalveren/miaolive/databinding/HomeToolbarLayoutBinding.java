/*
 * Holds the home toolbar's title, search icon, message entry and its red dot, found once by id
 * under the given root.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;

/**
 * Binding of home_toolbar_layout: the home title with its search and message entries.
 */
public class HomeToolbarLayoutBinding extends BaseBinding {
    public final TextView tvTitle;
    public final ImageView search;
    public final View rlMessage;
    public final ImageView ivMessage;
    /**
     * Typed as a plain View, so any view class the layout uses for the dot fits.
     */
    public final View ivRedDot;

    public HomeToolbarLayoutBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        search = root.findViewById(R.id.search);
        rlMessage = root.findViewById(R.id.rl_message);
        ivMessage = root.findViewById(R.id.iv_message);
        ivRedDot = root.findViewById(R.id.iv_red_dot);
    }
}
