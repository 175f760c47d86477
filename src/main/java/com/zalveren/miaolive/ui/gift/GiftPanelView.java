package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.listener.GiftSelectListener;
import com.zalveren.miaolive.manager.FloatingMessageManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's gift panel: lists the room's gifts, shows who receives them, reports each pick to
 * its gift listener and the send button to its send listener. After a send the button offers a
 * repeat send ("连送") for three seconds.
 */
public class GiftPanelView extends LinearLayout {

    public interface OnSendGiftListener {
        void onSendGift(Gift gift);
    }

    /**
     * giftType of the gifts shown on the room's TV banner.
     */
    public static final int TV_GIFT_TYPE = 3;
    private static final long QUICK_SEND_MS = 3000;

    protected final List<Gift> gifts = new ArrayList<>();
    protected final GiftGridAdapter adapter = new GiftGridAdapter(gifts);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView sendUserView;
    private final TextView sendButton;
    private final Runnable endQuickSend = this::cancelPanelQuickSend;
    private GiftSelectListener giftListener;
    private OnSendGiftListener sendListener;

    public GiftPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.view_gift_panel_content);
    }

    protected GiftPanelView(Context context, AttributeSet attrs, @LayoutRes int content) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, content, this);
        // The room's gifts load with the panel, so that they are there when it is first shown.
        GiftManager.getInstance().getGiftList();
        sendUserView = findViewById(R.id.tv_send_user);
        sendButton = findViewById(R.id.btn_send_gift);
        RecyclerView list = findViewById(R.id.rv_gifts);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((parent, view, gift, position) -> {
            adapter.select(position);
            if (giftListener != null) {
                giftListener.selectGift(gift);
            }
        });
        sendButton.setOnClickListener(v -> {
            Gift gift = selectCurrentGift();
            if (gift != null && sendListener != null) {
                sendListener.onSendGift(gift);
                sendButton.setText(R.string.gift_quick_send);
                handler.removeCallbacks(endQuickSend);
                handler.postDelayed(endQuickSend, QUICK_SEND_MS);
            }
        });
    }

    public void setOnGiftListener(GiftSelectListener listener) {
        this.giftListener = listener;
    }

    public void setOnSendGiftListener(OnSendGiftListener listener) {
        this.sendListener = listener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows the panel, loading the room's gifts the first time.
     */
    public void show() {
        if (gifts.isEmpty()) {
            gifts.addAll(GiftManager.getInstance().getGiftList());
            adapter.notifyDataSetChanged();
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        cancelPanelQuickSend();
        setVisibility(GONE);
    }

    /**
     * Shows the current recipients' names.
     */
    public void updateSendUser() {
        List<String> names = new ArrayList<>();
        for (RoomUser user : sendUsers()) {
            names.add(user.getNickname());
        }
        sendUserView.setText(getContext().getString(R.string.gift_send_to, TextUtils.join("、", names)));
    }

    protected List<RoomUser> sendUsers() {
        return FloatingMessageManager.getInstance().getSendUsers();
    }

    /**
     * Selects the listed gift with the given gift's id, if it is listed.
     */
    public void updateGift(Gift gift) {
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getGiftId() == gift.getGiftId()) {
                adapter.select(i);
                return;
            }
        }
    }

    public void selectTvGift() {
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getGiftType() == TV_GIFT_TYPE) {
                adapter.select(i);
                return;
            }
        }
    }

    public Gift selectCurrentGift() {
        return adapter.getSelected();
    }

    public void updateAddInterceptGift(int giftId) {
        adapter.getInterceptIds().add(giftId);
        adapter.notifyDataSetChanged();
    }

    /**
     * giftId 0 removes every intercept badge.
     */
    public void updateRemoveInterceptGift(int giftId) {
        if (giftId == 0) {
            adapter.getInterceptIds().clear();
        } else {
            adapter.getInterceptIds().remove(giftId);
        }
        adapter.notifyDataSetChanged();
    }

    public void cancelPanelQuickSend() {
        handler.removeCallbacks(endQuickSend);
        sendButton.setText(R.string.gift_send);
    }
}
