/*
 * Runs the popups and overlay panels drawn over a live room screen: gift panel, user card, side
 * menu, font-size popup, PK layout, guide sequences, web, share, sticker and task dialogs, and
 * timed follow and tourist prompts. Most show paths call setPopupState with a numeric state, which
 * sets the overlay bottom margin, tells the bottom panel and hides chat, counter, bottom bar,
 * photo view and quick-send gift. restoreOverlays undoes this and sets the static popupState back
 * to -1. Delayed prompts run on the inherited handler or on an RxJava timer tied to this
 * fragment's lifecycle, and their once-a-day limits are kept in MmkvStore under keys built from
 * the user id. The gift panel and PK layout are inflated from ViewStubs on first use and then
 * reused.
 */
package com.zalveren.miaolive.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rxjava.rxlife.RxLife;
import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.PopupEventListener;
import com.zalveren.miaolive.listener.GiftSelectListener;
import com.zalveren.miaolive.listener.PopupCallback;
import com.zalveren.miaolive.listener.TaskTotalListener;
import com.zalveren.miaolive.listener.UserCardListener;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.manager.FloatingMessageManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.fragment.AutoFollowDF;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.BeautyFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.PkPunishmentDialogFragment;
import com.zalveren.miaolive.ui.fragment.PkSuccessDialogFragment;
import com.zalveren.miaolive.ui.fragment.PokeAnchorDF;
import com.zalveren.miaolive.ui.fragment.StickerTemplateDF;
import com.zalveren.miaolive.ui.fragment.TaskTotalDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristGuideDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpLevelRewardDf;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.DrawLotteryManager;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF;
import com.zalveren.miaolive.ui.fragment.lottery.DrawLotteryDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.MultiplayerListener;
import com.zalveren.miaolive.ui.multiplayervideo.listener.MultiplayerEventListener;
import com.zalveren.miaolive.ui.view.FollowSendGift;
import com.zalveren.miaolive.ui.view.FontSizePopup;
import com.zalveren.miaolive.ui.view.GiftDialog;
import com.zalveren.miaolive.ui.view.InterceptSendGift;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.SideMenuPopup;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.util.AccountUtils2;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.MmkvStore;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Abstract base whose many listener interfaces let panels and dialogs call back into it. Fields
 * used here but not declared, such as currentRoom, handler, chatLayout, bottomBar, overlayLayout
 * and giftComboController, come from the superclass chain.
 */
public abstract class TopPopupFragment extends TopBaseFragment implements MultiplayerEventListener,
        PopupCallback, SideMenuPopup.OnSideMenuListener, UserCardListener, GiftSelectListener,
        PkLayout.PkListener, PopupEventListener, MultiplayerListener, LiveInputController.RoomPopupListener {

    /**
     * Unread count shown again in countView by restoreOverlays, but only when it is above 0.
     */
    protected int pendingCount;
    /**
     * Inflated lazily by showPkInvite; every PK method here returns early while it is still null.
     */
    protected PkLayout pkLayout;
    protected QuickSendGift quickSendGift;
    protected FollowSendGift followSendGift;
    protected FontSizePopup fontSizePopup;
    protected SideMenuPopup sideMenuPopup;
    /**
     * Kept so showUserCard does not stack a second card, and so dismissUserCard can close it and
     * drop the reference.
     */
    protected UserCardDF userCardDialog;

    protected InterceptSendGift interceptSendGift;
    /**
     * Current guide dialog, or null; dismissGuideSequence closes it and clears it before a new one
     * is built.
     */
    protected GuideSequenceFragment guideFragment;

    protected PhotoView photoView;
    protected MiaoGameWebView gameWebView;
    /**
     * Inflated from the vs_gift_panel stub on the first showGiftPanel call; null until then, so
     * callers check it.
     */
    protected GiftPanelView giftPanel;
    protected String cachedText;
    protected int savedValue;
    /**
     * Static, so it is shared by every instance. -1 means no popup. The show methods set 1 for the
     * side menu, 2 for anchor info, 3 for the seat menu, 4 for the gift panel, 5 for the task
     * list, 6 for share and 7 for the special panel.
     */
    public static int popupState = -1;

    protected RoomHideInfo roomHideInfo = new RoomHideInfo();
    protected int firstGuardIdx = 0;
    protected List<RoomTurnInfo> roomTurnInfos = new ArrayList<>();
    /**
     * Runs 60 seconds after schedulePokeCheck. A new user gets the poke dialog up to three times a
     * day. Anyone else, or a new user past that limit, gets the auto-follow dialog. It returns
     * silently when the watched anchor is not in the room list or is already followed.
     */
    protected Runnable pokeFollowTask = () -> {
        RoomUser user = currentRoom.findRoomUserById(currentRoom.getWatchAnchorId());
        if (user == null) {
            return;
        }
        if (AnchorManager.getInstance().isFollowed(user.getIdx())) {
            // 已经关注的主播，不再弹窗
            return;
        }
        // The task runs after a delay, so the fragment may already be destroyed by the time it
        // fires; no dialog is shown then.
        if (!destroyed) {
            if (User.get().isNewUser()) {
                // Both keys include the user id, so each account on the device has its own daily
                // counter.
                String dateKey = "poke_follow_date_" + User.get().getIdx();
                String countKey = "poke_follow_count_" + User.get().getIdx();
                String nowDate = DateUtil.getToday();
                int count;
                // A stored date other than today starts a new day. The date is rewritten and
                // counting restarts at 0; the old count value is simply overwritten on the next
                // put.
                if (nowDate.equals(MmkvStore.getString(dateKey, ""))) {
                    // 今天的
                    count = MmkvStore.getInt(countKey, 0);
                } else {
                    // 昨天和之前的
                    MmkvStore.putString(dateKey, nowDate);
                    count = 0;
                }
                if (count < 3) {
                    // 每天3次 1分钟弹窗
                    PokeAnchorDF.newInstance(currentRoom.getWatchAnchorId()).showDialog(getChildFragmentManager());
                    // Pre-increment stores the new total. A count of 0 saves 1. After the third
                    // poke the store holds 3, so the next run that day falls through to the
                    // auto-follow dialog.
                    MmkvStore.putInt(countKey, ++count);
                    return;
                }
            }

            // 自动关注弹窗
            AutoFollowDF.newInstance(user).showDialog(getChildFragmentManager());
        }
    };

    /**
     * Saves the show time so that scheduleTouristGuide, through DateUtil.isToday, does not queue
     * the guide again for the rest of the day.
     */
    protected Runnable touristGuideTask = () -> {
        if (!destroyed) {
            TouristGuideDialogFragment.newInstance().showDialog(getChildFragmentManager());
            MmkvStore.putLong("tourist_guide_time", System.currentTimeMillis());
        }
    };

    /**
     * Looks up the dialog by its class-name tag and returns if one is already attached, so
     * repeated calls never stack web dialogs.
     */
    private void showWebDialog(String url, int type) {
        if (getChildFragmentManager().findFragmentByTag(WebDialogFragment.class.getSimpleName()) != null)
            return;
        WebDialogFragment.newInstance(url, type).show(getChildFragmentManager(), WebDialogFragment.class.getSimpleName());
    }

    private void dismissGuideSequence() {
        if (guideFragment != null) {
            guideFragment.dismiss();
            guideFragment = null;
        }
    }

    /**
     * Does nothing unless some intercept gift exists. An id of 0 also clears the whole intercept
     * list, and the open panel is told about the removed id so its display matches.
     */
    protected void removeInterceptGift(int giftId) {
        if (GiftManager.getInstance().hasInterceptGift()) {
            GiftManager.getInstance().removeInterceptGift(giftId);
            if (giftId == 0) {
                GiftManager.getInstance().clearInterceptGift();
            }
            if (giftPanel != null) {
                giftPanel.updateRemoveInterceptGift(giftId);
            }
        }
    }

    /**
     * State 7 has no case of its own in setBottomMargin, so it gets the default 20dp margin.
     */
    public void showSpecialPanel() {
        setPopupState(7);
    }

    /**
     * 显示座位菜单
     */
    protected void showSeatMenu(final RoomUser user, int seatId) {
        LiveInputController controller = liveInputController;
        if (controller != null) {
            // When the seat dialog is dismissed it releases itself, restores the overlays and asks
            // for the keyboard again with a delay argument of 100.
            final GiftDialog dialog = controller.showUserDialog(user, seatId);
            dialog.setOnDismissListener(() -> {
                dialog.release();
                restoreOverlays();
                AccountUtils2.showKeyboard(inputView, 100);
            });
        }

        // Runs even when there is no input controller, so the overlay state changes with no dialog
        // shown.
        setPopupState(3);
    }

    /**
     * Dismiss listener of the font-size popup. It always resets popupState, but it only undoes the
     * 100dp chat lift and the hidden bottom bar while the room is live.
     */
    private void resetPopupLayout() {
        popupState = -1;
        if (!currentRoom.isLive()) {
            return;
        }

        if (fontSizePopup != null && fontSizePopup.isShowing()) {
            fontSizePopup.dismiss();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(0);
        chatLayout.setLayoutParams(layoutParams);
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the configured room web popup at most once a day for each user and URL pair, 30
     * seconds after this is called. Only URLs starting with "http" qualify.
     */
    protected void showRoomPopup() {
        String popupUrl = User.get().getRoomPopUrl();
        String key = User.get().getIdx() + "_" + popupUrl;
        String lastDay = MmkvStore.getString(key, "");
        boolean show = !TextUtils.equals(DateUtil.getToday(), lastDay);
        if (User.get().isRoomShowPopup() && show && popupUrl.startsWith("http")) {
            // RxLife.toMain delivers the tick on the main thread and ties the subscription to this
            // fragment's lifecycle.
            Observable.timer(30, TimeUnit.SECONDS)
                    .to(RxLife.toMain(this))
                    .subscribe(timer -> {
                        // The flag is checked again when the timer fires and cleared at once, so
                        // at most one show happens even if several timers were started.
                        if (User.get().isRoomShowPopup()) {
                            User.get().setRoomShowPopup(false);
                            //保存当前弹窗的显示日期
                            MmkvStore.putString(key, DateUtil.getToday());
                            showWebDialog(popupUrl, 3);
                        }
                    });
        }
    }

    protected void schedulePokeCheck() {
        // Removes any pending task first, so repeated calls restart the 60-second wait instead of
        // queuing several prompts.
        handler.removeCallbacks(pokeFollowTask);
        int watchAnchorId = currentRoom.getWatchAnchorId();
        // No prompt when the watched anchor is the user themself or when the id is -1.
        if (!(watchAnchorId == User.get().getIdx() || watchAnchorId == -1)) {
            if (AnchorManager.getInstance().isFollowed(watchAnchorId)) {
                return;
            }
            handler.postDelayed(pokeFollowTask, 60 * 1000);
        }
    }

    /**
     * Only available while live. The popup is built once; its font callback saves the size,
     * reformats the chat and lifts the chat 100dp above the popup. This path does not go through
     * setPopupState; resetPopupLayout reverses it when the popup is dismissed.
     */
    protected void showFontSizePopup() {
        if (!currentRoom.isLive()) {
            return;
        }
        if (fontSizePopup == null) {
            fontSizePopup = new FontSizePopup(getActivity()) {
                @Override
                public void onFontChange(int fontSize) {
                    MmkvStore.putInt("font_size_new", fontSize);
                    chatAdapter.setFontSize(fontSize);
                    chatAdapter.notifyDataSetChanged();
                    chatLayout.setFontSize(fontSize);
                }
            };
            fontSizePopup.setOnDismissListener(this::resetPopupLayout);
            // -1 means no size has been saved, so the popup keeps its own default.
            int fontSize = MmkvStore.getInt("font_size_new", -1);
            if (fontSize != -1) {
                fontSizePopup.setFontSize(fontSize);
            }
        }
        fontSizePopup.showAt(rootView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(100);
        chatLayout.setLayoutParams(layoutParams);
        chatLayout.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
    }

    @Override
    public void openGiftPanel() {
        showGiftPanel(null, false);
    }

    @Override
    public void showUserCard(int idx) {
        // A game overlay is hidden first so the card is not shown beneath it.
        if (GameFragment.isGameShown()) {
            ((RoomActivity) requireActivity()).hideGame();
        }
        RoomUser user = currentRoom.findRoomUserById(idx);
        // While the gift panel is open, tapping a user adds them as a gift recipient instead of
        // opening their card. This only happens when the user is in the room list.
        if (giftPanel != null && giftPanel.isShowing() && user != null) {
            FloatingMessageManager.getInstance().addSendUser(user);
            giftPanel.updateSendUser();
            return;
        }

        if (userCardDialog != null && userCardDialog.isShowing()) {
            return;
        }
        userCardDialog = UserCardDF.newInstance(currentRoom, idx, false, currentRoom.getRoomUserList());
        userCardDialog.setListener(this);
        userCardDialog.showDialog(getChildFragmentManager());
    }

    protected void showGiftRoomUser(LockRoomInfo lockRoomInfo) {
        if (getActivity() != null) {
            RoomUser anchor = currentRoom.findAnchorById(currentRoom.getWatchAnchorId());
            if (anchor == null) {
                return;
            }
            GiftRoomUserDF.newInstance(lockRoomInfo, anchor.getPhoto())
                    .showDialog(getChildFragmentManager());
        }
    }

    /**
     * Chooses the recipient before opening. With no recipients yet, it uses the watched anchor, or
     * the user's own id when the watched id is -1, and registers that anchor. Otherwise it uses
     * the first recipient in the list. With no recipient it shows nothing, and an already visible
     * panel is left as it is.
     */
    protected void showGiftPanel(Gift bean, boolean selectTv) {
        RoomUser user;
        if (FloatingMessageManager.getInstance().getSendUsers().size() == 0) {
            user = currentRoom.findAnchorById(currentRoom.getWatchAnchorId() == -1 ? User.get().getIdx() : currentRoom.getWatchAnchorId());
            if (user != null) {
                FloatingMessageManager.getInstance().addSendUser(user);
            }
        } else {
            user = FloatingMessageManager.getInstance().getSendUsers().get(0);
        }
        if (user == null) {
            return;
        }

        if (giftPanel == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_gift_panel);
            if (viewStub != null) {
                GiftPanelView giftPanelView = (GiftPanelView) viewStub.inflate();
                giftPanelView.setOnGiftListener(this);
                giftPanel = giftPanelView;
            }
        }
        if (giftPanel != null) {
            if (!giftPanel.isShowing()) {
                setPopupState(4);
                giftPanel.updateSendUser();
                giftPanel.show();
                currentRoom.setGiftPanelShow(true);
                if (bean != null) {
                    giftPanel.updateGift(bean);
                }
                if (selectTv) {
                    giftPanel.selectTvGift();
                }
                // Opening the panel can trigger the one-time gift panel guide.
                showGuideSequence(1);
                // Same check as selectGift: with gift id 1500 selected, the combo controller is
                // shown together with the panel.
                if (giftPanel.selectCurrentGift() != null && giftPanel.selectCurrentGift().getGiftId() == 1500) {
                    if (giftComboController != null) {
                        giftComboController.show();
                    }
                }
            }
        }
    }

    /**
     * 1.礼物面板引导
     * 2.打开礼物面板引导
     */
    public void showGuideSequence(int type) {
        // Any guide on screen is closed first. Guides appear only when the room is not live, and
        // each type at most once, because its MmkvStore flag defaults to true and is set to false
        // when the guide is shown.
        dismissGuideSequence();

        if (currentRoom.isLive()) return;
        if (guideFragment != null) {
            return;
        }

        ArrayList<View> list = new ArrayList<>();
        if (type == 1) {
            if (!MmkvStore.getBoolean("room_gift_PANEL_guide", true))
                return;
            list.add(View.inflate(getContext(), R.layout.view_guide_gift_panel_item, null));
            list.add(View.inflate(getContext(), R.layout.view_guide_gift_panel_btn, null));
            MmkvStore.putBoolean("room_gift_PANEL_guide", false);
        } else if (type == 2) {
            if (!MmkvStore.getBoolean("room_gift_open_guide", true))
                return;
            list.add(View.inflate(getContext(), R.layout.view_guide_gift_btn, null));
            MmkvStore.putBoolean("room_gift_open_guide", false);
        }

        guideFragment = new GuideSequenceFragment();
        guideFragment.setGuideViews(list);
        guideFragment.showDialog(getChildFragmentManager());
    }

    /**
     * The popup is built once and reused, but star visibility is recomputed on every call, even
     * when the menu is already showing and nothing else happens.
     */
    protected void showSideMenu() {
        if (sideMenuPopup == null) {
            sideMenuPopup = new SideMenuPopup(getActivity(), currentRoom);
            sideMenuPopup.setOnSideMenuListener(this);
        }
        // The star entry shows only when the watched anchor has a star level above 0.
        int starVisibility = currentRoom.findAnchorById(currentRoom.getWatchAnchorId()) != null
                && currentRoom.findAnchorById(currentRoom.getWatchAnchorId()).getStarLevel() > 0 ? View.VISIBLE : View.GONE;
        sideMenuPopup.setStarVisibility(starVisibility);
        if (sideMenuPopup.isShowing()) return;
        prepareShowPopup();
        sideMenuPopup.showAt(rootView, Gravity.BOTTOM);
        setPopupState(1);
    }

    protected void showDrawLottery() {
        DrawLotteryDialogFragment dialogFragment = new DrawLotteryDialogFragment();
        Bundle b = new Bundle();
        // The current lottery info is handed to the dialog as a serializable "data" argument.
        b.putSerializable("data", DrawLotteryManager.getInstance().getLotteryInfo());
        dialogFragment.setArguments(b);
        dialogFragment.showDialog(getChildFragmentManager());
    }

    /**
     * Inflates the PK layout on first use. When not live, its top margin is 0.21875 of the screen
     * height minus 45dp. For example, 1920px gives 420px, minus dp2px(45), which is 135px at
     * density 3, leaving 285px.
     */
    protected void showPkInvite(PkInvite pkInvite) {
        PkLayout pk = pkLayout;
        if (pk == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_pk_room_layout);
            pk = (PkLayout) viewStub.inflate();
            pkLayout = pk;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk.getLayoutParams();
            if (!AppHolder.getInstance().isLive()) {
                layoutParams.topMargin = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.21875 - DensityUtil.dp2px(45));
            }
            pk.setPkListener(this);
        }

        // While a PK is running, a new invite is ignored unless its resetPk value is non-zero.
        if (pkInvite.getResetPk() == 0 && pk.ispKing()) {
            return;
        }
        pk.initAnim(pkInvite);
    }

    protected void showPkPunishment() {
        String tag = PkPunishmentDialogFragment.class.getSimpleName();
        // Returns if a fragment tagged with the class's simple name is already present, so the
        // punishment dialog is never shown twice.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) return;

        new PkPunishmentDialogFragment().showDialog(getChildFragmentManager());
    }

    protected void showPkEnd(PkEnd pkEnd) {
        if (pkLayout == null) return;
        pkLayout.showPkResult(pkEnd);
    }

    protected void showPkVictory(PkVictor pkVictor) {
        String tag = PkSuccessDialogFragment.class.getSimpleName();
        if (getChildFragmentManager().findFragmentByTag(tag) != null) return;

        PkSuccessDialogFragment pkSuccessDialogFragment
                = PkSuccessDialogFragment.newInstance(pkVictor);
        // Chains the punishment dialog to the victory dialog's punish action; the same duplicate
        // check applies.
        pkSuccessDialogFragment.setOnPunishListener(this::showPkPunishment);
        pkSuccessDialogFragment.showDialog(getChildFragmentManager());
    }

    protected void showAnchorInfo() {
        RoomUser user = currentRoom.findRoomUserById(currentRoom.getWatchAnchorId());
        if (user == null) return;
        // popupState becomes 2 even when there is no input controller, provided the anchor is in
        // the room list.
        if (liveInputController != null) liveInputController.showAnchorDialog(user, currentRoom.isLive());

        setPopupState(2);
    }

    protected void showTaskTotal() {
        TaskTotalDialogFragment taskTotalDialogFragment = new TaskTotalDialogFragment();

        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved. Its dismiss listener restores the overlays and then calls onTaskDialogDismiss.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(taskTotalDialogFragment, TaskTotalDialogFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
        taskTotalDialogFragment.setOnDismissListener((dismiss) -> {
            restoreOverlays();
            onTaskDialogDismiss();
        });
        setPopupState(5);
        // Routes each task's action button to the screen or panel that completes it: profile edit,
        // phone binding, the gift panel, real-name verification or recharge.
        taskTotalDialogFragment.setTaskListener(new TaskTotalListener() {
            @Override
            public void toEditProfile() {
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
            }

            @Override
            public void toBindPhone() {
                PhoneBindActivity.startActivity(requireActivity(), false);
            }

            @Override
            public void toSendGift() {
                openGiftPanel();
            }

            @Override
            public void toRealName() {
                Intent certifyIdcardIntent = new Intent(requireActivity(), RealNameActivity.class);
                // isAuditFlag is true when the real-name status equals 0.
                certifyIdcardIntent.putExtra("isAuditFlag", User.get().getRealNameAuth().getStatus() == 0);
                startActivity(certifyIdcardIntent);
            }

            @Override
            public void toRecharge() {
                openRecharge();
            }
        });
    }

    protected void showShareDialog(ShareBottomDialogFragment shareBottomDialogFragment) {
        if (shareBottomDialogFragment == null) {
            return;
        }

        shareBottomDialogFragment.showDialog(getChildFragmentManager());
        shareBottomDialogFragment.setOnDismissListener((dismiss -> restoreOverlays()));
        // Stored so dismissShareDialog can close it; restoreOverlays clears the reference again.
        shareDialog = shareBottomDialogFragment;
        setPopupState(6);

    }

    /**
     * Refused with a toast during a PK. Unlike the other dialogs here, this one is shown on the
     * parent fragment manager, and only while the fragment is added.
     */
    protected void showStickerTemplate() {
        if (AppHolder.getInstance().isPK()) {
            com.tg.base.util.ToastUtils.show(R.string.pk_ing_cannot_use_sticker);
            return;
        }

        if (isAdded()) {
            BaseDialogFragment stickerDF = new StickerTemplateDF();
            stickerDF.showDialog(getParentFragmentManager());
            stickerDF.setOnDismissListener((dismiss -> restoreOverlays()));
            // Opening the stickers once clears the first-time reminder flag and hides both
            // reminder dots.
            MmkvStore.putBoolean("sticker_first_remind", false);
            if (sideMenuPopup != null) {
                sideMenuPopup.setRemindVisibility(View.INVISIBLE);
            }
            rootView.findViewById(R.id.iv_more_remind).setVisibility(View.GONE);
        }

    }

    /**
     * 处理游客弹窗事件
     */
    protected void scheduleTouristGuide() {
        // Users with a registerCoin of 0 never get the tourist guide.
        if (User.get().getRegisterCoin() == 0) return;

        // Removes any pending guide so repeated calls do not stack. A new one is queued for 30
        // seconds later only for tourists who have not seen it today.
        handler.removeCallbacks(touristGuideTask);
        long time = MmkvStore.getLong("tourist_guide_time", 0L);
        if (User.get().isTourist() && !DateUtil.isToday(time)) {
            handler.postDelayed(touristGuideTask, 30 * 1000);
        }
    }

    //升级奖励弹窗
    protected void showUpLevelReward() {
        if (getActivity() != null) {
            // Skipped when the fragment is no longer attached to an activity.
            new UpLevelRewardDf().showWithType(getChildFragmentManager(), 1);
        }
    }

    @Override
    public void onDismiss(String tag) {
        // Only the beauty dialog's dismissal restores the overlays here; other tags are ignored.
        if (BeautyFragment.class.getSimpleName().equals(tag)) {
            restoreOverlays();
        }
    }

    /**
     * Reverses setPopupState. It passes -1 to setBottomMargin, which gives the default 20dp, and
     * shows the counter and quick-send gift only when they have something to show: pendingCount
     * above 0 and progress above 0.
     */
    protected void restoreOverlays() {
        popupState = -1;
        setBottomMargin(-1);

        if (getBottomPanel() != null) {
            getBottomPanel().onPopupHidden();
        }

        if (showFullEnterView != null) {
            if (showFullEnterView.isShowFull()) {
                showFullEnterView.setVisibility(View.VISIBLE);
            } else {
                showFullEnterView.showFullEnter();
            }
        }

        chatLayout.setVisibility(View.VISIBLE);
        if (pendingCount > 0) {
            countView.setText(getString(R.string.num, pendingCount));
            countView.setVisibility(View.VISIBLE);
        }

        if (quickSendGift != null) {
            if (quickSendGift.getCurrentProgress() > 0) {
                quickSendGift.setVisibility(View.VISIBLE);
            }
        }

        bottomBar.setVisibility(View.VISIBLE);
        shareDialog = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Lets the combo controller close the gift panel through hideGiftPanel, so the room's
        // gift-panel flag is kept in step.
        if (giftComboController != null) {
            giftComboController.setOnHideGiftPanelListener(() -> hideGiftPanel());
        }
    }

    @Override
    public void selectGift(Gift gift) {
        // Selecting gift 1500 shows the combo controller, and any other gift hides it. Any quick
        // send in progress on the panel is cancelled either way.
        if (gift.getGiftId() == 1500) {
            if (giftComboController != null) {
                giftComboController.show();
            }
        } else {
            if (giftComboController != null && giftComboController.isShowing()) {
                giftComboController.hide();
            }
        }
        if (giftPanel != null) {
            giftPanel.cancelPanelQuickSend();
        }
    }

    protected void startPkCrit(PkCrit pkCrit) {
        if (pkLayout == null) return;
        pkLayout.startPkCrit(pkCrit);
    }

    /**
     * 隐藏所有弹窗视图
     */
    public void hideAllOverlays() {
        if (keyboardShown) {
            AccountUtils2.hideKeyboard(inputView);
        }
        hideGiftPanel();
        hideGameWebView();
        if (getBottomPanel() != null) {
            if (getBottomPanel().getPanelView() != null) {
                getBottomPanel().hidePanel();
            }
        }
    }

    // 按弹窗类型调整底部边距
    protected void setBottomMargin(int popupState) {
        int margin = 20;
        switch (popupState) {
            case 2:
            case 3:
                margin = 70;
                break;
            case 4:
                margin = 110;
                break;
            case 5:
                margin = 70;
                break;
            case 6:
                margin = 40;
                break;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) overlayLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(margin);
        overlayLayout.setLayoutParams(layoutParams);
    }

    protected void addInterceptGift(int giftId) {
        // The id is always registered with GiftManager; the panel is updated only if it has been
        // inflated.
        GiftManager.getInstance().addInterceptGift(giftId);
        if (giftPanel != null) {
            giftPanel.updateAddInterceptGift(giftId);
        }
    }

    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible to the user closes every overlay; becoming visible restores nothing.
        if (!isVisibleToUser) {
            hideAllOverlays();
        }
    }

    public void releasePanels() {
        dismissUserCard();
        // Hides the keyboard of the input dialog only when the controller and its dialog both
        // exist.
        if (hasInputDialog()) {
            AccountUtils2.hideKeyboard(liveInputController.getInputDialog().getEditText());
        }
        if (audioRecordButton != null) {
            audioRecordButton.release();
        }
    }

    protected void dismissUserCard() {
        if (userCardDialog != null) {
            // Allowing state loss lets this run after the state has been saved, and the reference
            // is dropped so the next card is built fresh.
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    public void hidePk() {
        if (pkLayout == null) {
            return;
        }
        pkLayout.hide(false);
    }

    protected void hideAgainPk(boolean hide) {
        if (pkLayout == null) {
            return;
        }
        pkLayout.hideAgainPkView(hide);
    }

    /**
     * Returns true only when a visible panel was actually closed, so callers can tell whether the
     * call did anything. The combo controller and the room's gift-panel flag are reset along with
     * it.
     */
    public boolean hideGiftPanel() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            if (giftComboController != null) {
                giftComboController.hide();
            }

            currentRoom.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    /**
     * Like hideGiftPanel, returns true only when it actually hid a visible game view.
     */
    public boolean hideGameWebView() {
        if (gameWebView != null && gameWebView.isShowing()) {
            gameWebView.hide();
            return true;
        }
        return false;
    }

    protected void refreshPkCoin(Object object) {
        if (pkLayout == null) return;
        pkLayout.refreshPkCoin(object);
    }

    protected void refreshPkContribution(PkContribution pkContribution) {
        if (pkLayout == null) return;
        pkLayout.refreshPkContributionUser(pkContribution);
    }

    /**
     * Sets the margin for the new state first, then records it in the static field and tells the
     * bottom panel. After that it hides chat, counter, bottom bar, a visible photo view and the
     * quick-send gift; restoreOverlays brings back what it should.
     */
    protected void setPopupState(int state) {
        setBottomMargin(state);
        popupState = state;
        if (getBottomPanel() != null) {
            getBottomPanel().onPopupShown(state);
        }
        if (showFullEnterView != null) {
            if (showFullEnterView.isShowFull()) {
                showFullEnterView.setVisibility(View.GONE);
            }
        }
        chatLayout.setVisibility(View.INVISIBLE);

        countView.setVisibility(View.GONE);

        bottomBar.setVisibility(View.INVISIBLE);

        if (photoView != null) {
            if (photoView.getVisibility() == View.VISIBLE) {
                photoView.setVisibility(View.GONE);
            }
        }

        if (quickSendGift != null) {
            quickSendGift.setVisibility(View.GONE);
        }
    }

    protected void hideSideMenu(boolean animate) {
        if (sideMenuPopup == null) return;
        sideMenuPopup.hide();
        if (animate) {
            // Only when animate is true, posts an EventLive with code 273 and true on the default
            // EventBus.
            EventBus.getDefault().post(new EventLive(273, true));
        }
    }

    protected boolean hasInputDialog() {
        // True only when both the controller and its input dialog exist; releasePanels checks this
        // before reaching the dialog's edit text.
        return liveInputController != null && liveInputController.getInputDialog() != null;
    }

    /**
     * Empty hook; subclasses may override it.
     */
    protected void onPopupsPrepared() {
    }
}
