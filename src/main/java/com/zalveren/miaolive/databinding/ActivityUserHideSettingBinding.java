/*
 * Holds the two hide switches of the user hide-setting screen, found once by id under the given
 * root.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.CompoundButton;

import com.zalveren.hz.paopao8.R;

/**
 * Binding of activity_user_hide_setting: the enter-hide and room-hide switches.
 */
public class ActivityUserHideSettingBinding extends BaseBinding {
    public final CompoundButton switchEnterHide;
    public final CompoundButton switchRoomHide;

    public ActivityUserHideSettingBinding(View root) {
        super(root);
        switchEnterHide = root.findViewById(R.id.switch_enter_hide);
        switchRoomHide = root.findViewById(R.id.switch_room_hide);
    }
}
