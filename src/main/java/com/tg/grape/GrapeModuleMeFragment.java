package com.tg.grape;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.hz.paopao8.R;

/**
 * The grape "me" tab's base: the layout the tab binds, and its start once the binding exists
 * (events registered, the host's title bar shown or hidden as the tab asks).
 */
public abstract class GrapeModuleMeFragment extends BaseFragment {

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.grape_module_me_fragment;
    }

    protected void initViews() {
        registerEventBus();
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                if (shouldShowToolbar()) {
                    bar.show();
                } else {
                    bar.hide();
                }
            }
        }
    }

    public boolean shouldShowToolbar() {
        return true;
    }
}
