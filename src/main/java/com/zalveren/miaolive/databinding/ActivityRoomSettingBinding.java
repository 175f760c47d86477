/*
 * Holds the chat-room setting views that are written to: the logo, the three text rows and the
 * owner group. It also wires the tappable rows and the save button to one listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;

/**
 * Binding of activity_room_setting: the chat room's logo, name, notice and countdown rows, the
 * owner-only group and the save button, all sent to one click listener.
 */
public class ActivityRoomSettingBinding extends BaseBinding {
    public final PhotoView ivRoomLogo;
    public final TextView tvRoomName;
    public final TextView tvRoomNotice;
    public final TextView tvRoomTime;
    public final View groupOwner;

    public ActivityRoomSettingBinding(View root) {
        super(root);
        ivRoomLogo = root.findViewById(R.id.iv_room_logo);
        tvRoomName = root.findViewById(R.id.tv_room_name);
        tvRoomNotice = root.findViewById(R.id.tv_room_notice);
        tvRoomTime = root.findViewById(R.id.tv_room_time);
        groupOwner = root.findViewById(R.id.group_owner);
    }

    /**
     * Looks up the seven row and button views on each call instead of keeping them in fields. All
     * seven share one listener, so it has to tell them apart by view id. Each id must exist in the
     * layout, because setOnClick calls setOnClickListener on every view it gets.
     */
    public void setClickListener(View.OnClickListener listener) {
        View root = getRoot();
        setOnClick(listener, root.findViewById(R.id.layout_room_logo), root.findViewById(R.id.layout_room_name),
                root.findViewById(R.id.layout_room_notice), root.findViewById(R.id.layout_room_time),
                root.findViewById(R.id.layout_room_manager), root.findViewById(R.id.layout_room_pic),
                root.findViewById(R.id.btn_room_save));
    }
}
