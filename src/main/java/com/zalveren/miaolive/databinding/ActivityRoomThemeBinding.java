package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ListView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.vm.RoomThemeVM;

/**
 * Binding of activity_room_theme: the list of themes and the model that fills it.
 */
public class ActivityRoomThemeBinding extends BaseBinding {
    public final ListView themeList;
    private RoomThemeVM viewModel;

    public ActivityRoomThemeBinding(View root) {
        super(root);
        themeList = root.findViewById(R.id.theme_list);
    }

    public void setViewModel(RoomThemeVM viewModel) {
        this.viewModel = viewModel;
    }

    public RoomThemeVM getViewModel() {
        return viewModel;
    }
}
