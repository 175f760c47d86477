/*
 * Holds the views of the push-setting screen, looked up once by id under the root passed in. A
 * field is null if the root has no view with that id.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.CheckBox;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.ui.view.RefreshLayout;

/**
 * Binding of activity_live_push_setting: the all-on switch and the refreshable list of followed
 * anchors.
 */
public class ActivityLivePushSettingBinding extends BaseBinding {
    public final CheckBox cbAllOn;
    public final RefreshLayout swipeRefresh;
    public final LoadMoreRecyclerView refreshView;

    /**
     * Every lookup searches the whole view tree under root.
     */
    public ActivityLivePushSettingBinding(View root) {
        super(root);
        cbAllOn = root.findViewById(R.id.cb_all_on);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        refreshView = root.findViewById(R.id.refresh_view);
    }
}
