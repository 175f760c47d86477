/*
 * Maps a layout resource id to a new binding object for the view inflated from it. It covers the
 * app's own layouts and three grape module fragments. It supports only single-root views; the
 * other lookups always answer empty.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.grape.databinding.GrapeModuleDiscoveryFragmentBinding;
import com.tg.grape.databinding.GrapeModuleHomeFragmentBinding;
import com.tg.grape.databinding.GrapeModuleMeFragmentBinding;
import com.zalveren.hz.paopao8.R;

/**
 * The app's binding mapper, as the data-binding compiler would have written it: each bound layout
 * to its binding; other layouts get none.
 */
public class AppBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Every call builds a fresh binding, and its constructor looks up the views at once.
        // Calling it twice for the same view gives two separate objects.
        switch (layoutId) {
            case R.layout.activity_live_push_setting:
                return new ActivityLivePushSettingBinding(view);
            case R.layout.activity_recharge_new:
                return new ActivityRechargeNewBinding(view);
            case R.layout.activity_room_setting:
                return new ActivityRoomSettingBinding(view);
            case R.layout.activity_room_theme:
                return new ActivityRoomThemeBinding(view);
            case R.layout.activity_user_hide_setting:
                return new ActivityUserHideSettingBinding(view);
            case R.layout.layout_vs_web:
                return new LayoutVsWebBinding(view);
            case R.layout.live_broadcast_fragment:
                return new LiveBroadcastFragmentBinding(view);
            case R.layout.svga_anim_fragment_video_chat:
                return new SvgaAnimFragmentVideoChatBinding(view);
            case R.layout.grape_module_home_fragment:
                return new GrapeModuleHomeFragmentBinding(view);
            case R.layout.grape_module_discovery_fragment:
                return new GrapeModuleDiscoveryFragmentBinding(view);
            case R.layout.grape_module_me_fragment:
                return new GrapeModuleMeFragmentBinding(view);
            // Any layout not listed gets null, meaning no binding is made for it here.
            default:
                return null;
        }
    }

    /**
     * Always null, so a layout inflated as several root views gets no binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 for any tag: no view tag is resolved to a layout here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding-variable ids are named, because the bindings here take no variables.
        return null;
    }
}
