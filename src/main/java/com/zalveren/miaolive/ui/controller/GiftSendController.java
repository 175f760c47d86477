package com.zalveren.miaolive.ui.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.listener.GiftSelectListener;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.Collections;
import java.util.List;

/**
 * Sends gifts to the room server, one message per receiver, and brings up the quick-send view that
 * offers sending the same gift again.
 */
public class GiftSendController {
    /** Client → server: send a gift (int toIdx, int giftId, int count, int giftType). */
    public static final int MSG_SEND_GIFT = 20951;

    private final GiftSelectListener listener;
    private final RoomViewModel roomViewModel;
    private final ViewStub quickSendStub;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QuickSendGift quickSendGift;

    public GiftSendController(GiftSelectListener listener, FragmentActivity activity, RoomViewModel roomViewModel,
                              ViewStub quickSendStub) {
        this.listener = listener;
        this.roomViewModel = roomViewModel;
        this.quickSendStub = quickSendStub;
    }

    /**
     * A count of 0 or less sends one. With no receiver chosen the gift goes to the watched anchor;
     * nothing goes out without a receiver. The listener hears of the send once the caller has taken
     * the quick-send view.
     */
    public void send(int count, Gift gift, List<RoomUser> users, GiftPanelView panel) {
        if ((users == null || users.isEmpty()) && roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()) != null) {
            users = Collections.singletonList(roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()));
        }
        if (gift == null || users == null || users.isEmpty()) {
            return;
        }
        for (RoomUser user : users) {
            sendGift(user, gift, count);
        }
        if (quickSendGift == null && quickSendStub != null && quickSendStub.getParent() != null) {
            quickSendGift = (QuickSendGift) quickSendStub.inflate();
            // A tap on the repeat button sends the gift again, as the send button does.
            quickSendGift.setCountDownListener(new QuickSendGift.CountDownListener() {
                @Override
                public void onGiftClicked(Gift gift) {
                    listener.onSendGift(gift);
                }

                @Override
                public void showStub() {
                }
            });
        }
        handler.post(() -> listener.onGiftSent(gift));
    }

    public QuickSendGift getQuickSendGift() {
        return quickSendGift;
    }

    static void sendGift(RoomUser user, Gift gift, int count) {
        BaseSocket.getInstance().sendMsg(MSG_SEND_GIFT, user.getIdx(), gift.getGiftId(), Math.max(count, 1), gift.getGiftType());
    }
}
