/*
 * Dispatches every overlay click by view id. Most buttons open a panel or dialog through inherited
 * methods, and the close button posts an exit event for other components to act on. The follow
 * button sends a request whose result updates the shared follow state.
 */
package com.zalveren.miaolive.live;

import android.view.View;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Click layer of the live room's top layer: the overlay's buttons, and the error path of the
 * requests they send.
 */
public abstract class TopLayerClickFragment extends TopLayerFragmentImpl {

    /**
     * A failed click request shows its message; true marks the error as handled.
     */
    static boolean onClickError(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_chat) {
            handleAction(272);
        } else if (id == R.id.iv_gift) {
            openGiftPanel();
        } else if (id == R.id.iv_share) {
            // Set before the share dialog opens, so the result it reports is attributed to this
            // layer.
            shareFrom = 6;
            showShareDialog(new ShareBottomDialogFragment(currentRoom.getWatchAnchorId()));
        } else if (id == R.id.iv_more) {
            showSideMenu();
        } else if (id == R.id.iv_close) {
            EventBus.getDefault().post(new EventExitRoom());
        } else if (id == R.id.tv_follow) {
            followAnchor();
        } else if (id == R.id.layout_anchor_info) {
            showAnchorInfo();
        } else if (id == R.id.iv_task) {
            showTaskTotal();
        } else if (id == R.id.iv_lottery) {
            showLotteryDialog(0);
        } else if (id == R.id.tv_pending_count) {
            // Tapping the unread badge zeroes the counter that onChatAdded raises, hides the badge
            // and jumps the chat to its last line.
            pendingCount = 0;
            countView.setVisibility(View.GONE);
            chatLayout.scrollToEnd();
        }
    }

    private void followAnchor() {
        // Read once at the click, so the result is applied to this anchor even if the watched
        // anchor changes before it arrives.
        int anchorId = currentRoom.getWatchAnchorId();
        // RxLife's toMain delivers the result on the main thread and drops it once this fragment's
        // lifecycle ends, so the view updates never run on a destroyed layer.
        LiveApi.setFollowing(anchorId, 1)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    AnchorManager.getInstance().setFollowed(anchorId, true);
                    updateFollowButton(anchorId);
                    refreshStarBadge();
                }, ClickErrorHandler.instance);
    }
}
