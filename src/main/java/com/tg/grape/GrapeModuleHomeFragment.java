/*
 * Base for the home tab whose subclass supplies the views, data, banner, float window, teen
 * trimming and hot anchor list as hooks. onViewCreated calls them in a fixed order: initView,
 * initData, the banner subscription, setMinorMode with the stored teen state, the hot anchor
 * child, then showFloatWindow and event registration.
 */
package com.tg.grape;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.hz.paopao8.R;
import com.zalveren.kid.teen.TeenModeManager;
import com.zalveren.miaolive.manager.HomeManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * The grape home tab's base: it binds the home layout, lets the tab set up its views, its banner
 * (once the ads are in) and float window, puts the tab's hot anchor list under them and registers
 * the tab's events.
 */
public abstract class GrapeModuleHomeFragment<B extends ViewDataBinding> extends BaseFragment {
    /**
     * Set in onCreateView and null until then, so the hooks may use it only from onViewCreated on.
     */
    protected B mBinding;

    protected abstract void initData();

    protected abstract Fragment createHotAnchorFragment();

    protected abstract void initView();

    protected abstract void setupBanner();

    protected abstract void showFloatWindow();

    /**
     * Teen mode on or off; the tab trims its entries.
     */
    protected abstract void setMinorMode(boolean on);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.grape_module_home_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData so data can go into views that already exist.
        initView();
        initData();
        // setupBanner is run on the main thread because it works on views; a failed ad load is
        // swallowed and the banner stays unset. The subscription is kept through addDisposable.
        addDisposable(HomeManager.getInstance().adListLoaded().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ads -> setupBanner(), throwable -> {
                }));
        setMinorMode(TeenModeManager.isTeenMode());
        // A null child skips the list and an already added one is not added again; the tag is the
        // class's simple name, which getFragmentByTag can look up.
        Fragment hotAnchors = createHotAnchorFragment();
        if (hotAnchors != null && !hotAnchors.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.hot_anchor_container, hotAnchors, hotAnchors.getClass().getSimpleName())
                    .commit();
        }
        showFloatWindow();
        registerEventBus();
    }

    protected Fragment getFragmentByTag(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no space.
     */
    protected void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Tints an icon with a colour resource.
     */
    protected void setIconTint(@ColorRes int colorRes, View icon) {
        // Views that are not ImageViews are left untinted.
        if (icon instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) icon,
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorRes)));
        }
    }
}
