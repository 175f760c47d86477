/*
 * Binds each followed anchor's photo, name and notice checkbox, writing each checkbox change into
 * the anchor's push flag and reporting it to the listener.
 */
package com.zalveren.miaolive.ui.adapter;

import android.widget.CheckBox;

import com.tg.base.view.CircleImageView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.AnchorPush;

import java.util.List;

/**
 * The followed anchors with a live-notice switch each. While the all-switch is off every row's
 * switch shows off and cannot be turned.
 */
public class FollowPushAnchorAdapter extends BaseListAdapter<AnchorPush> {
    private boolean allSwitchOn = true;
    private PushItemListener pushSwitchListener;

    public FollowPushAnchorAdapter(List<AnchorPush> anchors) {
        super(anchors, R.layout.item_follow_push_anchor);
    }

    public void setAllSwitchOn(boolean allSwitchOn) {
        // Rows are not redrawn here; the caller must notify the adapter for the new state to show.
        this.allSwitchOn = allSwitchOn;
    }

    public void setPushSwitchListener(PushItemListener listener) {
        this.pushSwitchListener = listener;
    }

    @Override
    protected void bind(Holder holder, AnchorPush anchor, int position) {
        ((CircleImageView) holder.get(R.id.iv_anchor_head)).setImage(anchor.getPhoto());
        holder.setText(R.id.tv_anchor_name, anchor.getNickname());
        CheckBox push = holder.get(R.id.cb_push);
        // Cleared first because a recycled checkbox still holds the previous row's listener, and
        // setChecked would fire it with the wrong anchor.
        push.setOnCheckedChangeListener(null);
        push.setEnabled(allSwitchOn);
        // With the all-switch off, an anchor with flag 1 shows unchecked but keeps its flag.
        push.setChecked(allSwitchOn && anchor.getPushFlag() == 1);
        push.setOnCheckedChangeListener((button, checked) -> {
            int flag = checked ? 1 : 0;
            anchor.setPushFlag(flag);
            if (pushSwitchListener != null) {
                pushSwitchListener.onPushSwitch(anchor, flag);
            }
        });
    }
}
