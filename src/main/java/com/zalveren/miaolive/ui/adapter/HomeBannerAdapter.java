/*
 * Gives the banner the same page layout for every view type, and fills each page by loading the
 * ad's picture into its PhotoView.
 */
package com.zalveren.miaolive.ui.adapter;

import com.tg.base.model.AdInfo;
import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * The home page's ad banner pages: each page is the ad's picture.
 */
public class HomeBannerAdapter extends BaseBannerAdapter<AdInfo> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_banner;
    }

    /**
     * The position and the page count are not used here.
     */
    @Override
    protected void bindData(BaseViewHolder<AdInfo> holder, AdInfo ad, int position, int pageSize) {
        ((PhotoView) holder.findViewById(R.id.iv_banner)).setImage(ad.getPic());
    }
}
