/*
 * An abstract room-overlay fragment layer that turns room UI events into popups, chat input
 * actions, user-card actions and gift sends. Gift recipients live in the shared
 * FloatingMessageManager send-user list; selectSendUser, followGift, interceptGift, showMultiGift
 * and the lottery callbacks all add to it, and sendGiftCount reads it. Anchor views such as the
 * follow button, star badge and guard avatar are refreshed from currentRoom and AnchorManager.
 * Most views and controllers it uses are inherited fields. inputLayout and the chat controller's
 * views exist only after initInputViews has run, which several methods trigger lazily.
 */
package com.zalveren.miaolive.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.listener.RoomEventListener;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.manager.FloatingMessageManager;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.MultiGift;
import com.zalveren.miaolive.model.MultiGiftBean;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.PkUserContributionActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpLevelRewardDf;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.DrawLotteryManager;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorSettingDF;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.BeautyStickerDF;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftDialog;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.util.AccountUtils;
import com.zalveren.miaolive.util.AccountUtils2;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.miaolive.util.CollectionUtils;
import com.zalveren.miaolive.util.MmkvStore;
import com.zalveren.struct.PacketEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TopLayerFragmentImpl extends TopPopupFragment implements View.OnClickListener, QuickSendGift.CountDownListener, RoomEventListener {
    /**
     * Created on the first sticker action and reused for every later show.
     */
    private BeautyStickerDF beautyStickerDialog;

    /**
     * Filled in by initInputViews and handed to chatController.init together with the input
     * layout.
     */
    protected TextView transferView;
    /**
     * Replaced by a new dialog on every showLotteryDialog call.
     */
    protected JoinLotteryDialogFragment lotteryDialog;


    /**
     * 展示礼物房主播设置弹窗
     */
    private void openGiftSettingDialog(){

        GiftRoomAnchorSettingDF dialog = GiftRoomAnchorSettingDF.newInstance();
        dialog.showDialog(getParentFragmentManager());
        // The dismiss callback has to return a value, hence the null; its only job is to restore
        // the overlays when the dialog closes.
        dialog.setOnDismissCallback(() -> {
            restoreOverlays();
            return null;
        });
        // Records the gift-setting dialog as the open popup in the static popupState, which is
        // shared by all TopPopupFragment instances.
        TopPopupFragment.popupState = 8;
    }


    /**
     * True only when the user has not bound a phone and AccountUtils does not say to skip binding.
     */
    private boolean needsBindPhone() {
        return !User.get().isBindPhone() && !AccountUtils.skipBindPhone();
    }

    @Override
    public void handleAction(int action) {
        // Any code not listed falls to restoreOverlays(), so an unknown action clears whatever
        // popup is marked open.
        switch (action) {
            // Opens the chat input. popupState -1 marks no popup as open. The count badge appears
            // only for a positive pendingCount; for example, 3 is formatted through R.string.num.
            case 272:
                TopPopupFragment.popupState = -1;
                bottomBar.setVisibility(View.VISIBLE);
                if (pendingCount > 0) {
                    countView.setText(getString(R.string.num, pendingCount));
                    countView.setVisibility(View.VISIBLE);
                }
                menuLayout.setVisibility(View.VISIBLE);
                // The input views are built on first use. The second check exits if building them
                // still left no layout, in which case the bar and menu stay shown without an input
                // box.
                if (inputLayout == null) {
                    initInputViews();
                }
                if (inputLayout == null) {
                    return;
                }

                // The edit field belongs to the chat controller, so it is fetched again before
                // focusing.
                if (chatController != null) {
                    inputEdit = chatController.getInputEdit();
                }
                inputLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
                if (inputEdit != null && inputEdit.getVisibility() == View.VISIBLE) {
                    inputEdit.requestFocus();
                    AccountUtils2.showKeyboard(inputEdit, 100);
                }

                break;
            case 273:
                showFontSizePopup();
                break;
            case 274:
                showStickerTemplate();
                break;
            case 275:
                // The broadcast fragment is looked up by its simple class name in the parent's
                // parent manager; if it is not there, the action does nothing.
                LiveBroadcastFragment fragment = (LiveBroadcastFragment) getParentFragment().getParentFragmentManager()
                        .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (fragment != null)
                    fragment.showBeautyDialog();

                break;
            case 276:
                openGiftSettingDialog();
                break;
            case 277:
                if (beautyStickerDialog == null) {
                    beautyStickerDialog = new BeautyStickerDF();
                }
                beautyStickerDialog.showDialog(getChildFragmentManager());
                // The listener is set again after every show, so each dismissal restores the
                // overlays.
                beautyStickerDialog.setOnDismissListener(v -> restoreOverlays());
                break;
            default:
                restoreOverlays();
                break;
        }
    }

    @Override
    public void removeAtSigns() {
        if (null == inputEdit) {
            return;
        }
        String txt = inputEdit.getText().toString();
        inputEdit.setText(txt.replace("@", ""));
    }


    @Override
    public void onUserSelected(RoomUser selectedUser) {
        selectUserAndClose(selectedUser);
    }

    @Override
    public void showUserCard(final RoomUser user) {
        dismissUserCard();
        dismissGiftDialog();
        if (inputLayout == null) {
            initInputViews();
        }
        inputLayout.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        if (chatController != null) {
            chatController.atUser(user);
        }
        this.selectedUser = user;
    }

    @Override
    public void openPkContribution(int pkId, int toRoomId, long serverId) {
        PkUserContributionActivity.startActivity(getActivity(), pkId, toRoomId, serverId);
    }

    @Override
    public void onMultiplayerToggle(boolean isOpen) {
        if (isOpen) {
            if (giftComboController != null && giftComboController.isShowing()) {
                giftComboController.hide();
            }
        } else {
            if (giftPanel.selectCurrentGift() == null || giftPanel.selectCurrentGift().getGiftId() != 1500) {
                return;
            }
            if (giftComboController != null) {
                giftComboController.show();
            }
        }
    }

    @Override
    public void onUserFocused(RoomUser user) {
        if (inputEdit == null) {
            return;
        }
        selectedUser = user;
        showUserCard(user);
    }

    @Override
    public void toggleViceOwner(RoomUser user) {
        if (currentRoom.findRoomUserById(user.getIdx()) == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        BaseSocket.getInstance().operateViceOwner(user.getIdx(), 1);
    }

    @Override
    public void onUserActionSelected(RoomUser roomUser, int operation) {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        onUserOperation(roomUser, operation);
    }

    @Override
    public void onGiftSent(Gift gift) {
        if (quickSendGift != null) {
            quickSendGift.showQuickGift(gift);

            if (quickSendGift.getVisibility() == View.VISIBLE) {
                stubView.setVisibility(View.GONE);
            }
        }
        if (giftContainer != null) {
            giftContainer.postDelayed(() -> updateScreenOffset(giftContainer), 100);
        }

        restoreOverlays();
    }

    @Override
    public void dismissGiftPanels() {
        dismissGiftPanel(false);
    }

    /**
     * Adds the user to the shared recipient list. A panel that is already showing only refreshes
     * its recipients; otherwise the panel is opened.
     */
    public void selectSendUser(RoomUser user) {
        dismissGiftDialog();
        FloatingMessageManager.getInstance().addSendUser(user);
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.updateSendUser();
        } else {
            openGiftPanel();
        }
    }

    @Override
    public void followGift(Gift gift) {
        if (gift == null) {
            return;
        }
        if (MmkvStore.getBoolean("FollowGiftTipDF", true)) {
            MmkvStore.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF tipDF = FollowGiftTipDF.newInstance(gift);
            tipDF.setListener(this);
            tipDF.showDialog(getChildFragmentManager());
            return;
        }
        RoomUser user = currentRoom.findAnchorById(currentRoom.getWatchAnchorId());
        if (user == null) {
            return;
        }
        FloatingMessageManager.getInstance().addSendUser(user);
        BaseSocket.getInstance().followHotGift(user.getIdx(), gift.getGiftId(), 9, gift.getGiftType());
    }

    @Override
    public void confirmKickOut(final RoomUser user) {
        if (currentRoom.findRoomUserById(user.getIdx()) == null) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.kick_out_confirm))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    BaseSocket.getInstance().kickOutUser(user.getIdx());
                    dismissUserCard();
                }).show();
    }

    public void loadAnchorInfo() {
        refreshGuardInfo();
        refreshStarBadge();
    }

    @Override
    public void showStub() {
        if (stubView != null) {
            stubView.setVisibility(View.VISIBLE);
        }
    }

    protected void dismissGiftDialog() {
        // The gift dialog belongs to liveInputController and is touched only when its input dialog
        // exists.
        if (hasInputDialog()) {
            GiftDialog dialog = liveInputController.getGiftDialog();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void showUpLevelReward2() {
        (new UpLevelRewardDf()).showWithType(getParentFragmentManager(), 0);
    }

    /**
     * Keeps only the Y value from getLocationOnScreen (index 1) as screenOffsetY; a null layout
     * leaves the previous value.
     */
    protected void updateScreenOffset(GiftChannelLayout channelLayout) {
        if (null == channelLayout) {
            return;
        }
        int[] location = new int[2];
        channelLayout.getLocationOnScreen(location);
        screenOffsetY = location[1];
    }

    /**
     * Requires rootView, chatController and inputView to be set. The views must be looked up
     * before chatController.init, which receives them. Fast messages from inputView are then sent
     * through the same controller.
     */
    protected void initInputViews() {
        inputLayout = this.rootView.findViewById(R.id.vs_input);
        transferView = this.rootView.findViewById(R.id.tv_transfer);
        chatController.init(getActivity(), inputLayout, inputView, transferView);

        inputView.setFasterMsgInterface(msg -> {
            chatController.sendMessage(msg);
        });
    }


    @Override
    public void onPkEvent(int pkEvent, boolean pkStarted) {
        RoomActivity activity = (RoomActivity) getActivity();
        if (activity.getPkFragment() != null) {
            activity.getPkFragment().updatePkState(pkEvent, pkStarted);
        }
    }


    protected void refreshGuardInfo() {
        // Does nothing if the watched anchor is not in the room; firstGuardIdx then keeps its old
        // value. The star-level view is shown only for an anchor that has a positive star level
        // and for which isMiaoliveAnchor returns true.
        RoomUser user = currentRoom.findAnchorById(currentRoom.getWatchAnchorId());
        if (user != null) {

            if (user.getStarLevel() <= 0 || !user.isMiaoliveAnchor()) {
                starLevelView.setVisibility(View.GONE);
            } else {
                starLevelView.setVisibility(View.VISIBLE);
            }
            // Reset to 0 before the request, so it stays 0 on failure or an empty list.
            firstGuardIdx = 0;
            // addDisposable keeps the subscription. A non-empty result is stored in GuardManager,
            // and its first entry supplies firstGuardIdx and the avatar; an empty or null result
            // shows the default avatar. Errors go to onGuardError.
            addDisposable(LiveApi.getGuardListInfo(currentRoom.getWatchAnchorId(), 3)
                    .to(RxLife.toMain(this))
                    .subscribe(guard -> {
                        if (guard != null && guard.getResult() != null && guard.getResult().size() > 0) {
                            List<GuardBean> guards = guard.getResult();
                            GuardManager.getInstance().setGuards(guards);
                            firstGuardIdx = guards.get(0).getUseridx();
                            guardHead.setImage(guards.get(0).getSmallpic());
                        } else {
                            guardHead.setImageResource(R.drawable.guard_head_default);
                        }
                    }, new GuardErrorHandler(this)));
        }
    }

    protected void refreshStarBadge() {
        // The badge shows only when the anchor is followed and has a star level above 0; it stays
        // as it was if the anchor is not in the room.
        int anchorId = currentRoom.getWatchAnchorId();
        RoomUser user = currentRoom.findAnchorById(anchorId);
        if (user != null) {
            if (AnchorManager.getInstance().isFollowed(anchorId) && user.getStarLevel() > 0) {
                starBadge.setVisibility(View.VISIBLE);
            } else {
                starBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void interceptGift(Gift gift) {
        if (gift == null) {
            return;
        }
        if (MmkvStore.getBoolean("InterceptGiftTipDF", true)) {
            MmkvStore.putBoolean("InterceptGiftTipDF", false);
            InterceptGiftTipDF tipDF = InterceptGiftTipDF.newInstance(gift);
            tipDF.setListener(this);
            tipDF.showDialog(getChildFragmentManager());
            return;
        }
        RoomUser user = currentRoom.findAnchorById(currentRoom.getWatchAnchorId());
        if (user == null) {
            return;
        }
        FloatingMessageManager.getInstance().addSendUser(user);
        BaseSocket.getInstance().interceptHotGift(user.getIdx(), gift.getGiftId(), 9, gift.getGiftType());
    }

    @Override
    public void onRechargeRequested() {
        if (User.get().isTourist()) {
            if (getMainDialogFragment() != null) {
                getMainDialogFragment().showTouristDialog();
            }
        } else if (needsBindPhone()) {
            new BindingPhoneDialogFragment().showDialog(getChildFragmentManager());
        } else if (AccountUtils.useH5Recharge()) {
            startActivity(RechargeH5Activity.getIntent(getActivity()));
        } else {
            WebRechargeDialogFragment.newInstance(getActivity()).showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onGiftClicked(Gift gift) {
        if (User.get().isTourist()) {
            TouristBindDialogFragment.showDialog(getActivity(), true);
        } else {
            sendGift(gift);
        }
    }


    public boolean onGuardError(Throwable throwable) throws Exception {
        // The error message is read as a numeric server code; a non-numeric one (a network error)
        // is no server code.
        int errCode;
        // For example, "106" shows the default guard avatar, while a message such as "timeout" or
        // a null message makes parseInt throw NumberFormatException. Either way the method returns
        // false.
        try {
            errCode = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            return false;
        }
        if (errCode == 106) {
            guardHead.setImageResource(R.drawable.guard_head_default);
        }
        return false;
    }

    @Override
    public void selectUserAndClose(RoomUser roomUser) {
        selectSendUser(roomUser);
        dismissUserCard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends to the current shared recipients, with the gift panel passed along. After each send
     * the quick-send button is fetched again and this fragment is registered as its countdown
     * listener. Nothing happens without a send controller.
     */
    public void sendGiftCount(int count, Gift gift) {
        if (giftSendController != null) {
            giftSendController.send(count, gift, FloatingMessageManager.getInstance().getSendUsers(), giftPanel);
            quickSendGift = giftSendController.getQuickSendGift();
            if (quickSendGift != null) {
                quickSendGift.setCountDownListener(this);
            }
        }
    }

    public void sendGift(Gift gift) {
        sendGiftCount(0, gift);
    }

    @Override
    public void onUserOperation(RoomUser roomUser, int operation) {
        tipView.setVisibility(View.GONE);
        dismissUserCard();
        if (hasInputDialog() && liveInputController.getGiftDialog().isShowing()) {
            return;
        }
        hideGiftPanel();
        hideGameWebView();
        if (getMainDialogFragment() != null) {
            if (getMainDialogFragment().getShowingDialog() != null) {
                getMainDialogFragment().dismissShowingDialog();
            }
        }
        applyUserSelection(roomUser, operation);

    }

    @Override
    public void onPkAgain() {
        boolean isMaster = AppHolder.getInstance().isMajorAnchor();
        BaseSocket.getInstance().pkRepeatInvite(isMaster ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                isMaster ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(),
                isMaster ? pkInvite.getnToNickName() : pkInvite.getnFromNickName(),
                "", "", isMaster ? pkInvite.getnToPortrait() : pkInvite.getnFromPortrait(),
                isMaster ? pkInvite.getnToServerId() : pkInvite.getnFromServerId());

    }

    @Override
    public void onItemSelected(int position) {
        handleItemSelected(position);
    }


    /**
     * Refreshes the lottery data first; with an empty map no dialog opens. The map and the tab go
     * into the arguments as Serializable values, and each dialog gets a new LotteryDialogCallback.
     */
    protected void showLotteryDialog(int tab) {
        DrawLotteryManager.getInstance().refresh();
        HashMap<Integer, LotteryDrawModel> data = DrawLotteryManager.getInstance().getLotteryMap();
        if (data.size() == 0) {
            return;
        }
        lotteryDialog = new JoinLotteryDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("tab", tab);
        lotteryDialog.setArguments(args);
        lotteryDialog.setLotteryListener(new LotteryDialogCallback(this));
        lotteryDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void showMultiGift(List<MultiGiftBean> multiGift) {
        List<RoomUser> recipients;
        if (!CollectionUtils.isNotEmpty(multiGift)) {
            return;
        }
        recipients = FloatingMessageManager.getInstance().getSendUsers();
        if (!CollectionUtils.isNotEmpty(recipients)) {
            RoomUser anchor = currentRoom.findAnchorById(currentRoom.getWatchAnchorId());
            if (anchor != null) {
                recipients.add(anchor);
            }
        }
        // Only the first recipient receives, and that user must still be in the room; with no
        // recipient at all there is no one to receive.
        RoomUser firstRecipient = recipients.isEmpty() ? null : recipients.get(0);
        RoomUser recipient = firstRecipient == null ? null : currentRoom.findRoomUserById(firstRecipient.getIdx());
        if (recipient == null) {
            ToastUtils.showShort(AppHolder.getInstance().getString(R.string.user_leave));
            return;
        }
        List<MultiGift> gifts = new ArrayList<>();
        for (MultiGiftBean multi : multiGift) {
            gifts.add(new MultiGift(multi.getGiftId(), multi.getNum(), multi.getGiftType()));
        }
        // 包体：送礼人 idx + 收礼人 idx + 各礼物数据
        byte[] data = new byte[0];
        data = ByteUtils.concat(data, ByteUtils.intToBytes(User.get().getIdx()));
        data = ByteUtils.concat(data, ByteUtils.intToBytes(recipient.getIdx()));
        for (int i = 0; i < gifts.size(); i++) {
            data = ByteUtils.concat(data, PacketEncoder.encode(gifts.get(i)));
        }
        BaseSocket.getInstance().sendMsg(20917, data);
    }

    public void applyUserSelection(RoomUser roomUser, int operation) {
        // The input controller is hidden first so that it does not stay open under the seat menu.
        if (liveInputController != null){
            liveInputController.hide();
        }

        showSeatMenu(roomUser, operation);
    }

    @Override
    public void onUserChosen(RoomUser roomUser) {

        selectedUser = roomUser;
        showUserCard(roomUser);
    }

    /**
     * Acts only when idx is the watched anchor. The button shows when that anchor is not followed,
     * is not the user themself, and is not a live manager. Otherwise it hides and cancels any
     * pending pokeFollowTask. For example, watching your own room hides the button.
     */
    protected void updateFollowButton(int idx) {
        if (currentRoom != null && followButton != null) {
            if (idx == currentRoom.getWatchAnchorId()) {
                if (!AnchorManager.getInstance().isFollowed(idx) && User.get().getIdx() != idx &&
                        !currentRoom.getAnchor().isLiveManager()) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    handler.removeCallbacks(pokeFollowTask);
                    followButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onUserMenuSelected(RoomUser user) {
        toggleViceOwner(user);
    }


}
