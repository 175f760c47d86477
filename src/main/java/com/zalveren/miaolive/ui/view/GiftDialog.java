/*
 * A bottom popup that lists a copy of the given gifts in a horizontal row through GiftGridAdapter
 * and selects a gift when it is tapped. The send button reports the user with the adapter's
 * selected gift to OnGiftPickListener, so the selection lives in the adapter, not in the dialog.
 * release clears the user, the list and the listener, so the send button reports nothing
 * afterwards.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.gift.GiftGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift popup for one user (a seat's user): the gifts in a row; "赠送" reports the picked gift
 * for that user.
 */
public class GiftDialog extends PopupWindow {

    public interface OnGiftPickListener {
        void onGiftPick(RoomUser user, Gift gift);
    }

    private final List<Gift> gifts = new ArrayList<>();
    /**
     * The adapter is built over this list instance, so the list is changed in place (addAll,
     * clear) rather than replaced.
     */
    private final GiftGridAdapter adapter = new GiftGridAdapter(gifts);
    private RoomUser user;
    private OnGiftPickListener listener;

    public GiftDialog(Context context, RoomUser user, List<Gift> gifts) {
        super(LayoutInflater.from(context).inflate(R.layout.view_gift_dialog, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        this.user = user;
        // Copies the caller's gifts into the adapter's list, so later changes to the caller's list
        // don't reach the dialog.
        this.gifts.addAll(gifts);
        View content = getContentView();
        ((TextView) content.findViewById(R.id.tv_send_user)).setText(
                context.getString(R.string.gift_send_to, user.getNickname()));
        RecyclerView list = content.findViewById(R.id.rv_gifts);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((parent, view, gift, position) -> adapter.select(position));
        content.findViewById(R.id.btn_send_gift).setOnClickListener(v -> {
            // Nothing is reported until a gift has been tapped, or while no listener is set.
            Gift gift = adapter.getSelected();
            if (gift != null && listener != null) {
                listener.onGiftPick(this.user, gift);
            }
        });
    }

    public void setOnGiftPickListener(OnGiftPickListener listener) {
        this.listener = listener;
    }

    public void showAt(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Drops the user, the gifts and the listener once the popup is done with.
     */
    public void release() {
        listener = null;
        user = null;
        gifts.clear();
        // Tells the adapter the list is now empty so it drops its rows.
        adapter.notifyDataSetChanged();
    }
}
