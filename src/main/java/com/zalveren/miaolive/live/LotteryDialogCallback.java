/*
 * Maps the join-lottery dialog's listener events onto the fragment that owns it. Send and recharge
 * events go straight to the owner's gift-send and recharge flows. Win and receive events put the
 * matching anchor into the shared FloatingMessageManager recipient list and then open the owner's
 * gift panel with that gift. The share event may first follow the watched anchor, then logs an
 * analytics event and opens the share dialog.
 */
package com.zalveren.miaolive.live;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.manager.FloatingMessageManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.umeng.analytics.MobclickAgent;

class LotteryDialogCallback implements JoinLotteryDialogFragment.LotteryListener {
    /**
     * Every callback acts on this fragment, and the win, receive and share events dereference its
     * currentRoom, so currentRoom must be set by the time they arrive.
     */
    final TopLayerFragmentImpl owner;

    LotteryDialogCallback(TopLayerFragmentImpl fragment) {
        this.owner = fragment;
    }

    @Override
    public void onLotterySent(Gift gift, int count) {
        owner.sendGiftCount(count, gift);
    }
    /**
     * The deficit value is ignored; the owner chooses the recharge route from the account state
     * alone.
     */
    @Override
    public void onLotteryRecharge(long deficit) {
        owner.onRechargeRequested();
    }
    @Override
    public void onLotteryWon(Gift gift, int anchorIdx) {
        // If no anchor matches, the panel still opens for the current recipients.
        RoomUser user = owner.currentRoom.findAnchorById(anchorIdx);
        if (user != null) {
            FloatingMessageManager.getInstance().addSendUser(user);
        }
        owner. showGiftPanel(gift, true);
    }

    /**
     * Lottery text is sent as an ordinary chat message with a null second argument, and it is
     * dropped while the owner has no chat controller.
     */
    @Override
    public void onLotteryMessage(String content) {
        if ( owner.chatController != null) {
            owner.chatController.sendMessage(content, null);
        }
    }

    /**
     * Follows the same flow as onLotteryWon: the anchor found by this id is added as a recipient,
     * and the panel opens whether or not one was found.
     */
    @Override
    public void onLotteryReceived( Gift item,  int anchorId) {
        RoomUser user = owner.currentRoom.findAnchorById(anchorId);
        if (user != null) {
            FloatingMessageManager.getInstance().addSendUser(user);
        }
        owner. showGiftPanel(item,  true);
    }

    /**
     * The follow request is not awaited. On success only the local followed flag in AnchorManager
     * is set, a failure shows a toast through FollowErrorHandler, and the share dialog opens
     * either way. RxLife.toMain delivers the result on the main thread, bound to the owner's
     * lifecycle.
     */
    @Override
    public void onLotteryShare() {
        if (! AnchorManager.getInstance().isFollowed(owner.currentRoom.getWatchAnchorId())) {
            LiveApi.setFollowing(owner.currentRoom.getWatchAnchorId(), 1)
                    .to(RxLife.toMain(owner))
                    .subscribe(code -> {
                        AnchorManager.getInstance().setFollowed(owner.currentRoom.getWatchAnchorId(), true);
                    }, FollowErrorHandler.instance);
        }
        MobclickAgent.onEvent( owner.getActivity(), "room_share_click");
        owner. showShareDialog(new ShareBottomDialogFragment(owner.currentRoom.getWatchAnchorId()));
    }
}
