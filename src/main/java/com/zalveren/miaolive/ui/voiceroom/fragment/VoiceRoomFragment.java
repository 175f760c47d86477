/*
 * Drives the voice-room screen on top of BaseMainRoomFragment's views and helpers. It observes a
 * RoomViewModel shared with the hosting activity and routes numeric socket messages through
 * onMessage into chat lists, seat and mic state, gift effects, and the firework, blind-box and
 * game flows. Several branches call onMessage again with another code so that one branch does the
 * UI work: 31009 and 31026 re-enter as 3, chat goes through 5, 7 or 11, and fireworks go through
 * 40004 and 40005. Taps arrive through onClick and through callbacks from dialogs and the gift
 * panel. Outgoing requests go to the BaseSocket singleton, and gift-target selection lives in
 * GiftTargetManager. onDestroyView stops effects and leaves the room.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.encrypt.Md5Utils;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.PhotoView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.manager.BlacklistManager;
import com.zalveren.miaolive.manager.EmojiManager;
import com.zalveren.miaolive.manager.FreeShotManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftTargetManager;
import com.zalveren.miaolive.manager.MountManager;
import com.zalveren.miaolive.manager.PropManager;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.ExperienceInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.NewBlindStruct;
import com.zalveren.miaolive.model.NewVoiceGame;
import com.zalveren.miaolive.model.NewYearAction;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.TopLineStruct;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.OpenGame;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.BlindCashUnEnoughDialog;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.RoomCardDF;
import com.zalveren.miaolive.ui.fragment.TaskTotalDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpLevelRewardDf;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.VoiceMoreDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxNewDrawDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxVM;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.roomGame.VoiceGameDF;
import com.zalveren.miaolive.ui.fragment.roomGame.VoiceGameListDF;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatDialogFragment;
import com.zalveren.miaolive.ui.helper.GiftEffectPlayer;
import com.zalveren.miaolive.ui.helper.RoomEnterHelper;
import com.zalveren.miaolive.ui.multiplayervideo.SeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.listener.WebDialogListener;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.ShowMxGameMsgView;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.UpMicType;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAdminInvite;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.miaolive.util.AccountUtils;
import com.zalveren.miaolive.util.ClickUtils;
import com.zalveren.miaolive.util.CollectionUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.InvisibleUtils;
import com.zalveren.miaolive.util.MmkvStore;
import com.zalveren.miaolive.util.NumberFormatUtils;
import com.zalveren.miaolive.util.SoundPlayer;
import com.zalveren.miaolive.util.StatusBarUtils;
import com.zalveren.miaolive.util.StorageUtils;
import com.zalveren.miaolive.util.UrlBuilder;
import com.zalveren.struct.StringPacket;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音房
 */
public class VoiceRoomFragment extends BaseMainRoomFragment {

    /**
     * Password panel for protected rooms. It is created and added only on the first enter reply
     * with ret 3, and removed from the parent fragment manager once a later reply reports success.
     */
    private VoicePwdFragment voicePwdFragment;
    //礼物连送
    private QuickSendGift quickSendView;
    /**
     * Shows the normal and full-screen entry banners. It is built in onCreate from the
     * activity-scoped view model, and used by the 13 and 31009000 message branches.
     */
    private RoomEnterHelper enterHelper;

    private BlindBoxVM blindBoxVM;

    /**
     * Invisibility flags of the local user. They are seeded from the user's invisible bits when
     * the VIP seat list opens, updated one flag at a time by EventHideState events, and passed to
     * that dialog as a Serializable.
     */
    private final RoomHideInfo hideInfo = new RoomHideInfo();
    /**
     * Prompt shown before joining a game someone else started. It is kept so that leaving the mic
     * or the end of a game (31032) can dismiss it.
     */
    private AlertDialogFragment gameTipDialog;
    private BlindBoxNewDrawDF blindBoxDrawDialog;
    private BlindBoxNewDF blindBoxDialog;
    /**
     * Player for full-screen gift effects. It is created on the first effect gift and reused
     * afterwards, bound to the effect container and view from the base class.
     */
    private GiftEffectPlayer bigGiftEffect;

    /**
     * The server id is stored under the argument key "uid"; onCreate only checks that arguments
     * exist and does not read the value.
     */
    public static VoiceRoomFragment newInstance(int serverId) {
        VoiceRoomFragment fragment = new VoiceRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", serverId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks gift targeting as room type 2 before any gift panel work. It obtains the RoomViewModel
     * from the activity's ViewModelProvider, so the activity and its other fragments share the
     * same instance. The view model and enter helper are created only when arguments exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        GiftTargetManager.getInstance().setRoomType(2);

        roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        enterHelper = new RoomEnterHelper(getActivity(), roomViewModel, this);
    }

    /**
     * Requests the follow state and loads blind-box data once per view. When GameFragment reports
     * that the game was closed, the game panel is torn down with closeGame, not just hidden.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        roomViewModel.getFollowState();

        blindBoxVM = getViewModel(BlindBoxVM.class);
        blindBoxVM.load();
        GameFragment.getGameClosedState().observe(getViewLifecycleOwner(), isClosed -> {
            if (isClosed) {
                hideGamePanel(true);
            }
        });
    }

    /**
     * Binds the view-owned LiveData to the UI. The seat list drives default gift targets, the
     * total count drives the online label, the up-mic state drives the mic icons, and room notices
     * become chat lines.
     */
    @Override
    protected void initObservers() {
        SeatManager.getInstance().getSeatList().observe(getViewLifecycleOwner(), videoChatSeatInfos -> {
            if (giftPanel == null) {
                return;
            }

            // Stays true only if every seat's user idx is 0, so an empty seat list also counts as
            // no one seated.
            boolean isNoSeat = true;
            for (VideoChatSeatInfo seatInfo : videoChatSeatInfos) {
                if (seatInfo.getUser().getIdx() != 0) {
                    isNoSeat = false;
                }
            }

            // When at most one target is chosen, nobody is queued or on the mic, and all seats are
            // empty, the local user becomes the gift target. For example, an empty room with one
            // user selects that user.
            if ((GiftTargetManager.getInstance().getSelectedCount() == 0
                    || GiftTargetManager.getInstance().getSelectedCount() == 1)
                    && !roomViewModel.isHavaUpMic() && isNoSeat) {

                RoomUser user = roomViewModel.findRoomUserById(User.get().getIdx());
                if (user != null) {

                    GiftTargetManager.getInstance().selectUser(user);
                }
                giftPanel.updateSendUser();
            }
            // Runs for every seat update whatever the selection branch did, so the panel's anchor
            // list always matches the latest seats.
            giftPanel.setAnchorList(videoChatSeatInfos);
        });

        roomViewModel.getmTotalNum().observe(getViewLifecycleOwner(), integer -> {
            totalNum = integer;
            onlineNum.setText(getString(R.string.room_people, NumberFormatUtils.format(getActivity(), integer)));
        });

        AnchorManager.getInstance().getFollowLiveData().observe(getViewLifecycleOwner(), this::onFollowChanged);

        // UP shows the leave-mic icon and WAIT shows the waiting icon. DOWN resets the local mic
        // flag and button and hides the mic button. Any pending game-join prompt is dismissed,
        // because joining needs a seat.
        roomViewModel.getUserIsInPhoneList().observe(getViewLifecycleOwner(), type -> {
            switch (type) {
                case UP:
                    upRoomIcon.setImageResource(R.drawable.iv_down_room);
                    break;
                case WAIT:
                    upRoomIcon.setImageResource(R.drawable.iv_wait_room);
                    break;
                case DOWN:
                    upRoomIcon.setImageResource(R.drawable.iv_up_room);
                    voiceButton.setVisibility(View.GONE);
                    micOn = false;
                    setVoiceButtonImage(false);
                    if (gameTipDialog != null && gameTipDialog.isAdded()) {
                        gameTipDialog.dismiss();
                    }
                    break;
            }
        });

        // If the local user appears in the queue but is not seated, the state becomes WAIT. Only
        // voice managers see the queue count, and a null or empty list shows "0".
        roomViewModel.getUpMicList().observe(this, avChatUsers -> {
            if (!CollectionUtils.isEmpty(avChatUsers)) {
                for (int i = 0; i < avChatUsers.size(); i++) {
                    if (avChatUsers.get(i).getIdx() == User.get().getIdx() && !isSelfOnMic()) {
                        roomViewModel.getUserIsInPhoneList().setValue(UpMicType.WAIT);
                    }
                }
            }

            if (User.get().isManagerVoice()) {
                upListNum.setText(CollectionUtils.isEmpty(avChatUsers) ? "0" : "" + avChatUsers.size());
            }
        });

        // A seat's mic switched here goes to the room server, which tells everyone (31004).
        roomViewModel.getEnableRemoteUserMicVoice().observe(getViewLifecycleOwner(),
                audio -> BaseSocket.getInstance().sendMsg(31013, audio));

        // A notice becomes a type 289 chat whose content joins the title and body with an HTML
        // break. It goes through addChatMessage, so the view model's addChat decides whether it is
        // shown.
        roomViewModel.getVoiceNoticeLiveData().observe(getViewLifecycleOwner(), notice -> {
            if (notice != null) {
                Chat noticeChat = new Chat();
                noticeChat.setType(289);
                noticeChat.setContent(notice.getTitle() + "<br>" + notice.getNotice());

                addChatMessage(noticeChat);
            }
        });
    }

    protected void setTopViewVisible(boolean isVisible) {
        topLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignores rapid repeat taps. Any tap other than the two game buttons hides, but does not
     * close, a visible game panel before the tapped view's action runs.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (GameFragment.isGameShown() && view.getId() != R.id.iv_game_person && view.getId() != R.id.tv_voice_game) {
            hideGamePanel(false);
        }

        switch (view.getId()) {
            case R.id.iv_up_room:
                // Three outcomes. A user in the up-mic list gets the queue management dialog. A
                // user without a seat posts TakeEvent to ask for one. A seated user sends a
                // leave-mic request through requestDownMic.
                RoomUser upUser = roomViewModel.findAnchorById(User.get().getIdx());
                if (roomViewModel.isUpMicUser(User.get().getIdx())) {
                    if (upMicDialog == null) {
                        upMicDialog = UpMicManagerVoiceDialog.newInstance();
                    }
                    upMicDialog.showDialog(getChildFragmentManager());
                } else {
                    if (upUser == null) {
                        EventBus.getDefault().post(new TakeEvent());
                    } else {
                        requestDownMic();
                    }
                }
                break;
            case R.id.unread_message:
                publicMessageHelper.scrollToBottom();
                break;
            case R.id.iv_private_talk:
                privateChatHelper.setPanelVisibility(View.GONE);
                openPrivateTalk();
                break;
            case R.id.iv_public_talk:
                onPublicChatClick();
                break;
            case R.id.iv_gift:
                showGiftPanel();
                break;
            case R.id.tv_follow:
                MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
                roomViewModel.followChatRoom();
                break;
            case R.id.iv_close:
                // Leaving while seated asks for confirmation first, because the seat is lost.
                // Otherwise the activity finishes at once.
                if (isSelfOnMic()) {
                    ConfirmDialogFragment exitDialog = ConfirmDialogFragment.newInstance("你确定要退出房间吗？退出房间将失去麦位",
                            "确定", "取消");
                    exitDialog.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            exitDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                    exitDialog.showDialog(getChildFragmentManager());
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            // Managers other than the super role open room settings. The settings get a role code
            // of 3 for the five-seat layout and 2 otherwise. Other users get the anchor's user
            // card in the five-seat layout, or the room card otherwise.
            case R.id.iv_player_head:
                // 管理员跳转房间设置
                if (User.get().isManagerVoiceNoSuper()) {
                    MyVoiceRoom myVoiceRoom = new MyVoiceRoom(User.get().getLed(), roomViewModel.getRoomName(),
                            roomViewModel.getRoomPic(), roomViewModel.getRoomId(), roomViewModel.getServerId(),
                            User.get().getIdx(), roomViewModel.isRoomVoiceFive() ? 3 : 2);
                    Intent intent = new Intent(getActivity(), VoiceRoomSettingActivity.class);
                    intent.putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", myVoiceRoom);
                    startActivity(intent);
                } else {
                    hideGiftPanel();
                    hidePanels();
                    if (roomViewModel.isRoomVoiceFive()) {
                        UserCardDF dialog = UserCardDF.newInstance(roomViewModel,
                                roomViewModel.getWatchAnchorId(), false,
                                roomViewModel.getRoomUserList());
                        dialog.showDialog(getChildFragmentManager());
                    } else {
                        RoomCardDF dialog = RoomCardDF.newInstance();
                        dialog.setOnUserClickListener(bean -> showUserCard(bean.getUseridx()));
                        dialog.showDialog(getChildFragmentManager());
                    }
                }
                break;
            case R.id.ll_room_public:
                if (isAdded()) {
                    VoiceRoomNoticeDF voiceRoomNoticeDF = VoiceRoomNoticeDF.newInstance();
                    voiceRoomNoticeDF.showDialog(getParentFragmentManager());
                }
                break;
            // The listener is attached after showDialog. The menu's game, share and blind-box
            // choices reuse the same flows as the dedicated buttons.
            case R.id.iv_voice_more:
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                VoiceMoreDialogFragment fragment = VoiceMoreDialogFragment.newInstance();
                fragment.showDialog(getChildFragmentManager());
                fragment.setListener(new VoiceMoreDialogFragment.OnMoreClickListener() {
                    @Override
                    public void onGameClick() {
                        openVoiceGame(null);
                    }

                    @Override
                    public void onShareClick() {
                        shareDialog = new ShareBottomDialogFragment(7, roomViewModel.getRoomId());
                        showShareDialog(shareDialog);
                    }

                    @Override
                    public void onBlindBoxClick() {
                        showBlindBox();
                    }
                });
                break;
            case R.id.up_list_num:
                if (upMicDialog == null) {
                    upMicDialog = UpMicManagerVoiceDialog.newInstance();
                }
                upMicDialog.showDialog(getChildFragmentManager());
                break;
            case R.id.ll_chat_top:
                // The web page gets the local user id and room id as query parameters. Its
                // callbacks can ask for a seat or open the gift panel.
                WebBottomDialogFragment webBottomDialogFragment = WebBottomDialogFragment.newInstance(UrlBuilder.getUrl(UrlBuilder.CHAT_TOP) + "?useridx=" + User.get().getIdx() + "&roomid=" + roomViewModel.getRoomId(), 3);
                webBottomDialogFragment.showDialog(getChildFragmentManager());
                webBottomDialogFragment.setListener(new WebDialogListener() {
                    @Override
                    public void onTakeMic() {
                        EventBus.getDefault().post(new TakeEvent());
                    }

                    @Override
                    public void onOpenGift() {
                        showGiftPanel();
                    }
                });
                break;
            case R.id.voice_btn:
                requestRecordPermission();
                break;
            case R.id.ll_online_vip:
                // Rebuilds hideInfo from the user's invisible bit field each time the VIP list
                // opens, then passes the room and VIP user lists, mounts, room id, hide state and
                // total count in one bundle. Nothing opens if the local user is missing from the
                // room list.
                RoomUser user = roomViewModel.findRoomUserById(User.get().getIdx());
                if (user != null) {
                    int invisible = user.getInvisible();
                    boolean allEnterState = InvisibleUtils.getAllEnterState(invisible);
                    boolean allRoomState = InvisibleUtils.getAllRoomState(invisible);
                    boolean selfEnterState = InvisibleUtils.getSelfEnterState(invisible);
                    boolean selfRoomState = InvisibleUtils.getSelfRoomState(invisible);

                    hideInfo.setAllEnterState(allEnterState);
                    hideInfo.setAllRoomState(allRoomState);
                    hideInfo.setSelfEnterState(selfEnterState);
                    hideInfo.setSelfRoomState(selfRoomState);

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("room_user_list", roomViewModel.getRoomUserList());
                    bundle.putParcelableArrayList("room_vip_user_list", roomViewModel.getVipRoomUserList());
                    bundle.putSerializable("mount_list", MountManager.getInstance().getMountList());
                    bundle.putInt("room_id", roomViewModel.getRoomId());
                    bundle.putSerializable("event_hide_state", hideInfo);
                    bundle.putParcelable("room_user", user);
                    bundle.putInt("totalNum", totalNum);

                    VipSeatDialogFragment vipSeatDialog = VipSeatDialogFragment.newInstance(bundle);
                    vipSeatDialog.setListener(this);
                    vipSeatDialog.showDialog(getChildFragmentManager());
                }
                break;
            case R.id.iv_my_task:
                showTaskDialog();
                break;
            case R.id.iv_game_person:
                if (GameFragment.isGameShown()) {
                    hideGamePanel(true);
                } else {
                    openVoiceGame(null);
                }
                break;
            case R.id.rl_play:
                hideKeyboard();
                hideGiftPanel();
                hidePanels();
                break;
            case R.id.iv_fans_group:
                JoinFansGroupDF.newInstance().showDialog(getChildFragmentManager());
                break;
            case R.id.pv_intercept_gift:
                //skip to send gift
                showGiftPanel();
                break;
            case R.id.rl_firework_box:
                sendFireworkReward(currentFirework);
                break;
            case R.id.soft_inputLayout:
                hideKeyboard();
                break;
            case R.id.fl_guard_seat:
                // 守护席位
                showGuardSeatDialog();
                break;
            case R.id.rl_anchor_info:
                showWatchAnchorCard();
                break;
            // A game URL other than "about:blank" means a game page is loaded, so the activity
            // reshows it and the chat area is resized to the returned game height. Otherwise the
            // list or join prompt is shown.
            case R.id.tv_voice_game:
                if (GameFragment.isGameShown()) {
                    hideGamePanel(true);
                } else {
                    String url = GameFragment.getGameUrlState().getValue();
                    if (!url.equals("about:blank")) {
                        resizeGamePanel(((RoomActivity) requireActivity()).showGame());
                    } else {
                        showGameListOrJoin(false);
                    }
                }
                break;
        }
    }

    /**
     * 显示守护席位
     */
    private void showGuardSeatDialog() {
        if (roomViewModel == null || !isAdded()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("useridx", roomViewModel.getWatchAnchorId());
        bundle.putString("user_head", roomViewModel.getRoomPic());
        bundle.putBoolean("room_is_live", roomViewModel.getWatchAnchorId() == User.get().getIdx());
        bundle.putInt("room_id", roomViewModel.getAnchor().getRoomId());
        bundle.putInt("room_guard_star_id", guardUserIdx);
        bundle.putParcelableArrayList("room_user_list", roomViewModel.getRoomUserList());

        GuardSeatDialogFragment fragment = GuardSeatDialogFragment.newInstance(bundle);
        fragment.setListener(this);
        fragment.setImageListener(data -> {
                    guardHead.setImage(data);
                }
        );
        fragment.showDialog(getParentFragmentManager());
    }

    /**
     * Central dispatcher for socket and internal messages keyed by numeric type. Branches cast
     * data to the type each code carries, so a mismatched payload throws ClassCastException unless
     * the branch checks instanceof first.
     */
    @Override
    public void onMessage(int type, Object data) {
        switch (type) {
            case 31005:
                refreshVipUsers();
                vipOnlineText.setText(getString(R.string.vip_online, roomViewModel.getVipRoomUserList().size()));
                // 继续执行下一分支
            case 3:
                // Data may be null when this is reached from the user-removal branch. For the
                // local user's own arrival the list refresh waits 300 ms on the main thread, bound
                // to this fragment by RxLife, while other users refresh immediately.
                RoomUser user = (RoomUser) data;
                if (roomUserHelper != null) {
                    if (user != null && user.getIdx() == User.get().getIdx()) {
                        Observable.timer(300, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(l -> {
                            roomUserHelper.setUsers(roomViewModel.getRoomUserList(), totalNum);
                        });
                    } else {
                        roomUserHelper.setUsers(roomViewModel.getRoomUserList(), totalNum);
                    }
                }
                // Returns at once for null or hidden users, so removals and invisible entries show
                // no mount banner.
                showMountEnter(user);
                if (roomViewModel.getVipRoomUserList() != null) {
                    vipOnlineText.setText(getString(R.string.vip_online, roomViewModel.getVipRoomUserList().size()));
                }
                break;
            case 5:
                addChatToList(data);
                break;
            case 7:
                privateChatHelper.addMessage((Chat) data);
                break;
            case 33:
                // The keyboard opened, so the top bar, seats and notice bar slide up 150 dp.
                // Branch 34 reverses this and tells the public message list that input is hidden.
                roomViewModel.setOpenKeyBoard(true);
                slideViewsOut();
                break;
            case 34:
                restoreViews();
                if (publicMessageHelper != null) {
                    publicMessageHelper.onInputHidden();
                }
                roomViewModel.setOpenKeyBoard(false);
                break;
            case 31009:
                // Stores the arriving user, then reuses branch 3 for list, mount and VIP count
                // updates.
                roomViewModel.addRoomUser((RoomUser) data);
                onMessage(3, data);
                break;
            case 31010:
                roomViewModel.getmTotalNum().postValue((Integer) data);
                break;
            case 11:
                if (!(data instanceof Chat)) {
                    return;
                }
                showRewardText(((Chat) data).getContent());
                break;
            case 13:
                RoomUser roomUser = (RoomUser) data;
                // The full entry effect is inflated from its stub by the enter helper, which also
                // gets the public message helper.
                ViewStub viewStub = rootView.findViewById(R.id.vs_full_enter);
                enterHelper.showFullEnter(viewStub, roomUser, publicMessageHelper);
                break;
            case 15:
                if (!(data instanceof String)) {
                    return;
                }
                privateChatHelper.addText((String) data);
                break;
            case 1103:
                if (blindBoxDialog != null) {
                    blindBoxDialog.updateBlindInfo((NewBlindStruct) data);
                }
                break;
            case 3119:
                refreshGiftPackage();
                break;
            case 10001:
                GiftTargetManager.getInstance().selectUser((RoomUser) data);
                showGiftPanel();
                break;
            case 20007:
            case 31039:
            case 31006:
                handleChat((Chat) data);
                break;
            case 20014:
                LuckyWin luckyWin = (LuckyWin) data;
                giftControl.addLuckyWin(luckyWin);
                break;
            case 20039:
                Barrage barrage = (Barrage) data;
                // Barrages tied to a game id or game name are dropped here; all others go to the
                // barrage controller.
                if (barrage != null && (barrage.getGameId() > 0 || CollectionUtils.hasText(barrage.getGameName()))) {
                    return;
                }
                barrageController.show(barrage, publicMessageHelper);
                break;
            case 20047:
                ExperienceInfo experienceInfo = (ExperienceInfo) data;
                // Only level-ups up to grade 10 show the reward dialog and refresh the gift
                // package. For example, reaching level 11 shows nothing.
                if (experienceInfo.isUpLevel() && experienceInfo.getGradeLevel() <= 10) {
                    showUpLevelReward();
                    refreshGiftPackage();
                }
                break;
            case 20822:
                GameMxMessage gameMxMessage = (GameMxMessage) data;
                if (mxGameMsgView != null && gameMxMessage != null) {
                    mxGameMsgView.showMxGameMessage(gameMxMessage);
                    mxGameMsgView.setShowMxMsgListener(new ShowMxGameMsgView.OnMxMsgListener() {
                        @Override
                        public void onJoin() {
                            openVoiceGame(null);
                        }

                        @Override
                        public void onClose() {

                        }
                    });
                }
                break;
            case 20902:
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) data;
                // Type 1 updates this fragment's own free-shot count and type 2 the manager's
                // personal count. Any other type updates the broadcast count. The chat controller
                // then redraws the free-shot state.
                if (freeShotBarrage.getType() == 1) {
                    freeShotLeft = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    FreeShotManager.getInstance().setLeft(freeShotBarrage.getFSBLeft());
                } else {
                    FreeShotManager.getInstance().setBroadcastLeft(freeShotBarrage.getBroadcastFsbLeft());
                }
                if (chatController != null) {
                    chatController.refreshFreeShot();
                }
                break;
            case 20910:
                onEmojiReceived((Emoji) data);
                break;
            case 20926:
                if (newYearLayout != null && data != null) {
                    newYearLayout.refresh((NewYearAction) data);
                }
                break;
            case 30000:
                handleRoomRefresh();
                break;
            case 31026:
                int userIdx = (Integer) data;
                // Only a user who was really removed triggers the list refresh through branch 3
                // with null data.
                if (roomViewModel.removeRoomUser(userIdx)) {
                    onMessage(3, null);
                }
                break;
            case 31035:
                updateTopLine((TopLineStruct) data);
                break;
            case 31331:
                openVoiceGame((NewVoiceGame) data);
                break;
            case 31005000:
                // Unchecked cast: the payload must be a List of RoomUser for the voice room's
                // initial user list.
                roomViewModel.initVoiceRoomUserList((List<RoomUser>) data);
                break;
            case 31009000:
                // The local user's own entry banner waits 300 ms and the timer is kept in the base
                // disposables. The return skips the immediate call that other users get.
                if (data instanceof RoomUser && ((RoomUser) data).getIdx() == User.get().getIdx()) {
                    addDisposable(Observable.timer(300, TimeUnit.MILLISECONDS).to(RxLife.toMain(this))
                            .subscribe(l -> {
                                enterHelper.showEnter(data);
                            }));
                    return;
                }
                enterHelper.showEnter(data);
                break;
            case 31023000:
            case 20700:
                // Package gifts need names and levels from the room list. If the sender, receiver
                // or anchor is unknown the gift is dropped. SVGA gifts are not added to the gift
                // channel here.
                Gift packageGift = (Gift) data;
                RoomUser fromUser = roomViewModel.findRoomUserById(packageGift.getFromUserIdx());
                RoomUser toUser = roomViewModel.findRoomUserById(packageGift.getToUserIdx());
                Anchor anchor = roomViewModel.getAnchor();
                if (fromUser == null || toUser == null || anchor == null) {
                    return;
                }

                packageGift.setFromName(fromUser.getNickname());
                packageGift.setFromLevel(fromUser.getLevel());
                packageGift.setFromGrandLevel(fromUser.getGrandLevel());
                packageGift.setHeadUrl(fromUser.getPhoto());
                packageGift.setToName(toUser.getNickname());
                packageGift.setPackageGift(true);

                if (!packageGift.isSvgaGift()) {
                    giftControl.addGift(packageGift);
                }
                break;
            case 99999207:
                // Closes the blind-box dialog first so the insufficient-balance dialog, shown on
                // the activity's fragment manager, is not hidden behind it.
                if (blindBoxDialog != null && blindBoxDialog.isShowing()) {
                    blindBoxDialog.dismiss();
                }
                new BlindCashUnEnoughDialog().showDialog(requireActivity().getSupportFragmentManager());
                break;
            case 1073:
                // 语音房内公告广播
                VoiceRoomNotice notice = (VoiceRoomNotice) data;
                roomViewModel.getVoiceNoticeLiveData().postValue(notice);
                break;
            case 1074:
                VrRoomSetting setting = (VrRoomSetting) data;
                // 修改房间名称
                if (setting.getType() == 0x01) {
                    String roomName = setting.getRoomName();

                    //1,更改关注框
                    ChatRoomFollowInfo followInfo = roomViewModel.getRoomFollowInfo().getValue();
                    if (followInfo != null) {
                        followInfo.setRoomName(roomName);
                    }
                    roomViewModel.getRoomFollowInfo().postValue(followInfo);

                    roomViewModel.setRoomName(roomName);
                }

                break;
            case 1075:
                onAdminChanged((VideoChatOperateAdmin) data);
                break;
            case 20701:
                if (!(data instanceof UpdateProp)) {
                    return;
                }
                onPropUpdate((UpdateProp) data);
                break;
            case 20702:
                // Shows the top bar again and flags props for reload the next time they are read.
                setTopViewVisible(true);

                PropManager.needRefresh = true;
                break;
            case 31003:
                // The room type is stored before branching on ret. Ret 1 marks the app as in a
                // chat room and removes the password panel if it is attached. Ret 2 and 4 show the
                // error and close the activity. Ret 3 adds the password panel once into the soft
                // input layout.
                EnterRoomResult resultBean = (EnterRoomResult) data;
                roomViewModel.setRoomVoiceType(resultBean.getRoomType());
                switch (resultBean.getRet()) {
                    case 1:
                        AppHolder.getInstance().setChatRoom(true);

                        AppHolder.getInstance().setEnterRoom(true);

                        onEnterSuccess();
                        // 输入密码进入后需要关闭输入密码窗口
                        if (voicePwdFragment != null && voicePwdFragment.isAdded()) {
                            getParentFragmentManager().beginTransaction().remove(voicePwdFragment).commit();
                        }
                        break;
                    case 2:
                        ToastUtils.showText(resultBean.getSzError());
                        getActivity().finish();
                        break;
                    case 3:
                        if (voicePwdFragment == null) {
                            voicePwdFragment = VoicePwdFragment.newInstance();
                            getParentFragmentManager().beginTransaction().add(R.id.soft_inputLayout, voicePwdFragment
                                    , VoicePwdFragment.class.getSimpleName()).commit();
                        }
                        break;
                    case 4:
                        ToastUtils.showText(resultBean.getSzError());
                        getActivity().finish();
                        break;
                    default:
                        ToastUtils.showText(resultBean.getSzError());
                        break;
                }

                // Runs whatever ret was. It fetches the fans-group info for this room and sends a
                // 20918 message with the user, anchor, flag type and a 32-byte nickname packet.
                addDisposable(LiveApi.getFansGroupVoiceInfo(User.get().getIdx(), roomViewModel.getRoomId())
                        .subscribe(fansGroup -> BaseSocket.getInstance().sendMsg(20918, User.get().getIdx(), fansGroup.getAnchoridx(), 1, fansGroup.getFlagtype(), new StringPacket(fansGroup.getNickname(), 32))));
                break;
            case 31004:
                VoiceStreamInfo streamInfo = (VoiceStreamInfo) data;
                // Seat state from the server is authoritative. If the local user holds a seat, the
                // mic button shows, micOn takes the seat's audio flag and the state becomes UP.
                // Otherwise the button hides. The seat views refresh either way.
                RoomUser self = findSelfInStream(streamInfo);
                if (self != null) {
                    voiceButton.setVisibility(View.VISIBLE);
                    micOn = self.isAudioOn();
                    roomViewModel.getUserIsInPhoneList().setValue(UpMicType.UP);
                } else {
                    voiceButton.setVisibility(View.GONE);
                }
                refreshSeats(streamInfo);
                break;
            case 31017:
                VoiceUpMic upMic = (VoiceUpMic) data;
                // Only a message aimed at the local user changes the mic state. Invites for others
                // are ignored here.
                if (upMic.getToUseridx() == User.get().getIdx()) {
                    voiceButton.setVisibility(View.VISIBLE);
                    roomViewModel.getUserIsInPhoneList().setValue(UpMicType.UP);
                }
                break;
            case 31018:
                VoiceUpMic downMic = (VoiceUpMic) data;
                if (downMic.getToUseridx() == User.get().getIdx()) {
                    roomViewModel.getUserIsInPhoneList().setValue(UpMicType.DOWN);
                }
                break;
            case 31019:
                MrCancelUpPhone mrCancelUpPhone = (MrCancelUpPhone) data;
                // The view model records the cancellation for every user; only the local user's
                // icon resets to "up".
                roomViewModel.setCancleUpMicUser(mrCancelUpPhone);
                if (User.get().getIdx() == mrCancelUpPhone.getNUserIdx()) {
                    upRoomIcon.setImageResource(R.drawable.iv_up_room);
                }
                break;
            case 31020:
                List<RoomUser> upMicUsers = (List<RoomUser>) data;
                roomViewModel.setUpMicList(upMicUsers);
                break;
            case 31021:
                roomViewModel.setUpMicUser((RoomUser) data);
                break;
            case 31022:
                VoiceAdminInvite voiceAdminInvite = (VoiceAdminInvite) data;
                // Blank names become a single space so the formatted invite text still has its
                // slots. A led of 90 picks the deputy-owner role name; any other value picks room
                // manager.
                String name = CollectionUtils.hasText(voiceAdminInvite.getFromNickName()) ?
                        voiceAdminInvite.getFromNickName() : " ";
                String serverName = CollectionUtils.hasText(voiceAdminInvite.getServerName()) ?
                        voiceAdminInvite.getServerName() : " ";
                String roleName = voiceAdminInvite.getLed() == 90 ? "副室主" : "房间管理员";

                ConfirmDialogFragment inviteDialog = ConfirmDialogFragment.newInstance(getResources().getString(R.string.voice_manager_invite, name, serverName, roleName), "同意", "拒绝");
                inviteDialog.showDialog(getChildFragmentManager());
                // The listener is set after showDialog. Reject replies 0 and accept replies 1,
                // each with the original invite fields echoed back.
                inviteDialog.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        sendAdminInviteReply(voiceAdminInvite, 0);
                        inviteDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        sendAdminInviteReply(voiceAdminInvite, 1);
                        inviteDialog.dismiss();
                    }
                });
                break;
            case 31023:
                Gift gift = (Gift) data;
                // Every received gift goes to the view model with the current room type. Only gift
                // ids that GiftEffectPlayer lists as effect gifts also play the full-screen
                // effect.
                roomViewModel.addReceiveGift(gift, roomViewModel.roomType);

                if (GiftEffectPlayer.isEffectGift(gift.getGiftId())) {
                    playBigGiftEffect(gift);
                }
                break;
            case 31029:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case 31030:
                VoiceGameInfo gameInfo = (VoiceGameInfo) data;
                roomViewModel.setRunningGameByGameId(gameInfo);
                break;
            case 31031:
                VoiceGameInfo gameInfo1 = (VoiceGameInfo) data;
                roomViewModel.setRunningGameByGameId(gameInfo1);
                // The running-game info changed. If the game list dialog is open, it is refreshed
                // through the join path with isPlayer true.
                BaseDialogFragment df = findDialog(VoiceGameListDF.class.getSimpleName());
                if (df != null && df.isShowing()) {
                    showGameListOrJoin(true);
                }
                break;
            case 31032:
                // When a game ends, a player sees the list again. The running game is cleared and
                // any pending join prompt is dismissed.
                if (roomViewModel.getUserIsInGame()) {
                    VoiceGameListDF.newInstance(true).showDialog(getParentFragmentManager());
                }
                roomViewModel.setRoomRunningGame(null);
                if (gameTipDialog != null && gameTipDialog.isAdded()) {
                    gameTipDialog.dismiss();
                }
                break;
            case 40000:
                // Firework messages are ignored while the activity is in a transfer. The firework
                // view is inflated on first use inside openFireworkTransfer.
                if (roomActivity.isTransfering) {
                    return;
                }
                openFireworkTransfer((FireworkTransfer) data);
                break;
            case 40001:
                if (roomActivity.isTransfering) {
                    return;
                }
                if (fireworkView != null) {
                    fireworkView.closeTransfer();
                }
                break;
            case 40002:
                if (roomActivity.isTransfering) {
                    return;
                }
                // After starting the countdown this branch falls into 40003, which also checks the
                // transfer flag and requires a Firework payload before showing the description and
                // effect.
                if (!(data instanceof FireworkFirecracker)) {
                    return;
                }
                if (fireworkView != null) {
                    fireworkView.startCountDown((FireworkFirecracker) data);
                }
                // 继续执行下一分支
            case 40003:
                if (roomActivity.isTransfering) {
                    return;
                }

                hideGiftPanel();
                hidePanels();

                if (!(data instanceof Firework)) {
                    return;
                }

                if (fireworkView == null) {
                    return;
                }
                // Stored so that tapping the treasure box later can claim the reward for this
                // firework.
                currentFirework = (Firework) data;
                fireworkView.showFireworkDesc(currentFirework);

                playFireworkEffect(currentFirework);
                break;
            case 40004:
                if (fireworkView == null) {
                    return;
                }
                // Ends the countdown and hides any box from an earlier round; playFireworkEffect
                // sends this code as the effect starts.
                fireworkView.endCountDown();

                hideFireworkBox();
                break;
            case 40005:
                // Sent when the firework sound ends. The box is placed even if the firework view
                // is missing; only the description close needs that view.
                placeFireworkBox();

                if (fireworkView == null) {
                    return;
                }
                fireworkView.closeFireworkDesc();
                break;
            case 40006:
                hideFireworkBox();
                break;
            case 40032:
                // Both intercept branches act only while the gift manager already has intercept
                // gifts. 40032 shows the tip and adds the id; 40033 hides the tip and removes it.
                if (GiftManager.getInstance().hasInterceptGift()) {
                    int giftId = (Integer) data;
                    showInterceptTip(giftId);
                    addInterceptGift(giftId);
                }
                break;
            case 40033:
                if (GiftManager.getInstance().hasInterceptGift()) {
                    int giftId = (Integer) data;
                    hideInterceptTip();
                    removeInterceptGift(giftId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Main-thread EventBus handler that forwards draw results to the blind-box dialog only while
     * this fragment holds one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindBoxDraw data) {
        if (blindBoxDialog != null) {
            blindBoxDialog.onDraw(data);
        }

    }

    /**
     * Main-thread EventBus handler for Map events. Only the ShowGiftRain key is handled, and other
     * keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> map) {
        if (map.containsKey(Room.ShowGiftRain)) {

            // ViewStub.inflate replaces the stub, so the lookup finds it only until the first
            // inflate; later rains reuse giftRainLayout.
            ViewStub viewStub = rootView.findViewById(R.id.vs_gift_rain);
            if (viewStub != null) {
                giftRainLayout = (GiftRainLayout) viewStub.inflate();
            }

            if (giftRainLayout == null) {
                return;
            }

            GiftRain giftRain = (GiftRain) map.get(Room.ShowGiftRain);

            File file = StorageUtils.getDir(getActivity(), "gift");
            if (giftRain != null) {
                // The rain icon is read from the gift directory as <giftId>.png. For gift id 12
                // the path ends in gift/12.png.
                String iconPath = file.getAbsolutePath() + File.separator + giftRain.getGiftId() + ".png";
                giftRainLayout.setGiftIcon(iconPath);
                giftRainLayout.startRain();
            }
        }
    }

    /**
     * Index 0 is self-room, 1 self-enter and 2 all-room. Any other index, including negatives,
     * updates the all-enter flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState eventHideState) {
        int index = eventHideState.getIndex();
        if (index == 0) {
            hideInfo.setSelfRoomState(eventHideState.isSelfRoomState());
        } else if (index == 1) {
            hideInfo.setSelfEnterState(eventHideState.isSelfEnterState());
        } else if (index == 2) {
            hideInfo.setAllRoomState(eventHideState.isAllRoomState());
        } else {
            hideInfo.setAllEnterState(eventHideState.isAllEnterState());
        }
    }

    /**
     * The changed set is not read. Any follow change refreshes the gift panel's and private chat's
     * follow state.
     */
    private void onFollowChanged(Set<AnchorManager.FollowItem> changedItems) {
        if (giftPanel != null) {
            giftPanel.followNotify();
        }
        if (privateChatHelper != null) {
            privateChatHelper.notifyFollowChanged();
        }
    }

    /**
     * 更新道具回调
     */
    private void onPropUpdate(UpdateProp data) {
        PropManager.getInstance(getActivity()).update(data);
        if (giftPanel != null) {
            giftPanel.updatePropNum(data);
        }
    }

    /**
     * The reply echoes the invite's user ids, the nickname and server name as 64-byte packets, and
     * the role level, followed by 0 for reject or 1 for accept.
     */
    private void sendAdminInviteReply(VoiceAdminInvite avChatAdminInvite, int reply) {
        BaseSocket.getInstance().sendMsg(31022, avChatAdminInvite.getFromUserid(),
                avChatAdminInvite.getToUserid(), new StringPacket(avChatAdminInvite.getFromNickName(), 64),
                new StringPacket(avChatAdminInvite.getServerName(), 64), avChatAdminInvite.getLed(), reply);
    }

    /**
     * Applies a manager grant or revoke. Without a view model the event is reposted on EventBus
     * and nothing else runs.
     */
    private void onAdminChanged(VideoChatOperateAdmin adminOperateBean) {
        if (roomViewModel == null) {
            EventBus.getDefault().post(adminOperateBean);
            return;
        }
        RoomUser roomUser = roomViewModel.findRoomUserById(adminOperateBean.getToUserIDx());
        if (roomUser != null) {
            int oldStatus = roomUser.getLed();
            // The new level is the message's level for a grant and 0 for a revoke. For example,
            // revoking a level 50 manager gives 0 against the old 50, so the change goes through.
            // An unchanged level returns here and also skips the seat avatar update below.
            int afterStatus = adminOperateBean.isManager() ? adminOperateBean.getLed() : 0;
            if (oldStatus == afterStatus) {
                return;
            }

            roomUser.setLed(afterStatus);

            // When the target is the local user, the account's level follows. A revoke clears the
            // up-mic list and shows the owner text when the level is 90, or the manager text
            // otherwise. The manager UI is then rebuilt.
            if (roomUser.getIdx() == User.get().getIdx()) {
                int ledLevel = adminOperateBean.isManager() ? adminOperateBean.getLed() : 0;
                User.get().setLed(ledLevel);

                if (!adminOperateBean.isManager()) {
                    roomViewModel.clearUpMicUser();

                    if (adminOperateBean.getLed() == 90) {
                        ToastUtils.showRes(R.string.mutli_room_cancel_own);
                    } else {
                        ToastUtils.showRes(R.string.mutli_room_cancel_manager);
                    }
                }

                refreshManagerUi();
            } else if (User.get().getIdx() == adminOperateBean.getFromUserIDx()) {
                RoomUser upRoomUser = roomViewModel.findRoomUserById(adminOperateBean.getToUserIDx());
                if (upRoomUser != null) {
                    if (adminOperateBean.getLed() == 90) {
                        if (!adminOperateBean.isManager()) {
                            ToastUtils.showText(AppHolder.getInstance()
                                    .getString(R.string.mutli_cancel_own, upRoomUser.getNickname()));
                        }
                    } else {
                        if (adminOperateBean.getLed() == 50 && !adminOperateBean.isManager()) {
                            ToastUtils.showText(AppHolder.getInstance()
                                    .getString(R.string.mutli_cancel_manager, upRoomUser.getNickname()));
                        }
                    }
                } else {
                    if (!adminOperateBean.isManager()) {
                        ToastUtils.showRes(R.string.mutli_cancel_ok);
                    }
                }
            }
        }

        //修改头像的标志
        RoomUser anchor = roomViewModel.findAnchorById(adminOperateBean.getToUserIDx());
        if (anchor != null) {
            int anchorLed = 0;
            if (adminOperateBean.getOp() == 1) {
                if (adminOperateBean.getLed() == 50) {
                    anchorLed = 50;
                }
                if (adminOperateBean.getLed() == 90) {
                    anchorLed = 90;
                }
            }
            anchor.setLed(anchorLed);
        }
    }

    @Override
    public void onSendGift(Gift gift) {
        sendGiftToUsers(gift);
    }

    /**
     * Copies the selected targets so later selection changes do not alter this send. With no
     * target nothing is sent. The quick-send view is taken from the controller after each send for
     * the combo button.
     */
    private void sendGiftToUsers(Gift gift) {
        ArrayList<RoomUser> selectedUsers = new ArrayList<>();
        selectedUsers.addAll(GiftTargetManager.getInstance().getSelectedUsers());
        if (selectedUsers.isEmpty()) {
            return;
        }

        giftSendController.send(0, gift, selectedUsers, giftPanel);

        quickSendView = giftSendController.getQuickSendGift();
    }

    @Override
    public void onGiftSent(Gift gift) {
        if (quickSendView != null) {
            quickSendView.showQuickGift(gift);
        }
        if (giftChannelLayout != null) {
            // Measures the gift channel's Y 100 ms later, after layout, for the animation that
            // showSbLayout starts.
            giftChannelLayout.postDelayed(() -> giftChannelY = StatusBarUtils.getViewY(giftChannelLayout), 100);
        }
    }

    @Override
    public void showTransportDialog(String url, DialogInterface.OnClickListener listener) {
        if (getActivity() != null) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.transport, url, 0, R.string.transport_go);
            alertDialog.setButtonListener(listener);
            alertDialog.showDialog(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Hides the private chat panel, opens the user card for the given type, then drops the last
     * user-card dialog.
     */
    @Override
    public void operateRoomUser(RoomUser anchor, int type) {
        privateChatHelper.setPanelVisibility(View.GONE);

        showRoomUserCard(anchor, type);
        dismissAlertDialog();
    }

    /**
     * Moves the top bar, seats and notice bar up together by 150 dp over 300 ms; restoreViews
     * animates them back to 0.
     */
    private void slideViewsOut() {
        int offset = -DensityUtil.dp2px(150);
        topLayout.animate().translationY(offset).setDuration(300).start();
        seatLayout.animate().translationY(offset).setDuration(300).start();
        roomPublicLayout.animate().translationY(offset).setDuration(300).start();
    }

    public void restoreViews() {
        topLayout.animate().translationY(0).setDuration(300).start();
        seatLayout.animate().translationY(0).setDuration(300).start();
        roomPublicLayout.animate().translationY(0).setDuration(300).start();
    }

    /**
     * The gift panel hides first and the card opens 240 ms later on the main thread, for the first
     * selected user if there is one.
     */
    @Override
    public void showSelectedUserCard() {
        hideGiftPanel();

        Observable.timer(240, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(l -> {
            ArrayList<RoomUser> selectedUsers = GiftTargetManager.getInstance().getSelectedUsers();
            if (!selectedUsers.isEmpty()) {
                RoomUser user = selectedUsers.get(0);
                if (user != null) {
                    showUserCard(user.getIdx());
                }
            }
        });

    }

    /**
     * Hides the text input and shows the bottom buttons. It asks the activity to open the game
     * with this room's id, optionally seeded with a specific game, and shrinks the chat area by
     * the height the activity returns.
     */
    public void openVoiceGame(@Nullable NewVoiceGame game) {
        if (inputView != null) {
            inputView.setVisibility(View.GONE);
            bottomButtons.setVisibility(View.VISIBLE);
        }

        RoomActivity roomActivity = (RoomActivity) requireActivity();
        OpenGame openGame = new OpenGame(0);
        if (game != null) {
            openGame.setGame(game);
        }
        openGame.setRoomId(roomViewModel.getRoomId());
        resizeGamePanel(roomActivity.openGame(openGame));
    }

    @Override
    public void onCardDismiss() {
    }

    /**
     * Only a seated user can join. The running game is switched to the half-screen voice type
     * before opening. Others get a toast and the game dialog closes. The game list closes in both
     * cases.
     */
    private void joinGameAsPlayer() {
        BaseDialogFragment gameDF = findChildDialog(VoiceGameDF.class.getSimpleName());
        if (isSelfOnMic()) {
            NewVoiceGame game = roomViewModel.getRoomRunningGame();
            game.setGameType(GameFragment.GameType.VOICE_HALF_GAME);

            openVoiceGame(game);
        } else {
            ToastUtils.showRes(R.string.voice_game_user_need_up_mic);
            if (gameDF != null) {
                gameDF.dismiss();
            }
        }
        dismissGameList();
    }

    private void showGameListOrJoin(boolean isPlayer) {
        // 别人开的游戏正在进行时先提示，确认后加入
        boolean canPlay = roomViewModel.getRoomRunningGame() != null
                && !roomViewModel.getUserIsInGame() && roomViewModel.getRoomRunningGame().getAnchorIdx() != User.get().getIdx();
        if (canPlay) {
            VoiceGameListDF.newInstance(true).showDialog(getParentFragmentManager());

            RoomUser user = roomViewModel.findRoomUserById(roomViewModel.getRoomRunningGame().getAnchorIdx());
            gameTipDialog = AlertDialogFragment.newTipInstance(getString(R.string.voice_room_has_room_tip, user != null ? user.getNickname() : null,
                            roomViewModel.getRoomRunningGame().getGame_name()));
            // The prompt cannot be dismissed by back or outside taps. The positive button joins
            // and any other button just closes the list.
            gameTipDialog.setCancelable(false);
            gameTipDialog.setButtonListener((dialog, which) -> {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    joinGameAsPlayer();
                } else {
                    dismissGameList();
                }
            });
            gameTipDialog.showDialog(getParentFragmentManager());
        } else {
            // A user already in the game, or a call with isPlayer true, joins directly; otherwise
            // the list is shown.
            if (roomViewModel.getUserIsInGame() || isPlayer) {
                joinGameAsPlayer();
            } else {
                VoiceGameListDF.newInstance(true).showDialog(getParentFragmentManager());
            }
        }
    }

    private void dismissGameList() {
        BaseDialogFragment df = findDialog(VoiceGameListDF.class.getSimpleName());
        if (df != null) {
            df.dismiss();
        }
    }

    /**
     * Uses dismissAllowingStateLoss so it can run after the state is saved, and clears the
     * reference so showUserCard builds a new card next time.
     */
    private void dismissAlertDialog() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    /**
     * Returns the local user's entry in the stream's anchor list, or null for a null or empty list
     * or when the user holds no seat.
     */
    private RoomUser findSelfInStream(VoiceStreamInfo voiceStreamInfo) {
        if (voiceStreamInfo == null || !CollectionUtils.isNotEmpty(voiceStreamInfo.anchorList)) {
            return null;
        }

        for (RoomUser anchor : voiceStreamInfo.anchorList) {
            if (anchor.getIdx() == User.get().getIdx()) {
                return anchor;
            }
        }

        return null;
    }

    private void playFireworkEffect(Object data) {
        PhotoView ivFireworkEffect = rootView.findViewById(R.id.iv_firework_effect);
        ivFireworkEffect.setVisibility(View.VISIBLE);

        // Prefers the cached animation file in the big_gift directory and falls back to the
        // resource URL when it is absent or is not a regular file.
        File file = StorageUtils.getDir(getActivity(), "big_gift");
        File gifFile = new File(file, "10107.webp");
        String url;
        if (gifFile.exists() && gifFile.isFile()) {
            url = "file://" + gifFile.getAbsolutePath();
        } else {
            url = UrlBuilder.getResUrl("/Gift/firework_anim.webp");
        }

        ivFireworkEffect.setImage(url);

        // Sends 40004 at once to end the countdown and hide the old box. When the sound completes
        // the effect hides and 40005 places the new box.
        onMessage(40004, data);

        SoundPlayer.play(getActivity(), false, R.raw.yanhua, () -> {
            ivFireworkEffect.setVisibility(View.GONE);
            onMessage(40005, null);
        });
    }

    /**
     * Seated means present in the view model's anchor list; being queued for the mic does not
     * count.
     */
    private boolean isSelfOnMic() {
        RoomUser upMicUser = roomViewModel.findAnchorById(User.get().getIdx());
        return upMicUser != null;
    }

    private void showMountEnter(RoomUser user) {
        if (user == null) {
            return;
        }

        // Entries hidden by the user's level and invisible bits never show the mount banner.
        if (InvisibleUtils.isEnterHidden(user.getLevel(), user.getInvisible())) {
            return;
        }

        if (mountsEnterView == null) {
            ViewStub vsMountsEnter = rootView.findViewById(R.id.vs_mounts_enter);
            if (vsMountsEnter != null) {
                mountsEnterView = (ShowMountsEnterView) vsMountsEnter.inflate();
            }
        }

        // The anchor id is 0 when the room has no anchor.
        mountsEnterView.show(user, roomViewModel.getAnchor() == null ? 0 : roomViewModel.getAnchor().getUserIdx());

    }

    /**
     * Routes incoming chat by type. 273 goes to private chat, dropping blocked senders and naming
     * sender 0 as the system. 272 gets sender details from the room list and is dropped for
     * unknown senders. 278 becomes reward text. Anything else goes to the public list.
     */
    private void handleChat(Chat chat) {
        int type = chat.getType();
        User user = User.get();
        if (type == 273) {
            if (BlacklistManager.getInstance().isBlocked(chat.getFromUserIdx())) {
                return;
            }
            if (chat.getFromUserIdx() == 0) {
                chat.setFromUserName(getString(R.string.system_name));
                chat.setToUserIdx(user.getIdx());
            }

            onMessage(7, chat);
            return;
        }
        if (type == 272) {
            RoomUser targetUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
            if (targetUser == null) {
                return;
            }

            chat.setFromUserName(targetUser.getNickname());
            chat.setFromLevel(targetUser.getLevel());
            chat.setFromGrandLevel(targetUser.getGrandLevel());
            chat.setPotential(targetUser.getPotential());
            chat.setStarLevel(targetUser.getStarLevel());
            chat.setGuardLevel(targetUser.getGuardlevel());
            chat.setIsNewUser(targetUser.getIsNewUser());
        }

        if (type == 278) {
            onMessage(11, chat);
            return;
        }

        addChatMessage(chat);
    }

    // 展示奖励弹框
    private void showUpLevelReward() {
        if (getActivity() != null) {
            new UpLevelRewardDf().showWithType(getChildFragmentManager(), 1);
        }
    }

    /**
     * Claims a firework box reward. The signed text holds the firework position, sender and room
     * id followed by a fixed suffix; for position 2, sender 100 and room 5 it starts
     * "P:2U:100R:5". Locale.ENGLISH keeps the digits ASCII. The MD5 digest's bytes go with the
     * firework index, and a null digest sends nothing.
     */
    private void sendFireworkReward(Firework firework) {
        if (firework == null) {
            return;
        }
        // The voice room's own id: a voice room sets no current anchor.
        String data = String.format(Locale.ENGLISH, "P:%dU:%dR:%dSIGN_SALT_PLACEHOLDER",
                firework.getPos(), firework.getFromIdx(), roomViewModel.getRoomId());
        String sign = Md5Utils.md5(data);
        if (sign == null) {
            return;
        }
        BaseSocket.getInstance().getFireworkReward(firework.getIndex(), sign.getBytes());
        // The coin animation runs only after the claim is sent, never after a failed signature.
        animateCoinToGift();
    }

    private void showRewardText(String data) {
        ViewStub viewStub = rootView.findViewById(R.id.vs_room_watch_reward);
        if (viewStub != null) {
            // Inflated from its stub on first use; after that the stub is gone and the stored
            // layout is reused.
            rewardLayout = (LinearLayout) viewStub.inflate();
        }

        if (rewardLayout == null) {
            return;
        }

        rewardLayout.setVisibility(View.VISIBLE);
        TextView tvReward = rewardLayout.findViewById(R.id.tv_reward);
        tvReward.setText(data);
        // The reward line hides after 10 seconds. A newer reward does not cancel the older timer,
        // which can hide it sooner.
        Observable.timer(10000, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(aLong -> rewardLayout.setVisibility(View.GONE));
    }


    private void addChatToList(Object data) {
        if (publicMessageHelper != null) {
            publicMessageHelper.addChat((Chat) data);
        }
    }

    /**
     * Mutes the stream only when the user is seated and the mic is on. micOn is left as it is, so
     * resumeMic can restore the same state.
     */
    @Override
    public void pauseMic() {
        if (roomViewModel.findAnchorById(User.get().getIdx()) != null) {
            if (micOn) {
                roomViewModel.getMuteLiveData().postValue(true);
            }
        }
    }

    @Override
    public void resumeMic() {
        if (roomViewModel.findAnchorById(User.get().getIdx()) != null) {
            if (micOn) {
                roomViewModel.getMuteLiveData().postValue(false);
            }
        }
    }

    private void playBigGiftEffect(Gift gift) {
        if (bigGiftEffect == null) {
            bigGiftEffect = new GiftEffectPlayer(effectContainer, effectView);
        }
        bigGiftEffect.play(gift);
    }


    private void openFireworkTransfer(FireworkTransfer transfer) {
        if (fireworkView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_firework_view);
            if (viewStub != null) {
                fireworkView = (FireworkView) viewStub.inflate();
                fireworkView.setOnFireworkClickListener(this::showUserCard);
            }
        }

        if (fireworkView == null) {
            return;
        }

        // A sender of -1 adds no chat line. Otherwise the line is shown only when the view model
        // accepts it.
        if (transfer.getFromIdx() != -1) {
            Chat message = new Chat(transfer);
            if (roomViewModel.addChat(message)) {
                if (publicMessageHelper != null) {
                    publicMessageHelper.addChat(message);
                }
            }
        }

        fireworkView.openTransfer(transfer);
    }

    /**
     * Every public chat passes through here. The view model's addChat result decides whether
     * branch 5 adds it to the visible list.
     */
    public void addChatMessage(Chat chat) {
        if (roomViewModel.addChat(chat)) {
            onMessage(5, chat);
        }
    }

    /**
     * Refreshes the package now if the panel is showing; otherwise it sets a flag for the next
     * read.
     */
    private void refreshGiftPackage() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.notifyPackage();
        } else {
            PropManager.needRefresh = true;
        }
    }

    /**
     * The sender may be missing from the room list; the emoji manager gets null then, and a null
     * chat is skipped.
     */
    public void onEmojiReceived(Emoji emoji) {
        RoomUser user = roomViewModel.findRoomUserById(emoji.getFromIdx());
        Chat chat = EmojiManager.getInstance().createChat(emoji, user);
        if (chat != null) {
            addChatMessage(chat);
        }
    }

    /**
     * Gives the chat area back the full height and resets the message list height. Passing true
     * closes the game in the activity; false only hides it so it can be shown again.
     */
    public void hideGamePanel(boolean closeGame) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        chatLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams messageParams = messageLayout.getLayoutParams();
        messageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        RoomActivity roomActivity = (RoomActivity) requireActivity();
        if (closeGame) {
            roomActivity.closeGame();
        } else {
            roomActivity.hideGame();
        }
    }

    protected void addInterceptGift(int giftId) {
        GiftManager.getInstance().addInterceptGift(giftId);
        if (giftPanel != null) {
            giftPanel.updateAddInterceptGift(giftId);
        }
    }

    /**
     * Acts only while intercept gifts exist. Id 0 clears the whole set after the removal call,
     * which is how resetInterceptGift and onDestroyView empty it.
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

    public void resetInterceptGift() {
        removeInterceptGift(0);
    }

    public void resetAllPanels() {
        hideKeyboard();
        hideGiftPanel();
        hidePanels();
    }

    /**
     * The tip is not shown while the gift panel is open.
     */
    protected void showInterceptTip(int lockGiftId) {
        if (giftPanel != null && giftPanel.isShowing()) {
            return;
        }

        if (interceptGiftView != null) {
            interceptGiftView.setVisibility(View.VISIBLE);
            interceptGiftView.setWebpAnim(R.drawable.ic_intercept_gift_tip);
        }
    }

    protected void hideInterceptTip() {
        if (interceptGiftView != null) {
            interceptGiftView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFollowGiftTip(Gift gift) {
        if (gift == null) {
            return;
        }

        // Shown once per install. The stored flag defaults to true and is set to false before the
        // dialog opens, so a failed show is not retried.
        if (MmkvStore.getBoolean("FollowGiftTipDF", true)) {
            MmkvStore.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF df = FollowGiftTipDF.newInstance(gift);
            df.setListener(this);
            df.showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showInterceptGiftTip(Gift gift) {
        if (gift == null) {
            return;
        }
        if (MmkvStore.getBoolean("InterceptGiftTipDF", true)) {
            MmkvStore.putBoolean("InterceptGiftTipDF", false);

            InterceptGiftTipDF df = InterceptGiftTipDF.newInstance(gift);
            df.setListener(this);
            df.showDialog(getChildFragmentManager());
        }
    }

    @Override
    public int getFreeShotLeft() {
        return freeShotLeft;
    }

    @Override
    public void onPrivateTalk(int userIdx) {
        openPrivateTalk();
    }

    /**
     * The chat area takes the play area height minus the game height. For example, 1800 px minus a
     * 1000 px game leaves 800 px. The message list is set to 80 dp.
     */
    private void resizeGamePanel(int gameHeight) {
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) chatLayout.getLayoutParams();
        params.height = playLayout.getHeight() - gameHeight;
        chatLayout.setLayoutParams(params);

        ViewGroup.LayoutParams messageParams = messageLayout.getLayoutParams();
        messageParams.height = DensityUtil.dp2px(80);
    }

    /**
     * Toggles the gift panel. When opening with no target and nobody queued for the mic, the local
     * user becomes the target. The combo controller shows when the current gift id is 1500.
     */
    protected void showGiftPanel() {
        hidePanels();
        setBottomMargin(4);
        if (giftPanel.getVisibility() == View.VISIBLE) {
            hideGiftPanel();
        } else {
            if ((GiftTargetManager.getInstance().getSelectedCount() == 0) && !roomViewModel.isHavaUpMic()) {
                // 默认选中自己
                RoomUser user = roomViewModel.findRoomUserById(User.get().getIdx());
                if (user != null) {
                    GiftTargetManager.getInstance().selectUser(user);
                }
            }

            giftPanel.show();
            roomViewModel.setGiftPanelShow(true);
            giftPanel.updateSendUser();
            if (giftPanel.selectCurrentGift() != null) {
                if (giftPanel.selectCurrentGift().getGiftId() == 1500) {
                    if (giftComboController != null) {
                        giftComboController.show();
                    }
                }
            }

        }
    }

    @Override
    public RoomUser getAtUser() {
        return atUser;
    }

    /**
     * Gift id 1500 shows the combo controller; choosing any other gift hides it if it is showing.
     */
    @Override
    public void selectGift(Gift gift) {
        if (gift.getGiftId() == 1500) {
            if (giftComboController != null) {
                giftComboController.show();
            }
        } else {
            if (giftComboController != null && giftComboController.isShowing()) {
                giftComboController.hide();
            }
        }

    }

    /**
     * Opens the input with the user mentioned and remembers them as atUser. atRoomUser instead
     * inserts the mention into the existing edit field.
     */
    @Override
    public void talkToUser(RoomUser user) {
        showTalkInput(user);
        atUser = user;
    }

    @Override
    public void atRoomUser(RoomUser targetRoomUser) {
        AtEditText atEditText = rootView.findViewById(R.id.edit_input);
        if (atEditText == null) {
            return;
        }
        atUser = targetRoomUser;
        atEditText.requestFocus();

        atEditText.at(targetRoomUser);
    }

    @Override
    public void onUserCardClick(RoomUser user) {
        onUserSelected(user);
    }

    /**
     * Asks for RECORD_AUDIO using PermissionX, with explain and settings dialogs. The mic toggles
     * only when every requested permission is granted.
     */
    public void requestRecordPermission() {
        PermissionBuilder builder = PermissionX.init(this).permissions("android.permission.RECORD_AUDIO");
        builder.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                getString(R.string.permission_audio_record), getString(R.string.ok), getString(R.string.cancel)));
        builder.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel)));
        builder.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                toggleMicAudio();
            } else {
                ToastUtils.showRes(R.string.no_permission);
            }
        });
    }

    /**
     * Only seated users can toggle. micOn flips, the button image follows, and the local stream
     * mute is set to the opposite of micOn before the seat change is posted.
     */
    private void toggleMicAudio() {
        RoomUser anchor = roomViewModel.findAnchorById(User.get().getIdx());
        if (anchor == null) {
            return;
        }
        micOn = !micOn;
        setVoiceButtonImage(micOn);
        roomViewModel.getMuteLiveData().postValue(!micOn);
        VideoChatSwitchAudio data = new VideoChatSwitchAudio();
        // The seat's new state: the seat still holds the old one until the server's 31004.
        data.setStatus(micOn ? 1 : 0);
        data.setIndex(anchor.getnIndex());
        data.setUserid(anchor.getIdx());

        roomViewModel.getEnableRemoteUserMicVoice().postValue(data);
    }

    private void setVoiceButtonImage(boolean isWorking) {
        voiceButton.setImageResource((isWorking) ? R.drawable.icon_voice_open_btn : R.drawable.icon_voice_close_btn);
    }

    /**
     * A negative index means no seat. The leave request carries the local user as both sender and
     * target plus the seat index.
     */
    private void requestDownMic() {
        int index = roomViewModel.getIndexAnchor(User.get().getIdx());
        if (index >= 0) {
            BaseSocket.getInstance().sendMsg(31018, User.get().getIdx(), User.get().getIdx(), index);
        }
    }

    /**
     * The dialog is committed with state loss allowed. Its dismiss listener resets the task icon
     * through onDismiss.
     */
    private void showTaskDialog() {
        TaskTotalDialogFragment taskTotalDialogFragment = new TaskTotalDialogFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(taskTotalDialogFragment, TaskTotalDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
        taskTotalDialogFragment.setOnDismissListener(s -> VoiceRoomFragment.this.onDismiss(s));
    }

    private void onDismiss(String arg) {
        taskIconHelper.reset();
    }

    private void showShareDialog(ShareBottomDialogFragment dialog) {
        if (dialog == null) {
            return;
        }
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * The dialog is built once with the watched anchor at that time and reused. It is shown on the
     * activity's fragment manager only if not already showing.
     */
    @Override
    public void showBlindBox() {
        if (blindBoxDialog == null) {
            blindBoxDialog = new BlindBoxNewDF(roomViewModel.getWatchAnchorId());
        }
        if (!blindBoxDialog.isShowing()) {
            blindBoxDialog.showDialog(requireActivity().getSupportFragmentManager());
        }
    }

    /**
     * Removes every "@" in the input, not only the mention's.
     */
    @Override
    public void removeAtSymbol() {
        AtEditText atEditText = rootView.findViewById(R.id.edit_input);
        if (atEditText == null) {
            return;
        }
        atEditText.setText(Objects.requireNonNull(atEditText.getText()).toString().replace("@", ""));
    }

    @Override
    public void onGiftUser(RoomUser user) {
        giftToUser(user);
    }

    @Override
    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Closes private chat, makes the user the only new gift target, and opens the panel through
     * showGiftPanel, which closes it if it is already visible.
     */
    @Override
    public void giftToUser(RoomUser user) {
        if (privateChatHelper != null) {
            privateChatHelper.close();
        }
        GiftTargetManager.getInstance().selectUser(user);
        showGiftPanel();
        dismissAlertDialog();
    }

    @Override
    public void showTalkInput(RoomUser anchor) {
        if (privateChatHelper != null) {
            privateChatHelper.close();
        }
        bottomButtons.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(true);
        chatController.atUser(anchor);
        dismissAlertDialog();
    }

    /**
     * Places the firework box at a random spot. For a 1080 x 2340 px screen at 3 px per dp, left
     * falls in [0, 480) and top in [360, 1290). The coin sits 29 dp and 16 dp inside the box and
     * stays invisible until a claim.
     */
    private void placeFireworkBox() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 在屏幕内随机摆放烟花宝箱
        int minTop = DensityUtil.dp2px(120);
        int maxTop = DensityUtil.getScreenHeight(activity) - DensityUtil.dp2px(350);
        int maxLeft = DensityUtil.getScreenWidth(activity) - DensityUtil.dp2px(200);
        int left = (int) (Math.random() * maxLeft);
        int top = (int) (Math.random() * (maxTop - minTop)) + minTop;
        if (fireworkBox == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_firework_box);
            if (viewStub != null) {
                fireworkBox = (RelativeLayout) viewStub.inflate();
            }
        }
        if (fireworkBox == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fireworkBox.getLayoutParams();
        layoutParams.setMargins(left, top, 0, 0);
        fireworkBox.setLayoutParams(layoutParams);
        fireworkBox.setVisibility(View.VISIBLE);
        fireworkBox.setOnClickListener(this);
        View coinView = rootView.findViewById(R.id.iv_firework_coin);
        ViewGroup.MarginLayoutParams coinParams = (ConstraintLayout.LayoutParams) coinView.getLayoutParams();
        coinParams.setMargins(left + DensityUtil.dp2px(29), top + DensityUtil.dp2px(16), 0, 0);
        coinView.setLayoutParams(coinParams);
        coinView.setVisibility(View.INVISIBLE);
    }

    private void clearFireworkEffect() {
        SoundPlayer.stop();
        PhotoView ivFireworkEffect = rootView.findViewById(R.id.iv_firework_effect);
        ivFireworkEffect.setImageDrawable(null);
        ivFireworkEffect.setVisibility(View.GONE);
    }

    /**
     * Leaves the room on the socket with code 2, then clears the app's room flags, current anchor,
     * view model room data and seats.
     */
    private void leaveRoom() {
        BaseSocket.getInstance().exitRoom(2);
        AppHolder.getInstance().setChatRoom(false);
        roomViewModel.clearRoomData();
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
        SeatManager.getInstance().clear();
    }

    private void hideFireworkBox() {
        if (fireworkBox != null) {
            fireworkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the box frame animation and moves the coin from the box toward the gift button,
     * measured from current layout positions. Each axis runs 100 ms and repeats 11 times, so 12
     * runs take about 1.2 s. At the end, setVisible(true, true) restarts the box frames and the
     * coin and box hide.
     */
    private void animateCoinToGift() {
        if (fireworkBox == null) {
            return;
        }
        AnimationDrawable boxAnim = (AnimationDrawable) ((ImageView) fireworkBox.findViewById(R.id.iv_firework_box))
                .getDrawable();
        boxAnim.start();
        ImageView giftView = rootView.findViewById(R.id.iv_gift);
        View coinView = rootView.findViewById(R.id.iv_firework_coin);
        coinView.setVisibility(View.VISIBLE);
        // 金币从宝箱飞向礼物按钮
        float startX = coinView.getLeft();
        float endX = giftView.getLeft() + DensityUtil.dp2px(7);
        float startY = coinView.getTop();
        float endY = bottomLayout.getTop() + DensityUtil.dp2px(3);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(coinView, "TranslationX", 0.0F, endX - startX);
        animatorX.setDuration(100);
        animatorX.setRepeatMode(ValueAnimator.RESTART);
        animatorX.setRepeatCount(11);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(coinView, "TranslationY", 0.0F, endY - startY);
        animatorY.setDuration(100);
        animatorY.setRepeatMode(ValueAnimator.RESTART);
        animatorY.setRepeatCount(11);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boxAnim.setVisible(true, true);
                coinView.setVisibility(View.GONE);
                fireworkBox.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts the animation at the gift channel's last measured Y, inflating the layout from its
     * stub on first use.
     */
    private void showSbLayout() {
        ViewStub viewStub = rootView.findViewById(R.id.vs_sb_layout);
        if (viewStub != null) {
            sbLayout = (SbLayout) viewStub.inflate();
        }
        if (sbLayout == null) {
            return;
        }
        sbLayout.startSbAnim(giftChannelY);
    }

    /**
     * While the gift panel is open and the user is in the room, this only refreshes the panel's
     * target. A second card is not opened while one is showing.
     */
    @Override
    public void showUserCard(int userIdx) {
        RoomUser user = roomViewModel.findRoomUserById(userIdx);
        if (giftPanel != null && giftPanel.isShowing() && user != null) {
            giftPanel.updateSendUser();
            return;
        }
        if (userCardDialog != null && userCardDialog.isShowing()) {
            return;
        }
        userCardDialog = UserCardDF.newInstance(roomViewModel, userIdx, false, roomViewModel.getRoomUserList());
        userCardDialog.setListener(this);
        userCardDialog.showDialog(getChildFragmentManager());
    }

    /**
     * On confirm the panels close before the leave-mic request is sent; cancel just closes the
     * prompt.
     */
    @Override
    public void confirmDownMic() {
        ConfirmDialogFragment downMicDialog = ConfirmDialogFragment.newInstance(getString(R.string.down_mic_confirm),
                getString(R.string.ok), getString(R.string.cancel));
        downMicDialog.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onCancel() {
                downMicDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                downMicDialog.dismiss();
                hideGiftPanel();
                hidePanels();
                requestDownMic();
            }
        });
        downMicDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onUserOperation(RoomUser user, int type) {
        privateChatHelper.setPanelVisibility(View.GONE);
        operateRoomUser(user, type);
    }

    /**
     * Any tap hides a visible game panel. A null item opens the watched anchor's card before the
     * fast-click check; real users get the check, the list closes and their card opens.
     */
    @Override
    protected void initUserListClick() {
        roomUserAdapter.setOnItemClickListener((group, view, item, position) -> {
            if (GameFragment.isGameShown()) {
                hideGamePanel(false);
            }
            RoomUser user = (RoomUser) item;
            if (user == null) {
                showWatchAnchorCard();
                return;
            }
            if (ClickUtils.isFastClick()) {
                return;
            }
            hideUserList();
            showUserCard(user.getIdx());
            MobclickAgent.onEvent(getActivity(), "room_userList_click");
        });
    }

    /**
     * A user who already left gets a toast instead of the prompt. Confirming sends the kick by
     * user id and drops the open user card.
     */
    @Override
    public void kickOut(RoomUser user) {
        if (roomViewModel.findRoomUserById(user.getIdx()) == null) {
            ToastUtils.showWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.kick_out_confirm))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        BaseSocket.getInstance().kickOutUser(user.getIdx());
                        dismissAlertDialog();
                    }).show();
        }
    }

    @Override
    public void openLevelReward() {
        new UpLevelRewardDf().showWithType(getParentFragmentManager(), 0);
    }

    @Override
    public void openUserCenter(int userIdx) {
        getActivity().startActivity(UserCenterActivity.getIntent(getActivity(), userIdx));
    }

    /**
     * Checks run in order. Tourists log in first, accounts needing a phone bind it, then the H5
     * page or the recharge dialog is chosen by account setting.
     */
    @Override
    public void recharge() {
        if (User.get().isTourist()) {
            showLogin();
        } else if (needsBindPhone()) {
            new BindingPhoneDialogFragment().showDialog(getChildFragmentManager());
        } else if (AccountUtils.useH5Recharge()) {
            startActivity(RechargeH5Activity.getIntent(getActivity()));
        } else {
            WebRechargeDialogFragment.newInstance(getActivity()).showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showGiftSender(Gift gift) {
        if (gift == null) {
            return;
        }
        RoomUser user = roomViewModel.findRoomUserById(gift.getFromUserIdx());
        if (user == null) {
            ToastUtils.showText(getString(R.string.user_leave));
        } else {
            showUserCard(user.getIdx());
        }
    }

    /**
     * Tears down per-view state in order: mount banner, blind-box dialogs, task icon, firework
     * sound and image, and intercept gifts via id 0. leaveRoom runs last, so destroying the view
     * also exits the room.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }
        if (blindBoxDrawDialog != null && blindBoxDrawDialog.isShowing()) {
            blindBoxDrawDialog.dismiss();
        }
        if (blindBoxDialog != null && blindBoxDialog.isShowing()) {
            blindBoxDialog.dismiss();
        }
        if (taskIconHelper != null) {
            taskIconHelper.release();
        }
        clearFireworkEffect();
        removeInterceptGift(0);
        leaveRoom();
    }

    /**
     * Keeps the channel and its Y position, then starts the animation layout from that position.
     */
    @Override
    public void onGiftChannelCreated(GiftChannelLayout layout) {
        this.giftChannelLayout = layout;
        giftChannelY = StatusBarUtils.getViewY(layout);
        showSbLayout();
    }

    @Override
    public void onUserSelected(RoomUser user) {
    }

    @Override
    public void onToggle(boolean enabled) {
    }

}
