/*
 * Tells EventBus ahead of time which methods of each app class receive which events, so EventBus
 * can look them up in a map instead of scanning classes by reflection. The static block builds one
 * SimpleSubscriberInfo per subscriber class and stores it in a shared static map keyed by that
 * class. Each entry holds the method name and event parameter type, plus a thread mode, priority
 * and sticky flag where given. EventBus calls getSubscriberInfo with the class of an object being
 * registered: a hit yields the listed handlers, a miss returns null. The map is written only while
 * the class initializes and is only read afterwards.
 */
package com.zalveren.miaolive;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tg.base.model.HomeFloatWindow;
import com.zalveren.miaolive.im.activity.MessageContentActivity;
import com.zalveren.miaolive.im.fragment.ChatContentDialog;
import com.zalveren.miaolive.live.LiveFragment;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.majia.base.AppHomeActivity;
import com.zalveren.miaolive.majia.grape.GrapeDiscoveryFragment;
import com.zalveren.miaolive.majia.grape.GrapeHomeFragment;
import com.zalveren.miaolive.majia.grape.GrapeMeFragment;
import com.zalveren.miaolive.majia.wanfeng.WanfengHotAnchorFragment;
import com.zalveren.miaolive.manager.AccountEventHandler;
import com.zalveren.miaolive.model.Action;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.AnchorSendPushInfo;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.CancelLockRoom;
import com.zalveren.miaolive.model.ChangeCdnInfo;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.FollowedUpPhone;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LockRoomUpStream;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.PkVoiceState;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.RecvAlterRtmpInfo;
import com.zalveren.miaolive.model.SplitPackInviteRedInfo;
import com.zalveren.miaolive.model.SuperGetAnchorPushInfo;
import com.zalveren.miaolive.model.SuperTubeKitInfo;
import com.zalveren.miaolive.model.TaskActiveReward;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.event.AccountBind;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.model.event.EventBindPhone;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventCloseRoom;
import com.zalveren.miaolive.model.event.EventDismiss;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.EventFamilyAnchor;
import com.zalveren.miaolive.model.event.EventFollowAnchor;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.model.event.MxGameEvent;
import com.zalveren.miaolive.model.event.OpenGame;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.model.event.RandomPkJoin;
import com.zalveren.miaolive.model.event.RedDot;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.thirdparty.wechat.WxAuthCallback;
import com.zalveren.miaolive.ui.activity.BaseRoomActivity;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.PhoneActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingManagerActivity;
import com.zalveren.miaolive.ui.activity.SwitchAccountActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.AccountSafeFragment;
import com.zalveren.miaolive.ui.fragment.DiscoveryFragment;
import com.zalveren.miaolive.ui.fragment.EditProfileFragment;
import com.zalveren.miaolive.ui.fragment.FamilyAnchorFragment;
import com.zalveren.miaolive.ui.fragment.HomeFragment;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.ManMadeAuthFragment;
import com.zalveren.miaolive.ui.fragment.MeFragment;
import com.zalveren.miaolive.ui.fragment.ModifySexDialogFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketSplitDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.SuperTubeKitDialogFragment;
import com.zalveren.miaolive.ui.fragment.TaskActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.VideoFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.fragment.lottery.LotteryDetailFragment;
import com.zalveren.miaolive.ui.fragment.seat.AudienceFragment;
import com.zalveren.miaolive.ui.fragment.seat.SelfRoomFragment;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatFragment;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.ui.view.GiftDialog;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceTalkFragment;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Precomputed EventBus subscriber methods, keyed by subscriber class. */
public class MiaoLiveSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Maps each subscriber class to its descriptor. Each put replaces any earlier value for the
     * same key, so a class listed twice would keep only its last entry; at present no class
     * appears twice below.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This must be assigned before the first addSubscriberInfo call, which writes into the
        // map. A static block runs top to bottom, so moving this line below any registration would
        // throw a NullPointerException during class initialization.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SubscriberMethodInfo names one handler by method name and single event parameter
        // type. EventBus resolves it with a declared-method lookup on the subscriber class, so the
        // method must be declared in that class with exactly this name and parameter type. With
        // only two arguments the handler gets ThreadMode.POSTING, priority 0 and no sticky
        // delivery. Here that means onEvent(SendAuth.Resp) runs synchronously on whatever thread
        // posts the response.
        addSubscriberInfo(new SimpleSubscriberInfo(WxAuthCallback.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SendAuth.Resp.class),
        }));

        // In the three-argument form, priority defaults to 0 and sticky to false. ThreadMode.MAIN
        // delivers on the Android main thread: directly if posted from the main thread, queued
        // otherwise. AccountEventHandler also handles RealNameAuth and PhoneBindInfo, so one post
        // reaches both when both are registered.
        addSubscriberInfo(new SimpleSubscriberInfo(AccountSafeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RealNameAuth.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
        }));

        // Five overloads share the name onEvent and differ only by event type, and the index tells
        // them apart by parameter type. Adding another overload therefore needs its own entry
        // here. When a subclass instance registers, EventBus walks up the class hierarchy and
        // queries this index for each superclass, so these handlers also apply to registered
        // subclasses.
        addSubscriberInfo(new SimpleSubscriberInfo(BaseRoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventChangeRoom.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PlatformAccountBind.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Tourist.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AccountBind.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true. On registration, EventBus
        // immediately delivers the most recent LotteryCount posted with postSticky, if there is
        // one. Example: a count posted sticky before this fragment registers reaches
        // onEvent(LotteryCount) as soon as it registers, without a new post.
        // GrapeDiscoveryFragment, MyLotteryManagerActivity and LotteryListActivity carry the same
        // sticky entry.
        addSubscriberInfo(new SimpleSubscriberInfo(DiscoveryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // Delivery here is mixed. RedDot and HomeFloatWindow are sticky, so their last posted
        // values replay on registration. HomeAdEvent is not sticky and arrives only if posted
        // while the fragment is registered.
        addSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RedDot.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", HomeFloatWindow.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", HomeAdEvent.class, ThreadMode.MAIN),
        }));

        // This is the same sticky LotteryCount handler as DiscoveryFragment. The two classes need
        // separate entries because lookups use the exact class as key.
        addSubscriberInfo(new SimpleSubscriberInfo(GrapeDiscoveryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // The AnchorSendPushInfo handler uses ThreadMode.BACKGROUND. Posted from the main thread,
        // it runs on an EventBus background thread; posted from any other thread, it runs in that
        // thread. Either way it is not on the UI thread when posted from the UI thread. EventShare
        // has no mode and runs in the posting thread. onStickerEvent has its own name, so renaming
        // that method means editing this string too.
        addSubscriberInfo(new SimpleSubscriberInfo(LiveBroadcastFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventCloseRoom.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventExitRoom.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ChangeCdnInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RecvAlterRtmpInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AnchorSendPushInfo.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", AccountBind.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventShare.class),
            new SubscriberMethodInfo("onEvent", EventLive.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStickerEvent", StickerEvent.class,ThreadMode.MAIN),
        }));

        // MountChangeInfo is also handled by TopLayerFragment, so one post updates both when both
        // are registered.
        addSubscriberInfo(new SimpleSubscriberInfo(VipSeatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MountChangeInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // These account events are also taken by individual screens: EventLogin by
        // SwitchAccountActivity and LoginActivity, PhoneBindInfo by AccountSafeFragment and
        // EditProfileFragment. EventBus delivers to every registered subscriber of a type. With
        // all priorities 0, the order among them follows registration order, not anything set
        // here.
        addSubscriberInfo(new SimpleSubscriberInfo(AccountEventHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RealNameAuth.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventExInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Tourist.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // setVideoViewHeight is registered for OpenGame with no thread mode, which means
        // ThreadMode.POSTING. It runs synchronously in the thread that posts OpenGame.
        // VideoFragment declares the same handler.
        addSubscriberInfo(new SimpleSubscriberInfo(LiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", AnchorBeautyType.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("setVideoViewHeight", OpenGame.class),
        }));

        // WebRechargeDialogFragment also subscribes to EventPayResult, so a single payment result
        // reaches both when both are registered.
        addSubscriberInfo(new SimpleSubscriberInfo(RechargeH5Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventOrder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventPayResult.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(WebRechargeDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventPayResult.class, ThreadMode.MAIN),
        }));

        // Both handlers run on the main thread, and neither is sticky. A RandomPkJoin or
        // PkVoiceState posted before this dialog registers is not replayed.
        addSubscriberInfo(new SimpleSubscriberInfo(PkFollowAnchorDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RandomPkJoin.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PkVoiceState.class, ThreadMode.MAIN),
        }));

        // This has the same POSTING-mode setVideoViewHeight(OpenGame) as LiveFragment. The order
        // of entries in this array does not set delivery order; EventBus groups subscriptions by
        // event type.
        addSubscriberInfo(new SimpleSubscriberInfo(VideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setVideoViewHeight", OpenGame.class),
            new SubscriberMethodInfo("onEvent", Action.class, ThreadMode.MAIN),
        }));

        // EventLogin is received on the main thread here, while LoginActivity below receives it on
        // the posting thread.
        addSubscriberInfo(new SimpleSubscriberInfo(SwitchAccountActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        // EventBus matches by event class. With event inheritance on (its default), any posted Map
        // implementation, such as a HashMap, is delivered to onEvent(Map) whatever its keys or
        // values. VoiceRoomFragment and ChatRoomFragment register the same Map handler, so every
        // Map post reaches each of the three that is registered.
        addSubscriberInfo(new SimpleSubscriberInfo(TopLayerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MountChangeInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Accomplish.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", BlindBoxDraw.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ChatFollowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", MxGameEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventFollowAnchor.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EnterRoom39.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        // This takes the same three event types as ChatRoomFragment, all on the main thread. A Map
        // post is delivered here as well as to TopLayerFragment.
        addSubscriberInfo(new SimpleSubscriberInfo(VoiceRoomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", BlindBoxDraw.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        // onEvent(List) receives any posted List under event inheritance, whatever its element
        // type, because generics are erased at runtime. RoomTaskDialogFragment has an identical
        // List handler, so both receive every List post.
        addSubscriberInfo(new SimpleSubscriberInfo(SuperTubeKitDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SuperTubeKitInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", List.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SuperGetAnchorPushInfo.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(ModifySexDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventModifyGender.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SettingManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventDismiss.class, ThreadMode.MAIN),
        }));

        // The strings onLockRoomUpStream, onCancelLockRoom and onGiftChangeEvent must stay equal
        // to the declared method names. Each is tied to exactly one event type.
        addSubscriberInfo(new SimpleSubscriberInfo(GiftRoomUserDF.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLockRoomUpStream", LockRoomUpStream.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCancelLockRoom", CancelLockRoom.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGiftChangeEvent", LockRoomInfo.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(VoiceTalkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", TakeEvent.class, ThreadMode.MAIN),
        }));

        // DrawLotReward is delivered on the main thread only while this activity is registered;
        // the entry is not sticky.
        addSubscriberInfo(new SimpleSubscriberInfo(LotteryCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", DrawLotReward.class, ThreadMode.MAIN),
        }));

        // JoinLotteryDialogFragment also handles UpdateLotteryNum, so one post refreshes both when
        // both are open.
        addSubscriberInfo(new SimpleSubscriberInfo(LotteryDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UpdateLotteryNum.class, ThreadMode.MAIN),
        }));

        // HuManAuthSuccessInfo has this fragment as its only subscriber in the index.
        addSubscriberInfo(new SimpleSubscriberInfo(ManMadeAuthFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", HuManAuthSuccessInfo.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(RedPacketSplitDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SplitPackInviteRedInfo.class, ThreadMode.MAIN),
        }));

        // GiftDialog, MessageContentActivity and ChatContentDialog all use the same method name
        // and event type, receiveUserStatus(IMUserStatus).
        addSubscriberInfo(new SimpleSubscriberInfo(GiftDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveUserStatus", IMUserStatus.class, ThreadMode.MAIN),
        }));

        // EventLogin has no thread mode here, so it runs with ThreadMode.POSTING on the posting
        // thread. That thread may not be the main thread, unlike SwitchAccountActivity and
        // AccountEventHandler, which request MAIN.
        addSubscriberInfo(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class),
        }));

        // HotAnchorFragment registers the identical HomeBarrageData handler.
        addSubscriberInfo(new SimpleSubscriberInfo(WanfengHotAnchorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", HomeBarrageData.class, ThreadMode.MAIN),
        }));

        // This is identical to VoiceRoomFragment: the Map entry again catches every posted Map
        // under event inheritance.
        addSubscriberInfo(new SimpleSubscriberInfo(ChatRoomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", BlindBoxDraw.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        // PhoneBindInfo reaches this fragment, AccountSafeFragment and AccountEventHandler alike.
        addSubscriberInfo(new SimpleSubscriberInfo(EditProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventEditNick.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventEditSign.class, ThreadMode.MAIN),
        }));

        // A sticky LotteryCount replays here on registration, as in DiscoveryFragment.
        addSubscriberInfo(new SimpleSubscriberInfo(MyLotteryManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SelfRoomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // This is the fourth class with a sticky LotteryCount handler. One postSticky call feeds
        // whichever of them registers later.
        addSubscriberInfo(new SimpleSubscriberInfo(LotteryListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // EventShare is received on the main thread here. LiveBroadcastFragment and
        // ShareDialogFragment receive it in the posting thread, and UserCenterActivity on the main
        // thread.
        addSubscriberInfo(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventShare.class, ThreadMode.MAIN),
        }));

        // The EventRoomMessage handler here is one of many. Every registered subscriber of that
        // type receives each post.
        addSubscriberInfo(new SimpleSubscriberInfo(TaskActiveDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", TaskActiveReward.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(HotAnchorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", HomeBarrageData.class, ThreadMode.MAIN),
        }));

        // Only onEventGuard is sticky. A GuardExpireInfo posted with postSticky stays stored until
        // it is removed or replaced by a newer sticky post, so it replays each time this activity
        // registers. The other four handlers receive only events posted while the activity is
        // registered.
        addSubscriberInfo(new SimpleSubscriberInfo(AppHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", FollowedUpPhone.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventGuard", GuardExpireInfo.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", VipChargePopup.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TouristLoginSuccess.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SelectChatDF.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", KickOut.class, ThreadMode.MAIN),
        }));

        // VrRoomSetting is received here; RoomSettingActivity takes the different MrRoomSetting
        // type.
        addSubscriberInfo(new SimpleSubscriberInfo(VoiceRoomSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", VrRoomSetting.class, ThreadMode.MAIN),
        }));

        // EventShare runs in the posting thread, so any UI work in this handler depends on the
        // poster being on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(ShareDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventShare.class),
        }));

        // receiveMessage handles EventRoomMessage while other subscribers use onEvent. The string
        // here, not a naming convention, decides which method EventBus invokes.
        addSubscriberInfo(new SimpleSubscriberInfo(MessageContentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveUserStatus", IMUserStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("receiveMessage", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(MeGuardFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(ChatContentDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveUserStatus", IMUserStatus.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(ChatRoomManagerListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // EventLotteryMsg and EventErrorMsg are delivered on the main thread while the activity is
        // registered.
        addSubscriberInfo(new SimpleSubscriberInfo(DrawLotteryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLotteryMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventErrorMsg.class, ThreadMode.MAIN),
        }));

        // TgHTTPUserCharge is sticky here and in MeFragment, so the last charge posted with
        // postSticky is delivered to each on registration.
        addSubscriberInfo(new SimpleSubscriberInfo(GrapeMeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(GuardSeatDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // JoinLotterySuccess is also handled by TopLayerFragment; UpdateLotteryNum by
        // LotteryDetailFragment.
        addSubscriberInfo(new SimpleSubscriberInfo(JoinLotteryDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UpdateLotteryNum.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        // Only TgHTTPUserCharge replays on registration. EventLoginCash and TouristLoginSuccess
        // must be posted while the fragment is registered.
        addSubscriberInfo(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLoginCash.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", TouristLoginSuccess.class, ThreadMode.MAIN),
        }));

        // Under event inheritance, any posted object whose class extends BaseNode reaches
        // onEvent(BaseNode).
        addSubscriberInfo(new SimpleSubscriberInfo(FamilyAnchorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", BaseNode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventFamilyAnchor.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(AudienceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // EventShare and EventCash are both delivered on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(UserCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventShare.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventCash.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(PhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", PhoneAction.class, ThreadMode.MAIN),
        }));

        // This is the only subscriber here for MrRoomSetting.
        addSubscriberInfo(new SimpleSubscriberInfo(RoomSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", MrRoomSetting.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(RedPacketDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRedPacketCash.class, ThreadMode.MAIN),
        }));

        // onEvent(List) here, like SuperTubeKitDialogFragment's, receives every posted List
        // regardless of element type. Each of the five overloads needs a declared method with
        // exactly that parameter type.
        addSubscriberInfo(new SimpleSubscriberInfo(RoomTaskDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", Reward.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", SignInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", List.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", UpdatePropTask.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventBindPhone.class, ThreadMode.MAIN),
        }));

        // A sticky RedDot is delivered on registration here, as in HomeFragment.
        addSubscriberInfo(new SimpleSubscriberInfo(GrapeHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RedDot.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Keys each entry by its own getSubscriberClass(), so the key always matches the class the
     * info describes. It is called only from the static block.
     */
    private static void addSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus's method finder calls this for the class of each registered object and again for
     * each superclass as it walks up the hierarchy.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by exact class. A subclass of an indexed class gets null for its own
        // class, and its inherited handlers are found when the finder queries the superclass.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            // A hit returns the stored descriptor. Its methods are resolved to Method objects when
            // EventBus asks for them, which is when a renamed or missing method throws.
            return info;
        } else {
            // null means the class is not indexed. EventBus then falls back to reflectively
            // scanning that class for @Subscribe methods.
            return null;
        }
    }
}
