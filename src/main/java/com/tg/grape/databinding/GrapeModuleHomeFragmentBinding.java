/*
 * Holds the home layout's views, found by id once, and sends the toolbar's search and message
 * clicks to one listener.
 */
package com.tg.grape.databinding;

import android.view.View;

import com.tg.base.model.AdInfo;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.databinding.BaseBinding;
import com.zalveren.miaolive.databinding.HomeToolbarLayoutBinding;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding of grape_module_home_fragment: the status bar space, the toolbar, the ad banner with
 * its indicator and the container of the hot anchor list.
 */
public class GrapeModuleHomeFragmentBinding extends BaseBinding {
    public final View statusBar;
    public final HomeToolbarLayoutBinding include;
    /**
     * Typed to AdInfo, so the banner pages carry ad entries.
     */
    public final BannerViewPager<AdInfo> adBannerViewPage2;
    public final IndicatorView indicatorView;
    public final View hotAnchorContainer;

    public GrapeModuleHomeFragmentBinding(View root) {
        super(root);
        statusBar = root.findViewById(R.id.status_bar);
        // The included toolbar is wrapped in its own binding, so its children such as search and
        // rlMessage are reached through include.
        include = new HomeToolbarLayoutBinding(root.findViewById(R.id.include));
        adBannerViewPage2 = root.findViewById(R.id.ad_banner_view_page2);
        indicatorView = root.findViewById(R.id.indicator_view);
        hotAnchorContainer = root.findViewById(R.id.hot_anchor_container);
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClick(listener, include.search, include.rlMessage);
    }
}
