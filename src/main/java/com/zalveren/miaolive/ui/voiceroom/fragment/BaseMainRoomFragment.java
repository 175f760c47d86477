/*
 * Abstract base fragment for voice-room screens. It inflates the shared layout, binds the common
 * views in bindViews, and wires them to the RoomViewModel, ChatController, PublicMessageHelper,
 * LiveInputController and the gift controllers. onCreate prepares the task icon helper and resets
 * the static channel state. onViewCreated then runs adjustTopMargin, bindViews, initObservers and
 * initUserListClick in that order, registers with EventBus and builds the GiftSendController last.
 * Public chat is split over four RecyclerViews (room, place, world, all), and switchChannel shows
 * one at a time. The channel radio group and ChatController keep each other in step through the
 * skipChannelSwitch flag, while subclasses feed in server updates through the protected and public
 * hooks.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.utils.StringUtils;
import com.tg.base.util.ToastUtils;
import com.tg.base.utils.VipUtils;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.ImageLoader;
import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.listener.GiftSelectListener;
import com.zalveren.miaolive.listener.PopupCallback;
import com.zalveren.miaolive.listener.RoomEventListener;
import com.zalveren.miaolive.listener.UserCardListener;
import com.zalveren.miaolive.manager.AlbumManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.TopLineStruct;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.GalleryAdapter;
import com.zalveren.miaolive.ui.controller.BarrageController;
import com.zalveren.miaolive.ui.controller.ChatController;
import com.zalveren.miaolive.ui.controller.GiftComboController;
import com.zalveren.miaolive.ui.controller.GiftSendController;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.controller.NewActivityHelper;
import com.zalveren.miaolive.ui.controller.PublicMessageHelper;
import com.zalveren.miaolive.ui.controller.RoomUserAdapterHelper;
import com.zalveren.miaolive.ui.controller.TaskIconHelper;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TopLinePublishDialog;
import com.zalveren.miaolive.ui.fragment.TopLineTransLateDialog;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.MultiplayerListener;
import com.zalveren.miaolive.ui.multiplayervideo.listener.MultiplayerEventListener;
import com.zalveren.miaolive.ui.multiplayervideo.SeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.NewYearDoubleLayout;
import com.zalveren.miaolive.ui.view.RoundImageView;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.PrivateChatHelper;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.AccountUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LinkTracker;
import com.zalveren.miaolive.util.MmkvStore;
import com.zalveren.miaolive.util.VoiceChatHistoryLoader;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 母版fragment
 * 包含所有语音房间共有的view和方法
 */
public abstract class BaseMainRoomFragment extends BaseFragment implements LiveInputController.RoomPopupListener, PopupCallback, GiftChannelLayout.OnGiftListener,
        UserCardListener, GiftSelectListener, View.OnClickListener, MultiplayerEventListener, MultiplayerListener, RoomEventListener {

    /**
     * Static, so one value is shared by every instance of every subclass. -1 means no saved
     * channel, and resetChannel writes -1 back.
     */
    public static int savedChannel = -1;
    /**
     * Index of the public chat list being shown: 0 room, 1 place, 2 world, 3 all, the same order
     * as messageLists. It is static and reset to 0 in onCreate. onChatItemClick reads it to choose
     * which chat list a click position indexes.
     */
    public static int currentChannel = 0;
    /**
     * Most recent single channel shown. switchChannel never stores 3 here, so after the combined
     * list is viewed this still holds 0, 1 or 2.
     */
    public static int lastChannel = 0;

    protected ChatController chatController;

    protected VoiceRoomSoftInputLayout softInputLayout;
    protected ConstraintLayout anchorInfo;
    protected TextView upListNum;
    protected RelativeLayout specialLayout;
    protected ViewStub quickSendStub;
    protected CircleImageView playerHead;
    protected CircleImageView guardHead;
    protected TextView nickname;
    protected TextView followCount;
    protected LinearLayout extraLayout;
    protected ImageView upRoomIcon;
    protected ImageView upMicRemindIcon;
    protected ImageView myTaskIcon;
    protected TextView unreadMessage;
    private TextView topLineText;
    protected ImageView privateTalkIcon;
    protected View inputView;
    protected RelativeLayout messageLayout;
    protected TextView followButton;
    protected LinearLayout roomPublicLayout;
    protected ImageView fansGroupIcon;
    protected ConstraintLayout bottomButtons;
    protected FrameLayout bottomLayout;
    protected GiftControlLayout giftControl;
    protected ChatGiftPanelView giftPanel;
    protected LinearLayout chatTopLayout;
    protected TextView onlineNum;
    protected ConstraintLayout playLayout;
    protected RecyclerView messageList;
    protected BarrageController barrageController;
    protected RecyclerView roomUserList;
    protected GalleryAdapter roomUserAdapter;
    protected ImageView voiceButton;
    protected ImageView publicTalkIcon;
    protected PublicMessageHelper publicMessageHelper;
    protected RoomUserAdapterHelper roomUserHelper;
    protected ImageView giftIcon;
    protected MiaoGameWebView gameWebView;
    protected TextView transferText;
    protected ShowMxGameMsgView mxGameMsgView;

    protected GiftComboController giftComboController;
    // 盲盒礼物图标
    protected ImageView blindBoxIcon;

    protected GiftSendController giftSendController;
    protected ImageView propRemindIcon;
    protected TaskIconHelper taskIconHelper;
    protected RoomViewModel roomViewModel;
    protected RoomActivity roomActivity;
    protected UserCardDF userCardDialog;

    protected View topLayout;
    protected ShowMountsEnterView mountsEnterView;
    protected TextView giftContinuityText;
    protected PhotoView giftContinuity;

    // 麦序管理弹框
    protected UpMicManagerVoiceDialog upMicDialog;
    // 分享弹框
    protected ShareBottomDialogFragment shareDialog;
    // 新手引导
    protected GuideSequenceFragment guideFragment;

    protected LinearLayout onlineVipLayout;
    protected boolean pendingFlag;
    private RelativeLayout topLineLayout;
    private RoundImageView topLineHead;
    /**
     * Latest top-line message as merged by updateTopLine. The publish and translate dialogs and
     * the head click read it, so it is null until the first update.
     */
    private TopLineStruct topLine;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment.
     */
    protected Handler controlSpecialLayoutHandler = new Handler();

    protected SbLayout sbLayout;
    protected FireworkView fireworkView;
    protected Firework currentFirework;
    protected GiftRainLayout giftRainLayout;

    protected int roomIndex;
    protected GiftChannelLayout giftChannelLayout;
    protected int panelState;

    protected PhotoView interceptGiftView;

    protected View rootView;
    /**
     * Idx of the first guard returned by loadGuard. It stays 0 when the list is empty, when the
     * request fails, or before the reply arrives.
     */
    protected int guardUserIdx = 0;
    protected NewYearDoubleLayout newYearLayout;
    protected ConstraintLayout publicChannelLayout;
    // 选项卡
    private RadioGroup channelGroup;
    private RadioButton roomChannelRadio;
    private RadioButton placeChannelRadio;
    private RadioButton worldChannelRadio;
    // 小红点
    private ImageView worldDotIcon, placeDotIcon;
    protected int micIndex;
    // 全体发送消息记录
    private RecyclerView allMessageList;
    // 世界发送消息记录
    private RecyclerView worldMessageList;
    // 同城发送消息记录
    private RecyclerView placeMessageList;
    // 记录当前被at的用户
    protected RoomUser atUser;
    /**
     * The four public chat lists in channel order: index 0 room, 1 place, 2 world, 3 all.
     * switchChannel makes only the entry at the channel index visible.
     */
    private RecyclerView[] messageLists;
    /**
     * Set just before ChatController's own channel change checks a radio button. The next
     * switchChannel call consumes the flag and skips chatController.setChannel, so the change is
     * not echoed back.
     */
    private boolean skipChannelSwitch = false;

    private ImageView shareRemindIcon;
    protected RelativeLayout topLayoutRel;
    protected FrameLayout guardSeat;
    protected LiveInputController inputController;
    // 房间总人数、自己的麦是否打开、免费弹幕剩余次数、礼物通道的屏幕y坐标
    protected int totalNum;
    protected boolean micOn;
    protected int freeShotLeft;
    protected float giftChannelY;
    protected TextView vipOnlineText;
    // 聊天区（游戏打开时让出高度）、麦位、大礼物特效、烟花宝箱、观看奖励
    protected View chatLayout;
    protected LinearLayout seatLayout;
    protected FrameLayout effectContainer;
    protected ImageView effectView;
    protected RelativeLayout fireworkBox;
    protected LinearLayout rewardLayout;
    protected PrivateChatHelper privateChatHelper;

    /**
     * Records, per channel, whether its intro tip has been added. loadGuard clears it, so the tips
     * can appear once more after each entry or room refresh.
     */
    private Map<Integer, Boolean> channelTipShown = new HashMap<>();

    /**
     * Adds the bind dialog with flagRoom set to true. commitAllowingStateLoss lets the transaction
     * go through even after state is saved. A successful bind posts PlatformAccountBind on
     * EventBus for other parts to react to.
     */
    public void showTouristBind() {
        if (getActivity() != null) {
            TouristBindDialogFragment touristBindDialogFragment = new TouristBindDialogFragment();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putBoolean("flagRoom", true);
            touristBindDialogFragment.setArguments(bundle);
            fragmentTransaction.add(touristBindDialogFragment, TouristBindDialogFragment.class.getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
            touristBindDialogFragment.setOnBindListener(v -> EventBus.getDefault().post(new PlatformAccountBind()));
        }
    }

    public MiaoGameWebView getGameWebView() {
        return gameWebView;
    }

    /**
     * 是否需要绑定手机号
     *
     * @return true:需要绑定
     */
    boolean needsBindPhone() {
        // A bound phone never needs binding. Without one, binding is needed unless AccountUtils
        // allows the step to be skipped.
        if (User.get().isBindPhone()) {
            return false; // 已绑定
        }
        return !AccountUtils.skipBindPhone();
    }

    /**
     * 日期控件
     */
    private void showDate() {
        TextView date = rootView.findViewById(R.id.tv_date);
        // Formats the current time once, when the views are bound, as four-digit year, month and
        // day joined by dots, using the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        date.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        date.setOnClickListener(this);
    }

    protected void openPrivateTalk() {
        // Closes the input row, the gift panel and the game view before the chooser opens. If a
        // chooser with this tag is already showing, the method returns so no second copy is
        // stacked on top.
        hidePanels();
        hideGiftPanel();
        hideGameWebView();
        SelectChatDF selectFragment = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (selectFragment != null && selectFragment.isShowing()) {
            return;
        }
        // The new chooser receives the room's current user list and micIndex, and this fragment is
        // registered as its selection listener.
        selectFragment = SelectChatDF.newInstance(roomViewModel, roomViewModel.getRoomUserList(), micIndex, true);
        selectFragment.setOnSelectListener(this);
        selectFragment.showDialog(getChildFragmentManager());
    }

    boolean hideGiftPanel() {
        // resetChannel runs on every call, even when the panel is already hidden, so the gift
        // control margin always returns to 20dp. The method returns true only when it actually hid
        // a visible panel, which lets callers tell whether anything was closed.
        resetChannel();
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            if (giftComboController != null) {
                giftComboController.hide();
            }
            giftPanel.hide();
            roomViewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    void hidePanels() {
        // Restores the bottom buttons and hides the input row. publicMessageHelper gets
        // onInputHidden only when the input was really visible, so repeated calls do not repeat
        // the notification.
        bottomButtons.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(false);
        hideKeyboard();
        if (publicMessageHelper != null && inputView.getVisibility() == View.VISIBLE) {
            publicMessageHelper.onInputHidden();
        }
        inputView.setVisibility(View.GONE);
    }

    void hideKeyboard() {
        softInputLayout.hideKeyBoardView();
    }

    public boolean hideGameWebView() {
        if (gameWebView != null && gameWebView.isShowing()) {
            gameWebView.hide();
            return true;
        }
        return false;
    }

    private void switchChannel(int channel) {
        // The channel number equals the position in messageLists. For example, channel 2 shows
        // worldMessageList and hides the other three lists.
        for (int i = 0; i < messageLists.length; i++) {
            messageLists[i].setVisibility(i == channel ? View.VISIBLE : View.GONE);
        }
        // Opening place (1) or all (3) clears the place dot. Opening world (2) or all clears the
        // world dot, because the combined list includes both.
        if ((channel == 1 || channel == 3) && placeDotIcon.getVisibility() == View.VISIBLE) {
            placeDotIcon.setVisibility(View.GONE);
        }
        if ((channel == 2 || channel == 3) && worldDotIcon.getVisibility() == View.VISIBLE) {
            worldDotIcon.setVisibility(View.GONE);
        }
        // The tip is added before currentChannel changes.
        addChannelTip(channel);
        currentChannel = channel;
        // lastChannel keeps only 0..2, never the combined view.
        if (channel != 3) {
            lastChannel = channel;
        }
        publicMessageHelper.setChannel(channel);
        // When ChatController itself triggered this switch, the flag is consumed here and the
        // method stops, so its channel is not set back to it.
        if (skipChannelSwitch) {
            skipChannelSwitch = false;
            return;
        }
        // ChatController is told only about channels 0..2. Switching to 3 leaves its previous
        // channel unchanged.
        if (channel != 3) {
            chatController.setChannel(channel);
        }
    }

    private void openTopLinePublish() {
        TopLinePublishDialog dialog = new TopLinePublishDialog();
        Bundle bundle = new Bundle();
        // topLine is passed as it stands and may still be null if updateTopLine has not run yet.
        bundle.putSerializable("topLineData", topLine);
        dialog.setArguments(bundle);
        dialog.showDialog(getParentFragmentManager());
        hideKeyboard();
    }

    private void openTopLineTranslate() {
        // The translate dialog gets openTopLinePublish as its callback, so it can open the publish
        // dialog.
        TopLineTransLateDialog dialog = new TopLineTransLateDialog(this::openTopLinePublish);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topLineData", topLine);
        bundle.putInt("roomId", roomViewModel.getRoomId());
        dialog.setArguments(bundle);
        dialog.showDialog(getParentFragmentManager());
    }

    private void onChatItemClick(int position) {
        // position must index the list matching currentChannel: 1 place, 2 world, 3 all, anything
        // else the room list. A mismatch between the shown list and currentChannel would pick the
        // wrong chat.
        Chat chat = currentChannel == 1 ? roomViewModel.getPublicChatPlace().get(position) :
                (currentChannel == 2 ? roomViewModel.getPublicChatWorld().get(position) :
                        (currentChannel == 3 ? roomViewModel.getPublicChatAll().get(position) :
                                roomViewModel.getPublicChatList().get(position)));


        // Type 297 items, which is also the type of the place-channel tip, are ignored unless
        // VipUtils counts the user's level as VIP.
        if (chat.getType() == 297 && !VipUtils.isVip(User.get().getLevel())) {
            // 非VIP不允许点击
            return;
        }
        // Type 281 asks the socket for the red packet result by the chat's red packet index, then
        // stops.
        if (chat.getType() == 281) {
            BaseSocket.getInstance().getRedPackageResult(chat.getRedPacketIndex());
            return;
        }

        // Type 274 with a non-empty link URL opens the link through LinkTracker. With no URL and a
        // room id of 0, the click does nothing.
        if (chat.getType() == 274) {
            String url = chat.getLinkUrl();
            int targetRoomId = chat.getRoomId();
            if (!TextUtils.isEmpty(url)) {
                LinkTracker.open(getContext(), url);
            } else if (targetRoomId != 0) {
                // A room jump is refused while this user is live, and also when the target is the
                // current anchor's room. Otherwise a confirm dialog posts EventChangeRoom with an
                // Anchor built from the chat's room, server and user ids, and the EventBus
                // subscriber performs the switch.
                if (roomViewModel.isLive()) {
                    ToastUtils.show(R.string.live_no_skip);
                    return;
                }
                if (targetRoomId == roomViewModel.getAnchor().getRoomId()) {
                    ToastUtils.show(R.string.live_already_in);
                    return;
                }
                showConfirmDialog(getString(R.string.transport_msg, chat.getNickname()),
                        (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Anchor anchor = new Anchor();
                                anchor.setRoomId(targetRoomId);
                                anchor.setServerId(chat.getServerId());
                                anchor.setUserIdx(chat.getUserIdx());
                                EventBus.getDefault().post(new EventChangeRoom(anchor));
                            }
                        });
            }
            return;
        }
        // 消息为房间的消息不弹框
        if (chat.getFromUserIdx() == 0) {
            return;
        }

        // 输入框打开时@该用户，否则打开用户卡片
        if (bottomButtons.getVisibility() == View.GONE) {
            RoomUser rUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
            if (rUser == null) {
                ToastUtils.showText(getContext(), getResources().getString(R.string.user_leave));
                return;
            }
            // Both views are looked up inside inputView and either may be missing. The text field
            // is cleared before the mention, so only the @ of the chosen user remains, and atUser
            // records who was mentioned.
            AudioRecordButton audioRecordButton = inputView.findViewById(R.id.record_button);
            AtEditText editText = inputView.findViewById(R.id.edit_input);
            if (audioRecordButton != null) {
                audioRecordButton.setVisibility(View.GONE);
            }
            if (editText != null) {
                editText.setVisibility(View.VISIBLE);
                editText.setText("");
                editText.requestFocus();
                editText.at(rUser);
            }
            atUser = rUser;
        } else {
            showUserCard(chat.getFromUserIdx());
        }
    }

    private void addChannelTip(int channel) {
        // The room channel (0) never gets a tip. Channels 1, 2 and 3 each add one local tip chat
        // the first time they are shown after loadGuard last cleared the map, with types 297, 304
        // and 306.
        if (channel == 0) {
            return;
        }
        Boolean isTipShown = channelTipShown.get(channel);
        if (channelTipShown == null || (isTipShown != null && isTipShown)) {
            return;
        }

        Chat chat = new Chat();
        chat.setItemChanged(false);
        if (channel == 1) {
            chat.setContent("匿名发言的频道哦~");
            chat.setType(297);
        } else if (channel == 2) {
            chat.setContent("所有语音房间都能看到哦~");
            chat.setType(304);
        } else if (channel == 3) {
            chat.setType(306);
            chat.setContent("汇集房间，江湖，世界全部发言哦~");
        }
        chat.setIsSingleChannel(true);
        // The tip reaches the visible list only if roomViewModel.addChat accepts it. The channel
        // is marked as shown either way, so a rejected tip is not tried again.
        if (roomViewModel.addChat(chat)) {
            if (publicMessageHelper != null) {
                publicMessageHelper.addChat(chat);
            }
        }
        channelTipShown.put(channel, true);
    }

    /**
     * Called from onViewCreated after bindViews and initObservers, so the views and the user
     * adapter already exist.
     */
    protected abstract void initUserListClick();

    /**
     * Called from onViewCreated after bindViews and before initUserListClick.
     */
    protected abstract void initObservers();

    public void refreshManagerUi() {
        // Plain (non-super) voice managers lose the up-room icon, and everyone else sees it. The
        // up-list count then follows the opposite rule in refreshUpListVisibility.
        if (User.get().isManagerVoiceNoSuper()) {
            // 普通管理员的情况下
            upRoomIcon.setVisibility(View.GONE);
        } else {
            upRoomIcon.setVisibility(View.VISIBLE);
        }
        refreshUpListVisibility();
    }

    void showWatchAnchorCard() {
        ensureInputController();
        RoomUser roomUser = null;
        // If the watched anchor is the user, roomUser stays null and null is passed on. Otherwise
        // the anchor is looked up in the room list, and the lookup can also return null.
        if (roomViewModel.getWatchAnchorId() != User.get().getIdx()) {
            roomUser = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        }
        inputController.showUserCard(roomUser, false);
    }

    void showRoomUserCard(RoomUser roomUser, int roomCardType) {
        ensureInputController();
        // Does nothing while the input controller is already showing something, so cards do not
        // stack.
        if(inputController.isShowing()){
            return;
        }
        inputController.showRoomUserCard(roomUser, roomCardType);
    }

    private void ensureInputController() {
        // Created lazily, only once, and only after the fragment has a view. bindViews calls this,
        // so later callers normally find it ready.
        if (getView() == null) return;
        if (inputController != null) return;

        inputController = new LiveInputController(2,getView(),getActivity(),getChildFragmentManager(),this);
    }

    void onPublicChatClick() {
        MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
        // Logs an analytics click event before opening the input.
        showTalkInput();
    }

    private void showTalkInput() {
        // The hidden bottom buttons are the signal onChatItemClick uses to treat the input row as
        // open.
        bottomButtons.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(true);
        chatController.showInput();
    }

    void refreshShareRemind() {
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        // The icon shows only while a share task exists and its shared count is below its total.
        // For example, 1 of 3 shows it and 3 of 3 hides it.
        if (shareTask == null || shareTask.getSharedCount() >= shareTask.getTotalCount()) {
            shareRemindIcon.setVisibility(View.GONE);
        } else {
            shareRemindIcon.setVisibility(View.VISIBLE);
        }

        if (shareDialog != null) {
            shareDialog.refresh();
        }
    }

    private void initNewActivity() {
        ViewStub stub = rootView.findViewById(R.id.room_act_new);
        // The helper inflates the stub itself, and show is called right away.
        NewActivityHelper helper = new NewActivityHelper(stub, roomViewModel, requireActivity(), false);
        helper.show();
    }

    protected void resetChannel() {
        savedChannel = -1;
        setBottomMargin(-1);
    }

    protected void setBottomMargin(int channel) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) giftControl.getLayoutParams();
        // Channel 4 gives giftControl a 110dp bottom margin. Every other value, including -1 from
        // resetChannel, gives 20dp. dp2px converts to pixels, for example 110dp becomes 330px at
        // density 3.
        lp.bottomMargin = DensityUtil.dp2px(channel == 4 ? 110 : 20);
        giftControl.setLayoutParams(lp);
    }

    protected void updateBottomMargin(int channel) {
        // Only delegates to setBottomMargin.
        setBottomMargin(channel);
    }

    protected void loadGuard() {

        // Five-seat rooms hide the follow button and show the guard seat. guardUserIdx is reset to
        // 0 before the request, so a failed or empty reply leaves no stale guard.
        if (roomViewModel.isRoomVoiceFive()) {
            followButton.setVisibility(View.GONE);
            guardSeat.setVisibility(View.VISIBLE);
            guardUserIdx = 0;
            // RxLife.toMain delivers the result on the main thread and ties it to this fragment's
            // lifecycle. addDisposable tracks the subscription as well.
            addDisposable(LiveApi.getGuardListInfo(roomViewModel.getWatchAnchorId(), 3)
                    .to(RxLife.toMain(this))
                    .subscribe(response -> {
                                // Only the first guard in the result sets the seat's head and idx.
                                // A null or empty result shows the default head.
                                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                                    guardUserIdx = response.getResult().get(0).getUseridx();
                                    guardHead.setImage(response.getResult().get(0).getSmallpic());
                                } else {
                                    guardHead.setImageResource(R.drawable.guard_head_default);
                                }
                            },
                            this::onGuardError));
        } else {
            // Other rooms show the fans group icon and the follow button. The observer below may
            // hide the follow button again.
            fansGroupIcon.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.VISIBLE);
        }
        // Outside five-seat rooms, followState 1 hides the follow button. A non-null room picture
        // and name are copied into the view model, and the watched anchor id is always replaced by
        // the info's user idx.
        roomViewModel.getRoomFollowInfo().observe(getViewLifecycleOwner(), chatRoomFollowInfo -> {
            if (!roomViewModel.isRoomVoiceFive()) {
                int noFollowVisibility = chatRoomFollowInfo.followState == 1 ? View.GONE : View.VISIBLE;
                followButton.setVisibility(noFollowVisibility);
            }
            if (chatRoomFollowInfo.getRoomPic() != null) {
                roomViewModel.setRoomPic(chatRoomFollowInfo.getRoomPic());
                playerHead.setImage(chatRoomFollowInfo.getRoomPic());
            }
            if (chatRoomFollowInfo.getRoomName() != null) {
                roomViewModel.setRoomName(chatRoomFollowInfo.getRoomName());
            }

            roomViewModel.setWatchAnchorId(chatRoomFollowInfo.getUseridx());

        });

        // Clearing this lets each channel's intro tip be added once more after entry or refresh.
        if (channelTipShown != null) {
            channelTipShown.clear();
        }
    }

    protected void bindViews() {
        // Needs rootView from onCreateView and taskIconHelper from onCreate. Lookup order matters:
        // messageLists must be built before publicMessageHelper, and chatController before the
        // fast-message callback uses it.
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        ImageView voiceMore = rootView.findViewById(R.id.iv_voice_more);
        topLineLayout = rootView.findViewById(R.id.rl_chat_channel_head_msg);
        topLineLayout.setOnClickListener(view -> openTopLineTranslate());
        topLineHead = rootView.findViewById(R.id.iv_chat_channel_head_msg_head);
        // Reads topLine at click time, and only updateTopLine sets it.
        topLineHead.setOnClickListener(view -> showUserCard(topLine.getFromidx()));
        topLineText = rootView.findViewById(R.id.iv_chat_channel_head_msg_txt);
        newYearLayout = rootView.findViewById(R.id.new_year_layout);
        shareRemindIcon = rootView.findViewById(R.id.iv_share_remind);
        voiceMore.setOnClickListener(this);
        topLayout = rootView.findViewById(R.id.linearLayout_top);
        anchorInfo = rootView.findViewById(R.id.rl_anchor_info);
        anchorInfo.setOnClickListener(this);
        playerHead = rootView.findViewById(R.id.iv_player_head);
        nickname = rootView.findViewById(R.id.tv_nickname);
        nickname.setSelected(true);
        playerHead.setOnClickListener(this);
        softInputLayout = rootView.findViewById(R.id.soft_inputLayout);
        transferText = rootView.findViewById(R.id.tv_transfer);

        playLayout = rootView.findViewById(R.id.rl_play);
        playLayout.setOnClickListener(this);
        softInputLayout.setOnClickListener(this);
        chatLayout = rootView.findViewById(R.id.cl_chat);
        seatLayout = rootView.findViewById(R.id.ll_seat);
        effectContainer = rootView.findViewById(R.id.fl_gift_effect);
        effectView = rootView.findViewById(R.id.iv_gift_effect);
        privateChatHelper = new PrivateChatHelper(rootView.findViewById(R.id.ll_private_chat));
        giftPanel = rootView.findViewById(R.id.gift_panel);
        giftIcon = rootView.findViewById(R.id.iv_gift);
        giftIcon.setOnClickListener(this);
        giftPanel.setOnGiftListener(this);
        giftPanel.setOnSendGiftListener(this::onSendGift);
        quickSendStub = rootView.findViewById(R.id.vs_quick_send_gift);

        upRoomIcon = rootView.findViewById(R.id.iv_up_room);
        upRoomIcon.setOnClickListener(this);

        roomUserList = rootView.findViewById(R.id.recycler_room_user);
        // The helper is given the view model's own user list, so the adapter shows its current
        // contents whenever it is notified.
        roomUserHelper = new RoomUserAdapterHelper(getActivity(), roomUserList, roomViewModel.getRoomUserList());
        roomUserAdapter = roomUserHelper.getAdapter();

        followButton = rootView.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(this);
        chatTopLayout = rootView.findViewById(R.id.ll_chat_top);
        chatTopLayout.setOnClickListener(this);
        onlineVipLayout = rootView.findViewById(R.id.ll_online_vip);
        onlineVipLayout.setOnClickListener(this);
        onlineNum = rootView.findViewById(R.id.tv_online_num);
        vipOnlineText = rootView.findViewById(R.id.tv_vip_online);

        messageLayout = rootView.findViewById(R.id.recycler_message_layout);
        messageList = rootView.findViewById(R.id.recycler_message);
        allMessageList = rootView.findViewById(R.id.recycler_message_all);
        placeMessageList= rootView.findViewById(R.id.recycler_message_place);
        worldMessageList = rootView.findViewById(R.id.recycler_message_world);
        // The array order fixes the channel numbering that switchChannel and onChatItemClick rely
        // on.
        messageLists = new RecyclerView[]{messageList, placeMessageList, worldMessageList,allMessageList};
        unreadMessage = rootView.findViewById(R.id.unread_message);
        publicMessageHelper = new PublicMessageHelper(getActivity(), messageList, allMessageList, placeMessageList, worldMessageList, unreadMessage, roomViewModel.getPublicChatList(), roomViewModel);
        unreadMessage.setOnClickListener(this);

        // Only the position is passed on, and onChatItemClick resolves it against currentChannel.
        publicMessageHelper.setOnItemClickListener((parent, itemView, item, position) -> onChatItemClick(position));
        publicTalkIcon = rootView.findViewById(R.id.iv_public_talk);
        publicTalkIcon.setOnClickListener(this);

        bottomButtons = rootView.findViewById(R.id.rl_bottom_button);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        inputView = rootView.findViewById(R.id.vs_input);

        chatController = new ChatController(roomViewModel);
        chatController.init(getActivity(), inputView, softInputLayout, transferText);

        // Quick messages picked in the soft input layout are sent through
        // chatController.sendMessage.
        softInputLayout.setFasterMsgInterface(msg -> chatController.sendMessage(msg));
        privateTalkIcon = rootView.findViewById(R.id.iv_private_talk);
        privateTalkIcon.setOnClickListener(this);
        ensureInputController();
        giftControl = rootView.findViewById(R.id.rl_gift_container);
        giftControl.setOnCurrentListener(this);

        myTaskIcon = rootView.findViewById(R.id.iv_my_task);
        myTaskIcon.setOnClickListener(this);
        // The helper was created in onCreate; here it gets its icon and refreshes it once.
        taskIconHelper.setTaskIcon(myTaskIcon);
        taskIconHelper.refresh();

        followCount = rootView.findViewById(R.id.tv_followCount);

        // 语音房
        voiceButton = rootView.findViewById(R.id.voice_btn);
        voiceButton.setOnClickListener(this);
        upListNum = rootView.findViewById(R.id.up_list_num);
        upMicRemindIcon = rootView.findViewById(R.id.iv_upmic_remind);
        upListNum.setOnClickListener(this);
        roomPublicLayout = rootView.findViewById(R.id.ll_room_public);
        roomPublicLayout.setOnClickListener(this);
        fansGroupIcon = rootView.findViewById(R.id.iv_fans_group);
        fansGroupIcon.setOnClickListener(this);

        ViewStub stub = rootView.findViewById(R.id.vs_barrage_control_layout);
        barrageController = new BarrageController(getActivity(), this, stub, roomViewModel);
        barrageController.setOnBarrageChangeListener(this::onBarrageChanged);
        propRemindIcon = rootView.findViewById(R.id.iv_prop_remind);

        // 初始化盲盒
        blindBoxIcon = rootView.findViewById(R.id.iv_blind_box);
        // The combo controller can close the gift panel through hideGiftPanel.
        giftComboController = new GiftComboController(requireActivity(), blindBoxIcon);
        giftComboController.setOnHideGiftPanelListener(this::hideGiftPanel);

        ViewStub stubMXGameMsg = rootView.findViewById(R.id.vs_mx_game_msg);
        // The game message stub is inflated immediately instead of waiting until it is needed.
        mxGameMsgView = (ShowMxGameMsgView) stubMXGameMsg.inflate();

        // 妙玩游戏入口，开关打开时显示
        ImageView gamePerson = rootView.findViewById(R.id.iv_game_person);
        BaseConfig baseConfig = AlbumManager.getInstance().getConfig(SwitchId.GAME_MIAO_FUN);
        String miaoGameId = AlbumManager.getInstance().getConfigValue(SwitchId.GAME_MIAO_FUN);
        // The entry becomes visible only when the switch config exists, its name is exactly "1",
        // and its value is non-empty. The click listener is set regardless of visibility.
        if (baseConfig != null && "1".equals(baseConfig.getName()) && StringUtils.isNotEmpty(miaoGameId)) {
            gamePerson.setVisibility(View.VISIBLE);
        }
        gamePerson.setOnClickListener(this);

        // 语音房游戏
        TextView voiceGame = rootView.findViewById(R.id.tv_voice_game);
        // The voice game entry stays hidden in the limited version.
        if (!AccountUtils.isLimitedVersion()) {
            voiceGame.setVisibility(View.VISIBLE);
        }
        voiceGame.setOnClickListener(this);

        guardSeat = rootView.findViewById(R.id.fl_guard_seat);
        guardHead = rootView.findViewById(R.id.guard_user_head);
        guardSeat.setOnClickListener(this);

        giftContinuity = rootView.findViewById(R.id.iv_gift_continuity);
        giftContinuityText = rootView.findViewById(R.id.tv_gift_continuity);
        interceptGiftView = rootView.findViewById(R.id.pv_intercept_gift);
        interceptGiftView.setOnClickListener(this);

        placeDotIcon = rootView.findViewById(R.id.iv_dot_place);
        worldDotIcon = rootView.findViewById(R.id.iv_dot_world);
        publicMessageHelper.setDotViews(placeDotIcon, worldDotIcon);

        publicChannelLayout = rootView.findViewById(R.id.rl_public_message_channel);

        channelGroup = rootView.findViewById(R.id.rg_public_message_channel);
        roomChannelRadio = rootView.findViewById(R.id.rb_chat_channel_room);
        placeChannelRadio = rootView.findViewById(R.id.rb_chat_channel_place);
        worldChannelRadio = rootView.findViewById(R.id.rb_chat_channel_world);
        // Radio ids map to channels: all is 3, room 0, place 1, world 2.
        channelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_chat_channel_all) {
                switchChannel(3); // 全部频道
            } else if (checkedId == R.id.rb_chat_channel_room) {
                switchChannel(0);
            } else if (checkedId == R.id.rb_chat_channel_place) {
                switchChannel(1);
            } else if (checkedId == R.id.rb_chat_channel_world) {
                switchChannel(2);
            }
        });
        chatController.setOnChannelChangeListener(newChannel -> {
            // The flag must be set before setChecked, because the radio listener calls
            // switchChannel synchronously. Only channels 0..2 have a matching radio here.
            skipChannelSwitch = true;
            if (newChannel == 0) {
                roomChannelRadio.setChecked(true);
            } else if (newChannel == 1) {
                placeChannelRadio.setChecked(true);
            } else if (newChannel == 2) {
                worldChannelRadio.setChecked(true);
            }
        });
        showDate();
        playerHead.setImage(roomViewModel.getRoomPic());
        // The title follows the room name LiveData for the life of the view.
        roomViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), name -> {
            nickname.setText(name);
        });
        showUserIdx(roomViewModel.getRoomId());
        refreshShareRemind();
        initNewActivity();

        // Chat history is loaded last, after every list and helper it fills exists.
        VoiceChatHistoryLoader.INSTANCE.loadVoiceChatHistory(roomViewModel, publicMessageHelper);
    }

    private void showUserIdx(int idx) {
        TextView idxTv = rootView.findViewById(R.id.tv_userIdx);
        idxTv.setText(getString(R.string.cat_idx, idx));
    }

    private void adjustTopMargin() {
        // Adds the status bar height to the top bar's existing top margin instead of replacing it,
        // so running it twice on the same view would double the offset.
        topLayoutRel = rootView.findViewById(R.id.linearLayout_top);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = DensityUtil.getStatusBarHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayoutRel.getLayoutParams();
            layoutParams.topMargin += statusHeight;
            topLayoutRel.setLayoutParams(layoutParams);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because bindViews and the other helpers look up their children through
        // it.
        rootView = inflater.inflate(R.layout.fragment_voice_room, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so events stop reaching this fragment once its
        // view is gone. The soft input layout's global layout listener is removed as well.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        softInputLayout.removeGlobalLayoutListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * bindViews must run before initObservers and initUserListClick, which use the views.
     * giftSendController comes last because it needs quickSendStub from bindViews.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustTopMargin();
        bindViews();
        initObservers();
        initUserListClick();
        EventBus.getDefault().register(this);
        giftSendController = new GiftSendController(this, getActivity(), roomViewModel, quickSendStub);
    }

    /**
     * 进房成功：守护席位和关注信息、管理员按钮，首次进房的语音引导
     */
    protected void onEnterSuccess() {
        // loadGuard also clears the channel tip record, so the tips show again after entry.
        loadGuard();
        refreshManagerUi();
        showVoiceGuide();
    }

    /**
     * 房间信息有变（30000）：重新取关注状态、守护席位和管理员按钮
     */
    protected void handleRoomRefresh() {
        // Asks the view model for the follow state again, then repeats the guard and manager UI
        // steps used on entry.
        roomViewModel.getFollowState();
        loadGuard();
        refreshManagerUi();
    }

    /**
     * VIP 名单随房间用户算出（RoomViewModel.getVipRoomUserList），这里重画用户头像条
     */
    protected void refreshVipUsers() {
        // A full rebind, because the VIP list is derived from the whole user list.
        roomUserAdapter.notifyDataSetChanged();
    }

    /**
     * 麦位信息（31004）：麦上用户记入房间和麦位管理（礼物面板从中选收礼人），按麦位重画，点麦位打开用户卡片；
     * 管理员点别人的麦位打开麦位菜单
     */
    protected void refreshSeats(VoiceStreamInfo streamInfo) {
        // Null stream info clears every seat. The view model's anchor list, seatLayout and
        // SeatManager are each rebuilt from scratch, so every call fully replaces the previous
        // seats.
        List<RoomUser> anchors = streamInfo == null ? new ArrayList<>() : streamInfo.anchorList;
        roomViewModel.getAnchorList().clear();
        roomViewModel.addAnchor(anchors);
        List<VideoChatSeatInfo> seats = new ArrayList<>();
        seatLayout.removeAllViews();
        for (RoomUser anchor : anchors) {
            VideoChatSeatInfo seatInfo = new VideoChatSeatInfo();
            seatInfo.setIndex(anchor.getnIndex());
            seatInfo.setUser(anchor);
            seats.add(seatInfo);
            TextView seat = new TextView(getContext());
            // The label is 1-based: nIndex 0 shows as seat 1.
            seat.setText(getString(R.string.voice_seat, anchor.getnIndex() + 1, anchor.getNickname()));
            // Fixed when the seat is built. Voice managers get the menu for other users' seats,
            // while everyone else, including a manager tapping their own seat, gets the user card.
            boolean menu = User.get().isManagerVoice() && anchor.getIdx() != User.get().getIdx();
            seat.setOnClickListener(v -> {
                if (menu) {
                    showSeatMenu(anchor);
                } else {
                    showUserCard(anchor.getIdx());
                }
            });
            seatLayout.addView(seat);
        }
        SeatManager.getInstance().setSeatList(seats);
    }

    /**
     * 管理员的麦位菜单：抱下麦（31018）、闭麦或开麦（麦克风开关交给房间服务器）、踢出房间、查看资料
     */
    private void showSeatMenu(RoomUser anchor) {
        // Item positions are the which values 0..3 below. The second label flips with the anchor's
        // current audio state.
        String[] items = {"抱下麦", anchor.isAudioOn() ? "闭麦" : "开麦", "踢出房间", "查看资料"};
        new AlertDialog.Builder(requireContext()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                // Sends 31018 with the manager's idx, the target's idx and the target's seat
                // index.
                BaseSocket.getInstance().sendMsg(31018, User.get().getIdx(), anchor.getIdx(), anchor.getnIndex());
            } else if (which == 1) {
                VideoChatSwitchAudio audio = new VideoChatSwitchAudio();
                // The status is the reverse of the current state: 0 when audio is on, 1 when it is
                // off. The request is set on view model LiveData for an observer to carry out, and
                // dialog clicks arrive on the main thread as setValue requires.
                audio.setStatus(anchor.isAudioOn() ? 0 : 1);
                audio.setIndex(anchor.getnIndex());
                audio.setUserid(anchor.getIdx());
                roomViewModel.getEnableRemoteUserMicVoice().setValue(audio);
            } else if (which == 2) {
                kickOut(anchor);
            } else {
                showUserCard(anchor.getIdx());
            }
        }).show();
    }

    /**
     * 申请上麦（上麦按钮、房间网页发 TakeEvent）：排进麦序，等管理员抱上麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent event) {
        // Delivered on the main thread. It sends 31021 with only this user's idx.
        BaseSocket.getInstance().sendMsg(31021, User.get().getIdx());
    }

    /**
     * 关掉房间用户列表（选聊天对象的弹框）
     */
    void hideUserList() {
        // Uses the same tag as openPrivateTalk, so it finds the chooser that method shows.
        SelectChatDF dialog = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 管理员权限
     */
    public void refreshUpListVisibility() {
        // Visible only to plain (non-super) voice managers.
        if (User.get().isManagerVoiceNoSuper()) {
            upListNum.setVisibility(View.VISIBLE);
        } else {
            upListNum.setVisibility(View.GONE);
        }
    }

    /***
     * 显示语音引导页，显示一次
     */
    @SuppressLint("RtlHardcoded")
    public void showVoiceGuide() {
        if (getActivity() == null) return;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The stored flag, or a guide already created in this fragment, stops the guide. The flag
        // is written right after showing, so closing the guide early does not bring it back.
        if (MmkvStore.getBoolean("sp_voice_guide", false) || guideFragment != null) {
            return;
        }
        // 语音房上麦，礼物，发言
        ArrayList<View> viewList = new ArrayList<>();
        ArrayList<View> lightViews = new ArrayList<>();
        // Three pages are paired by position with three highlighted views: up-room icon, public
        // talk icon, gift icon. Both lists must keep the same length and order.
        viewList.add(View.inflate(getContext(), R.layout.view_voice_guide1, null));
        viewList.add(View.inflate(getContext(), R.layout.view_voice_guide2, null));
        viewList.add(View.inflate(getContext(), R.layout.view_voice_guide3, null));
        lightViews.add(upRoomIcon);
        lightViews.add(publicTalkIcon);
        lightViews.add(giftIcon);

        guideFragment = new GuideSequenceFragment();
        guideFragment.setGuideViews(viewList, lightViews);
        guideFragment.showDialog(getParentFragmentManager());
        MmkvStore.putBoolean("sp_voice_guide", true);
    }

    /**
     * Registered as the barrage change listener in bindViews; subclasses override it to react.
     */
    public void onBarrageChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews needs taskIconHelper, so it is built here first. The cast throws
        // ClassCastException if the host activity is not a RoomActivity. The static channels are
        // reset so a new fragment starts on the room channel.
        taskIconHelper = new TaskIconHelper(getActivity());
        roomActivity = (RoomActivity) getActivity();
        currentChannel = 0;
        lastChannel = 0;
    }

    public void updateTopLine(TopLineStruct data) {

        // A complete message, with non-zero room and sender and non-empty content and photo,
        // replaces topLine. Otherwise chatType 3, 2 or 1 patches only nextCost, isHide or isOpen
        // on the stored message, or becomes the stored message when none exists. Any other input,
        // including null, replaces it outright.
        if (data != null && data.getRoomId() != 0 && data.getFromidx() != 0 && data.getFromidx() != 0 && data.getContent() != null && data.getSzPhoto() != null && data.getContent().length() > 0 && data.getSzPhoto().length() > 0) {
            topLine = data;
        } else if (data != null && data.getChatType() == 3) {
            if (topLine != null) {
                topLine.setNextCost(data.getNextCost());
            } else {
                topLine = data;
            }
        } else if (data != null && data.getChatType() == 2) {
            if (topLine != null) {
                topLine.setIsHide(data.getIsHide());
            } else {
                topLine = data;
            }
        } else if (data != null && data.getChatType() == 1) {
            if (topLine != null) {
                topLine.setIsOpen(data.getIsOpen());
            } else {
                topLine = data;
            }
        } else {
            topLine = data;
        }

        // A missing message or isOpen 0 hides the bar and disables the top-line entry in
        // ChatController. Open with isHide 1 hides the bar but keeps the entry enabled. Open and
        // not hidden shows the photo and text when sender and content are set, and hides the bar
        // otherwise.
        if (topLine != null && topLine.getIsOpen() != 0) {
            if (topLine.getIsHide() == 1) {
                topLineLayout.setVisibility(View.GONE);
                chatController.setTopLineEnabled(true, view -> openTopLinePublish());
            } else {
                if (!(topLine.getFromidx() == 0 || topLine.getContent() == null || topLine.getContent().length() == 0)) {
                    topLineLayout.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(topLine.getSzPhoto(), topLineHead);
                    topLineText.setText(topLine.getContent());
                } else {
                    topLineLayout.setVisibility(View.GONE);
                }
                chatController.setTopLineEnabled(true, view -> openTopLinePublish());
            }
        } else {
            topLineLayout.setVisibility(View.GONE);
            chatController.setTopLineEnabled(false, null);
        }
    }

    public boolean onGuardError(Throwable throwable) throws Exception {
        int errCode;
        try {
            // The throwable's localized message is read as an integer error code.
            errCode = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            // 非数字错误信息不是接口错误码
            return false;
        }
        // Code 106 resets the seat to the default head, and other codes leave it unchanged. Every
        // path returns false.
        if (errCode == 106) {
            guardHead.setImageResource(R.drawable.guard_head_default);
        }
        return false;
    }

}
