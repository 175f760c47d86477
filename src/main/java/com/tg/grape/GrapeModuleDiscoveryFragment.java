package com.tg.grape;

import androidx.annotation.LayoutRes;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.hz.paopao8.R;

/**
 * The grape discovery tab's base: the layout the tab binds.
 */
public abstract class GrapeModuleDiscoveryFragment extends BaseFragment {

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.grape_module_discovery_fragment;
    }
}
