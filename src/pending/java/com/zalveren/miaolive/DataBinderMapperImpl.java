/*
 * Maps Android layout resource ids and root-view tags to data-binding classes for this module's
 * layouts, implementing the androidx DataBinderMapper contract. A static table turns each R.layout
 * id into a dense code from 1 to 275. getDataBinder splits those codes into blocks of fifty and
 * passes each code to one of six createBindingsGroup methods, which check the root view's tag and
 * construct the matching binding. A second getDataBinder overload does the same for the five
 * layouts whose bindings take an array of root views. Two tables built on first use answer the
 * reverse queries: tag to layout id, and binding-variable id to name.
 */
package com.zalveren.miaolive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.databinding.ActiveCenterFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ActivityChatRoomManagerListBindingImpl;
import com.zalveren.miaolive.databinding.ActivityCreateLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ActivityDrawLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ActivityEffectSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityFansGuardBindingImpl;
import com.zalveren.miaolive.databinding.ActivityFansMedalBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLivePushSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLiveRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryCenterBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryInfoBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryListBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryRecordBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMeGuardBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMessageContentBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMyLotteryManagerBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRechargeNewBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomEditBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomPicturesBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomThemeBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySecurityPrivacyBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySwitchAccountBindingImpl;
import com.zalveren.miaolive.databinding.ActivityUserHideSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityVoiceRoomSettingBindingImpl;
import com.zalveren.miaolive.databinding.AnchorDetailHeadLayoutBindingImpl;
import com.zalveren.miaolive.databinding.BeautyLayoutBindingImpl;
import com.zalveren.miaolive.databinding.CampaignItemFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ChatBottomHandleBindingImpl;
import com.zalveren.miaolive.databinding.ChatRoomAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.DfCancelLockRoomDfBindingImpl;
import com.zalveren.miaolive.databinding.DfChatRoomSetTimeBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomAddTimeBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomAnchorSelectBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomUserSendBindingImpl;
import com.zalveren.miaolive.databinding.DfOpenPlayBindingImpl;
import com.zalveren.miaolive.databinding.DfVoiceRoomGameBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlessingBagFailBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlessingBagSuccessBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweNewBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxNewBindingImpl;
import com.zalveren.miaolive.databinding.DialogBottomSelectorBindingImpl;
import com.zalveren.miaolive.databinding.DialogChatRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.DialogFreeUpBindingImpl;
import com.zalveren.miaolive.databinding.DialogJoinFansGroupBindingImpl;
import com.zalveren.miaolive.databinding.DialogPicturePreviewBindingImpl;
import com.zalveren.miaolive.databinding.DialogPokeAnchorBindingImpl;
import com.zalveren.miaolive.databinding.DialogPreRedPacketBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedActiveBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedPacketCoverBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedPacketReceiveBindingImpl;
import com.zalveren.miaolive.databinding.DialogRoomTouristTipBindingImpl;
import com.zalveren.miaolive.databinding.DialogRoomWxPublicNumberBindingImpl;
import com.zalveren.miaolive.databinding.DialogSplashTipDfBindingImpl;
import com.zalveren.miaolive.databinding.DialogTouristBindAccountBindingImpl;
import com.zalveren.miaolive.databinding.DialogTouristGuideBindingImpl;
import com.zalveren.miaolive.databinding.DialogUpperwheatBindingImpl;
import com.zalveren.miaolive.databinding.DialogUpperwheatVoiceBindingImpl;
import com.zalveren.miaolive.databinding.DialogUserInfoMoreBindingImpl;
import com.zalveren.miaolive.databinding.DialogVoiceInviteAudioBindingImpl;
import com.zalveren.miaolive.databinding.DialogVoiceRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.DiscoveryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.EmojiListItemBindingImpl;
import com.zalveren.miaolive.databinding.EmojiPanelDfBindingImpl;
import com.zalveren.miaolive.databinding.FindRankItemBindingImpl;
import com.zalveren.miaolive.databinding.FiveHundredLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.FollowAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.FollowFragmentBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAccountLogoutBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAccountSafeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAudienceBindingImpl;
import com.zalveren.miaolive.databinding.FragmentConfirmDialogBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEditPasswordBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEditProfileBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEndLiveNewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentExitFollowBindingImpl;
import com.zalveren.miaolive.databinding.FragmentFansGroupMemberBindingImpl;
import com.zalveren.miaolive.databinding.FragmentFilterSettingBindingImpl;
import com.zalveren.miaolive.databinding.FragmentForgetPasswordBindingImpl;
import com.zalveren.miaolive.databinding.FragmentGuardMeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentImHomeMessageBindingImpl;
import com.zalveren.miaolive.databinding.FragmentJoinFansgroupBindingImpl;
import com.zalveren.miaolive.databinding.FragmentJoinLotteryBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLivePreviewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLoginNormalBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLoginVerifyCodeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLogoutCheckingBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLotteryDetailBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLotteryDrawBindingImpl;
import com.zalveren.miaolive.databinding.FragmentManMadeAuthFinishBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMeGuardBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMeNewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMicInviteBindingImpl;
import com.zalveren.miaolive.databinding.FragmentPhoneStep2BindingImpl;
import com.zalveren.miaolive.databinding.FragmentSearchCityBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSearchUserBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSplitRoomTaskBindingImpl;
import com.zalveren.miaolive.databinding.FragmentStickerTemplateBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSuggestFollowBindingImpl;
import com.zalveren.miaolive.databinding.FragmentTaskActiveBindingImpl;
import com.zalveren.miaolive.databinding.FragmentTaskTotalBindingImpl;
import com.zalveren.miaolive.databinding.FragmentUplevelRewardBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVipSeatBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorListBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorRoomBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceTalkBindingImpl;
import com.zalveren.miaolive.databinding.GiftTabViewpagerBindingImpl;
import com.zalveren.miaolive.databinding.GrapeHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.GrapeHotAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.GrapeItemMultiplayerVideoBindingImpl;
import com.zalveren.miaolive.databinding.GuardMeListItemBindingImpl;
import com.zalveren.miaolive.databinding.GuideSequenceViewBindingImpl;
import com.zalveren.miaolive.databinding.HomeActivityBindingImpl;
import com.zalveren.miaolive.databinding.HomeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.HomeToolbarLayoutBindingImpl;
import com.zalveren.miaolive.databinding.HorizontalPaddingLineBindingImpl;
import com.zalveren.miaolive.databinding.HotAdListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorListTopItemBindingImpl;
import com.zalveren.miaolive.databinding.HotGameListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotRecAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.HotRecAnchorViewWanfengBindingImpl;
import com.zalveren.miaolive.databinding.HotTabListItemBindingImpl;
import com.zalveren.miaolive.databinding.IncludeDrawLotteryBindingImpl;
import com.zalveren.miaolive.databinding.IncludeFilterBlurBindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryProgressBindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryType1BindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryType2BindingImpl;
import com.zalveren.miaolive.databinding.IncludeSvgaHeadLayoutBindingImpl;
import com.zalveren.miaolive.databinding.InlandMeShopVipBindingImpl;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemAdAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemBannerHeadBindingImpl;
import com.zalveren.miaolive.databinding.ItemBannerLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftNewBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftNewBindingImpl;
import com.zalveren.miaolive.databinding.ItemBottomSelectTextBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatGuardBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.ItemDrawerBindingImpl;
import com.zalveren.miaolive.databinding.ItemEmptyBindingImpl;
import com.zalveren.miaolive.databinding.ItemFansGroupBindingImpl;
import com.zalveren.miaolive.databinding.ItemFansMedalBindingImpl;
import com.zalveren.miaolive.databinding.ItemFollowPushAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemFriendBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftPackageBindingImpl;
import com.zalveren.miaolive.databinding.ItemImMessageChatBindingImpl;
import com.zalveren.miaolive.databinding.ItemListRoamBindingImpl;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerHeadBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryListBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeGrapeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeShopBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageRedGiveBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageRedGrabBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageVipBindingImpl;
import com.zalveren.miaolive.databinding.ItemMultiSelectGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBindingImpl;
import com.zalveren.miaolive.databinding.ItemPictureCardBindingImpl;
import com.zalveren.miaolive.databinding.ItemPicturePreviewBindingImpl;
import com.zalveren.miaolive.databinding.ItemPictureSelectBindingImpl;
import com.zalveren.miaolive.databinding.ItemPkContriBindingImpl;
import com.zalveren.miaolive.databinding.ItemRechargeBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecommendBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecycleMessageBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecycleMessageVipshortBindingImpl;
import com.zalveren.miaolive.databinding.ItemRedPacketMemberBindingImpl;
import com.zalveren.miaolive.databinding.ItemRedPacketRankBindingImpl;
import com.zalveren.miaolive.databinding.ItemRoomFunctionBindingImpl;
import com.zalveren.miaolive.databinding.ItemRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemSearchAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemSearchBindingImpl;
import com.zalveren.miaolive.databinding.ItemSelectGiftRoom2BindingImpl;
import com.zalveren.miaolive.databinding.ItemSelectGiftRoomBindingImpl;
import com.zalveren.miaolive.databinding.ItemSettingManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemStickerTemplateBindingImpl;
import com.zalveren.miaolive.databinding.ItemSuggestFollowBindingImpl;
import com.zalveren.miaolive.databinding.ItemSwitchAccountBindingImpl;
import com.zalveren.miaolive.databinding.ItemSwitchSendBindingImpl;
import com.zalveren.miaolive.databinding.ItemTaskAcitveBindingImpl;
import com.zalveren.miaolive.databinding.ItemTaskSignBindingImpl;
import com.zalveren.miaolive.databinding.ItemTextImageBindingImpl;
import com.zalveren.miaolive.databinding.ItemThemeSelectorBindingImpl;
import com.zalveren.miaolive.databinding.ItemUpperWheatBindingImpl;
import com.zalveren.miaolive.databinding.ItemUpperWheatVoiceBindingImpl;
import com.zalveren.miaolive.databinding.ItemUserLoginInfoBindingImpl;
import com.zalveren.miaolive.databinding.ItemVideoAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.ItemVipSeatBindingImpl;
import com.zalveren.miaolive.databinding.ItemVipUserBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceAnchorListBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceRoomGameBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceStarAnchorBindingImpl;
import com.zalveren.miaolive.databinding.LayoutAccountLogoutBindingImpl;
import com.zalveren.miaolive.databinding.LayoutAdItemBindingImpl;
import com.zalveren.miaolive.databinding.LayoutBannerRoomActBindingImpl;
import com.zalveren.miaolive.databinding.LayoutBannerRoomActVoiceBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGiftRoomMoreSettingBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardAddBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardStarBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardUserBindingImpl;
import com.zalveren.miaolive.databinding.LayoutInputBindingImpl;
import com.zalveren.miaolive.databinding.LayoutLoginAgreeBindingImpl;
import com.zalveren.miaolive.databinding.LayoutSystemMessageBindingImpl;
import com.zalveren.miaolive.databinding.LayoutVsWebBindingImpl;
import com.zalveren.miaolive.databinding.LayoutWebviewBindingImpl;
import com.zalveren.miaolive.databinding.LiveBroadcastFragmentBindingImpl;
import com.zalveren.miaolive.databinding.LocationListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.LoginModuleLayoutBindingEnImpl;
import com.zalveren.miaolive.databinding.LoginModuleLayoutBindingImpl;
import com.zalveren.miaolive.databinding.LoginModuleLayoutBindingZhRTWImpl;
import com.zalveren.miaolive.databinding.LotteryCenterItemBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRecordItemBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRstFragmentBindingImpl;
import com.zalveren.miaolive.databinding.MainFragmentBindingImpl;
import com.zalveren.miaolive.databinding.MeFansActivityBindingImpl;
import com.zalveren.miaolive.databinding.MeFollowActivityBindingImpl;
import com.zalveren.miaolive.databinding.MeFollowListItemBindingImpl;
import com.zalveren.miaolive.databinding.MeGuardListItemBindingImpl;
import com.zalveren.miaolive.databinding.MountsDfBindingImpl;
import com.zalveren.miaolive.databinding.MultiplayListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.PackageViewpagerBindingImpl;
import com.zalveren.miaolive.databinding.PhoneBindFragmentBindingImpl;
import com.zalveren.miaolive.databinding.PkFollowAnchorItemLayoutBindingImpl;
import com.zalveren.miaolive.databinding.PkFollowAnchorLayoutBindingImpl;
import com.zalveren.miaolive.databinding.PkPunishBindingImpl;
import com.zalveren.miaolive.databinding.PkSuccessBindingImpl;
import com.zalveren.miaolive.databinding.PkUserContributionActivityBindingImpl;
import com.zalveren.miaolive.databinding.PublicAnchorPreviewViewBindingImpl;
import com.zalveren.miaolive.databinding.RankSlideItemBindingImpl;
import com.zalveren.miaolive.databinding.RechargeLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.RoomCardDfBindingImpl;
import com.zalveren.miaolive.databinding.RoomInputChatBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemLayoutBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemSignBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemTitleBindingImpl;
import com.zalveren.miaolive.databinding.RvGuestLayoutBindingImpl;
import com.zalveren.miaolive.databinding.SameItemListBindingImpl;
import com.zalveren.miaolive.databinding.SameListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SelectChatItemListBindingImpl;
import com.zalveren.miaolive.databinding.SendGiftLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentVideoChatBindingImpl;
import com.zalveren.miaolive.databinding.UserCardDfBindingImpl;
import com.zalveren.miaolive.databinding.UserCenterActivityBindingImpl;
import com.zalveren.miaolive.databinding.UserDetailFragmentBindingImpl;
import com.zalveren.miaolive.databinding.VideoFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ViewHomeBarrageControlBindingImpl;
import com.zalveren.miaolive.databinding.ViewModifySexInformationBindingImpl;
import com.zalveren.miaolive.databinding.ViewRedActiveInputBindingImpl;
import com.zalveren.miaolive.databinding.ViewRoomGiftPanelBindingImpl;
import com.zalveren.miaolive.databinding.ViewSearchNoResultBindingImpl;
import com.zalveren.miaolive.databinding.ViewSupertubeKitBindingImpl;
import com.zalveren.miaolive.databinding.VipDfBindingImpl;
import com.zalveren.miaolive.databinding.VoiceEmptyBindingImpl;
import com.zalveren.miaolive.databinding.VoiceListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.VoicePasswordVerfyBindingImpl;
import com.zalveren.miaolive.databinding.VoicePwViewBindingImpl;
import com.zalveren.miaolive.databinding.VoiceTalkBindingImpl;
import com.zalveren.miaolive.databinding.WaistHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WanfengHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WatchEndFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WaterHotAnchorFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three lookups here must agree. layoutCodes gives each layout a code, the group methods map that
 * code to a binding class, and InnerLayoutIdLookup maps each tag back to the layout. A layout
 * added to only some of them is not reported as an error: getDataBinder returns null for it, or
 * getLayoutId returns 0, depending on which entry is absent. Adding or renaming a layout therefore
 * means editing all three places together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense codes 1 to 275, keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, so
   * 0 means "not one of this module's layouts" and must never be given to a real layout. The
   * initial capacity of 275 equals the number of put calls below, so filling the table does not
   * grow its backing arrays.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(275);

  static {
    // Codes follow the alphabetical order of the layout names with no gaps, which lets
    // getDataBinder choose a group by arithmetic. This first entry, code 1, lands in block (1 - 1)
    // / 50 = 0 and is built in createBindingsGroup1. The table is filled once when the class is
    // initialized and is not written again in this class.
    layoutCodes.put(R.layout.active_center_fragment, 1);
    layoutCodes.put(R.layout.activity_chat_room_manager_list, 2);
    layoutCodes.put(R.layout.activity_create_lottery, 3);
    layoutCodes.put(R.layout.activity_draw_lottery, 4);
    layoutCodes.put(R.layout.activity_effect_setting, 5);
    layoutCodes.put(R.layout.activity_fans_guard, 6);
    layoutCodes.put(R.layout.activity_fans_medal, 7);
    layoutCodes.put(R.layout.activity_live_push_setting, 8);
    layoutCodes.put(R.layout.activity_live_room_manager, 9);
    layoutCodes.put(R.layout.activity_lottery_center, 10);
    layoutCodes.put(R.layout.activity_lottery_info, 11);
    layoutCodes.put(R.layout.activity_lottery_list, 12);
    layoutCodes.put(R.layout.activity_lottery_record, 13);
    layoutCodes.put(R.layout.activity_me_guard, 14);
    layoutCodes.put(R.layout.activity_message_content, 15);
    layoutCodes.put(R.layout.activity_my_lottery_manager, 16);
    layoutCodes.put(R.layout.activity_recharge_new, 17);
    layoutCodes.put(R.layout.activity_room_edit, 18);
    layoutCodes.put(R.layout.activity_room_pictures, 19);
    layoutCodes.put(R.layout.activity_room_setting, 20);
    layoutCodes.put(R.layout.activity_room_theme, 21);
    layoutCodes.put(R.layout.activity_security_privacy, 22);
    layoutCodes.put(R.layout.activity_setting, 23);
    layoutCodes.put(R.layout.activity_switch_account, 24);
    layoutCodes.put(R.layout.activity_user_hide_setting, 25);
    layoutCodes.put(R.layout.activity_voice_room_setting, 26);
    layoutCodes.put(R.layout.anchor_detail_head_layout, 27);
    layoutCodes.put(R.layout.beauty_layout, 28);
    layoutCodes.put(R.layout.campaign_item_fragment, 29);
    layoutCodes.put(R.layout.chat_bottom_handle, 30);
    // Code 31 is one of five layouts, together with 111, 135, 217 and 234, whose binding classes
    // are built from a View array. Those five are the only codes that the View[] overload of
    // getDataBinder handles.
    layoutCodes.put(R.layout.chat_room_anchor_view, 31);
    layoutCodes.put(R.layout.df_cancel_lock_room_df, 32);
    layoutCodes.put(R.layout.df_chat_room_set_time, 33);
    layoutCodes.put(R.layout.df_gift_room_add_time, 34);
    layoutCodes.put(R.layout.df_gift_room_anchor_select, 35);
    layoutCodes.put(R.layout.df_gift_room_user_send, 36);
    layoutCodes.put(R.layout.df_open_play, 37);
    layoutCodes.put(R.layout.df_voice_room_game, 38);
    layoutCodes.put(R.layout.dialog_blessing_bag_fail, 39);
    layoutCodes.put(R.layout.dialog_blessing_bag_success, 40);
    layoutCodes.put(R.layout.dialog_blind_box, 41);
    layoutCodes.put(R.layout.dialog_blind_box_drawe, 42);
    layoutCodes.put(R.layout.dialog_blind_box_drawe_new, 43);
    layoutCodes.put(R.layout.dialog_blind_box_new, 44);
    layoutCodes.put(R.layout.dialog_bottom_selector, 45);
    layoutCodes.put(R.layout.dialog_chat_room_notice, 46);
    layoutCodes.put(R.layout.dialog_free_up, 47);
    layoutCodes.put(R.layout.dialog_join_fans_group, 48);
    layoutCodes.put(R.layout.dialog_picture_preview, 49);
    // Code 50 is the last code of block 0, because (50 - 1) / 50 = 0. The subtraction keeps this
    // multiple of fifty in the block it closes.
    layoutCodes.put(R.layout.dialog_poke_anchor, 50);
    // Code 51 opens the second block, because (51 - 1) / 50 = 1. dialog_pre_red_packet is
    // therefore built in createBindingsGroup2, not createBindingsGroup1.
    layoutCodes.put(R.layout.dialog_pre_red_packet, 51);
    layoutCodes.put(R.layout.dialog_red_active, 52);
    layoutCodes.put(R.layout.dialog_red_packet_cover, 53);
    layoutCodes.put(R.layout.dialog_red_packet_receive, 54);
    layoutCodes.put(R.layout.dialog_room_tourist_tip, 55);
    layoutCodes.put(R.layout.dialog_room_wx_public_number, 56);
    layoutCodes.put(R.layout.dialog_splash_tip_df, 57);
    layoutCodes.put(R.layout.dialog_tourist_bind_account, 58);
    layoutCodes.put(R.layout.dialog_tourist_guide, 59);
    layoutCodes.put(R.layout.dialog_upperwheat, 60);
    layoutCodes.put(R.layout.dialog_upperwheat_voice, 61);
    layoutCodes.put(R.layout.dialog_user_info_more, 62);
    layoutCodes.put(R.layout.dialog_voice_invite_audio, 63);
    layoutCodes.put(R.layout.dialog_voice_room_notice, 64);
    layoutCodes.put(R.layout.discovery_fragment, 65);
    layoutCodes.put(R.layout.emoji_list_item, 66);
    layoutCodes.put(R.layout.emoji_panel_df, 67);
    layoutCodes.put(R.layout.find_rank_item, 68);
    layoutCodes.put(R.layout.five_hundred_lottery_fragment, 69);
    layoutCodes.put(R.layout.follow_anchor_list_item, 70);
    layoutCodes.put(R.layout.follow_fragment, 71);
    layoutCodes.put(R.layout.fragment_account_logout, 72);
    layoutCodes.put(R.layout.fragment_account_safe, 73);
    layoutCodes.put(R.layout.fragment_audience, 74);
    layoutCodes.put(R.layout.fragment_confirm_dialog, 75);
    layoutCodes.put(R.layout.fragment_edit_password, 76);
    layoutCodes.put(R.layout.fragment_edit_profile, 77);
    layoutCodes.put(R.layout.fragment_end_live_new, 78);
    layoutCodes.put(R.layout.fragment_exit_follow, 79);
    layoutCodes.put(R.layout.fragment_fans_group_member, 80);
    layoutCodes.put(R.layout.fragment_filter_setting, 81);
    layoutCodes.put(R.layout.fragment_forget_password, 82);
    layoutCodes.put(R.layout.fragment_guard_me, 83);
    layoutCodes.put(R.layout.fragment_im_home_message, 84);
    layoutCodes.put(R.layout.fragment_join_fansgroup, 85);
    layoutCodes.put(R.layout.fragment_join_lottery, 86);
    layoutCodes.put(R.layout.fragment_live_preview, 87);
    layoutCodes.put(R.layout.fragment_login_normal, 88);
    layoutCodes.put(R.layout.fragment_login_verify_code, 89);
    layoutCodes.put(R.layout.fragment_logout_checking, 90);
    layoutCodes.put(R.layout.fragment_lottery_detail, 91);
    layoutCodes.put(R.layout.fragment_lottery_draw, 92);
    layoutCodes.put(R.layout.fragment_man_made_auth_finish, 93);
    layoutCodes.put(R.layout.fragment_me_guard, 94);
    layoutCodes.put(R.layout.fragment_me_new, 95);
    layoutCodes.put(R.layout.fragment_mic_invite, 96);
    layoutCodes.put(R.layout.fragment_phone_step2, 97);
    layoutCodes.put(R.layout.fragment_search_city, 98);
    layoutCodes.put(R.layout.fragment_search_user, 99);
    // Code 100 still gives (100 - 1) / 50 = 1 with integer division, so it goes to
    // createBindingsGroup2 even though 100 / 50 alone would be 2.
    layoutCodes.put(R.layout.fragment_split_room_task, 100);
    // Code 101 gives (101 - 1) / 50 = 2 and is the first case of createBindingsGroup3.
    layoutCodes.put(R.layout.fragment_sticker_template, 101);
    layoutCodes.put(R.layout.fragment_suggest_follow, 102);
    layoutCodes.put(R.layout.fragment_task_active, 103);
    layoutCodes.put(R.layout.fragment_task_total, 104);
    layoutCodes.put(R.layout.fragment_uplevel_reward, 105);
    layoutCodes.put(R.layout.fragment_vip_seat, 106);
    // fragment_voice takes 107 and fragment_voice_anchor_list takes 108 because the shorter name
    // sorts first. The binding-class imports above list these names in a different order, so the
    // imports cannot be used to read off codes.
    layoutCodes.put(R.layout.fragment_voice, 107);
    layoutCodes.put(R.layout.fragment_voice_anchor_list, 108);
    layoutCodes.put(R.layout.fragment_voice_anchor_room, 109);
    layoutCodes.put(R.layout.fragment_voice_talk, 110);
    // gift_tab_viewpager, code 111, falls in block (111 - 1) / 50 = 2. Like code 31, its binding
    // has a View-array constructor and a case in both getDataBinder overloads.
    layoutCodes.put(R.layout.gift_tab_viewpager, 111);
    layoutCodes.put(R.layout.grape_hot_anchor_fragment, 112);
    layoutCodes.put(R.layout.grape_hot_anchor_list_item, 113);
    layoutCodes.put(R.layout.grape_item_multiplayer_video, 114);
    layoutCodes.put(R.layout.guard_me_list_item, 115);
    layoutCodes.put(R.layout.guide_sequence_view, 116);
    layoutCodes.put(R.layout.home_activity, 117);
    layoutCodes.put(R.layout.home_fragment, 118);
    layoutCodes.put(R.layout.home_toolbar_layout, 119);
    layoutCodes.put(R.layout.horizontal_padding_line, 120);
    layoutCodes.put(R.layout.hot_ad_list_item, 121);
    layoutCodes.put(R.layout.hot_anchor_fragment, 122);
    layoutCodes.put(R.layout.hot_anchor_list_item, 123);
    layoutCodes.put(R.layout.hot_anchor_list_top_item, 124);
    layoutCodes.put(R.layout.hot_game_list_item, 125);
    layoutCodes.put(R.layout.hot_rec_anchor_view, 126);
    layoutCodes.put(R.layout.hot_rec_anchor_view_wanfeng, 127);
    layoutCodes.put(R.layout.hot_tab_list_item, 128);
    layoutCodes.put(R.layout.include_draw_lottery, 129);
    layoutCodes.put(R.layout.include_filter_blur, 130);
    layoutCodes.put(R.layout.include_lottery_progress, 131);
    layoutCodes.put(R.layout.include_lottery_type1, 132);
    layoutCodes.put(R.layout.include_lottery_type2, 133);
    layoutCodes.put(R.layout.include_svga_head_layout, 134);
    // Code 135 is the third View-array layout. Any change to its binding constructors must be made
    // both in createBindingsGroup3 and in the View[] overload.
    layoutCodes.put(R.layout.inland_me_shop_vip, 135);
    layoutCodes.put(R.layout.interaction_lottery_fragment, 136);
    layoutCodes.put(R.layout.item_ad_anchor, 137);
    layoutCodes.put(R.layout.item_banner_head, 138);
    layoutCodes.put(R.layout.item_banner_lottery, 139);
    layoutCodes.put(R.layout.item_blind_box_draw_gift, 140);
    layoutCodes.put(R.layout.item_blind_box_draw_gift_new, 141);
    layoutCodes.put(R.layout.item_blind_box_gift, 142);
    layoutCodes.put(R.layout.item_blind_box_gift_new, 143);
    layoutCodes.put(R.layout.item_bottom_select_text, 144);
    layoutCodes.put(R.layout.item_chat_guard, 145);
    layoutCodes.put(R.layout.item_chat_room_anchor, 146);
    layoutCodes.put(R.layout.item_chat_room_manager, 147);
    layoutCodes.put(R.layout.item_chat_room_notice, 148);
    layoutCodes.put(R.layout.item_drawer, 149);
    // Code 150 closes block 2, since (150 - 1) / 50 = 2. Code 151 on the next line starts the
    // block that createBindingsGroup4 handles.
    layoutCodes.put(R.layout.item_empty, 150);
    layoutCodes.put(R.layout.item_fans_group, 151);
    layoutCodes.put(R.layout.item_fans_medal, 152);
    layoutCodes.put(R.layout.item_follow_push_anchor, 153);
    layoutCodes.put(R.layout.item_friend, 154);
    // item_gift gets 155 and item_gift_anchor gets 156, again by name order. As with 107 and 108,
    // these codes do not follow the order of the imports.
    layoutCodes.put(R.layout.item_gift, 155);
    layoutCodes.put(R.layout.item_gift_anchor, 156);
    layoutCodes.put(R.layout.item_gift_package, 157);
    layoutCodes.put(R.layout.item_im_message_chat, 158);
    layoutCodes.put(R.layout.item_list_roam, 159);
    layoutCodes.put(R.layout.item_live_room_manager, 160);
    layoutCodes.put(R.layout.item_live_room_manager_head, 161);
    layoutCodes.put(R.layout.item_lottery, 162);
    layoutCodes.put(R.layout.item_lottery_list, 163);
    layoutCodes.put(R.layout.item_lottery_manager, 164);
    layoutCodes.put(R.layout.item_me_fragment, 165);
    layoutCodes.put(R.layout.item_me_grape_fragment, 166);
    layoutCodes.put(R.layout.item_me_shop, 167);
    layoutCodes.put(R.layout.item_message_red_give, 168);
    layoutCodes.put(R.layout.item_message_red_grab, 169);
    layoutCodes.put(R.layout.item_message_vip, 170);
    layoutCodes.put(R.layout.item_multi_select_gift, 171);
    layoutCodes.put(R.layout.item_multiplayer_video, 172);
    layoutCodes.put(R.layout.item_picture_card, 173);
    layoutCodes.put(R.layout.item_picture_preview, 174);
    layoutCodes.put(R.layout.item_picture_select, 175);
    layoutCodes.put(R.layout.item_pk_contri, 176);
    layoutCodes.put(R.layout.item_recharge, 177);
    layoutCodes.put(R.layout.item_recommend, 178);
    layoutCodes.put(R.layout.item_recycle_message, 179);
    layoutCodes.put(R.layout.item_recycle_message_vipshort, 180);
    layoutCodes.put(R.layout.item_red_packet_member, 181);
    layoutCodes.put(R.layout.item_red_packet_rank, 182);
    layoutCodes.put(R.layout.item_room_function, 183);
    layoutCodes.put(R.layout.item_room_manager, 184);
    layoutCodes.put(R.layout.item_search, 185);
    layoutCodes.put(R.layout.item_search_anchor, 186);
    layoutCodes.put(R.layout.item_select_gift_room, 187);
    layoutCodes.put(R.layout.item_select_gift_room_2, 188);
    layoutCodes.put(R.layout.item_setting_manager, 189);
    layoutCodes.put(R.layout.item_sticker_template, 190);
    layoutCodes.put(R.layout.item_suggest_follow, 191);
    layoutCodes.put(R.layout.item_switch_account, 192);
    layoutCodes.put(R.layout.item_switch_send, 193);
    layoutCodes.put(R.layout.item_task_acitve, 194);
    layoutCodes.put(R.layout.item_task_sign, 195);
    layoutCodes.put(R.layout.item_text_image, 196);
    layoutCodes.put(R.layout.item_theme_selector, 197);
    layoutCodes.put(R.layout.item_upper_wheat, 198);
    layoutCodes.put(R.layout.item_upper_wheat_voice, 199);
    // Code 200 maps to (200 - 1) / 50 = 3 and is the last case handled by createBindingsGroup4.
    layoutCodes.put(R.layout.item_user_login_info, 200);
    // Code 201 maps to (201 - 1) / 50 = 4 and is the first case of createBindingsGroup5.
    layoutCodes.put(R.layout.item_video_anchor_view, 201);
    layoutCodes.put(R.layout.item_vip_seat, 202);
    layoutCodes.put(R.layout.item_vip_user, 203);
    layoutCodes.put(R.layout.item_voice_anchor_list, 204);
    layoutCodes.put(R.layout.item_voice_room, 205);
    layoutCodes.put(R.layout.item_voice_room_game, 206);
    layoutCodes.put(R.layout.item_voice_star_anchor, 207);
    layoutCodes.put(R.layout.layout_account_logout, 208);
    layoutCodes.put(R.layout.layout_ad_item, 209);
    layoutCodes.put(R.layout.layout_banner_room_act, 210);
    layoutCodes.put(R.layout.layout_banner_room_act_voice, 211);
    layoutCodes.put(R.layout.layout_gift_room_more_setting, 212);
    layoutCodes.put(R.layout.layout_guard_add, 213);
    layoutCodes.put(R.layout.layout_guard_star, 214);
    layoutCodes.put(R.layout.layout_guard_user, 215);
    layoutCodes.put(R.layout.layout_input, 216);
    // layout_login_agree, code 217, is the fourth View-array layout and lies in block (217 - 1) /
    // 50 = 4.
    layoutCodes.put(R.layout.layout_login_agree, 217);
    layoutCodes.put(R.layout.layout_system_message, 218);
    layoutCodes.put(R.layout.layout_vs_web, 219);
    layoutCodes.put(R.layout.layout_webview, 220);
    layoutCodes.put(R.layout.live_broadcast_fragment, 221);
    layoutCodes.put(R.layout.location_list_fragment, 222);
    // login_module_layout has one code but three binding classes, one each for the layout/,
    // layout-zh-rTW/ and layout-en/ resource folders. The tag of the inflated root decides which
    // class createBindingsGroup5 builds; the code does not.
    layoutCodes.put(R.layout.login_module_layout, 223);
    layoutCodes.put(R.layout.lottery_center_item, 224);
    layoutCodes.put(R.layout.lottery_record_item, 225);
    layoutCodes.put(R.layout.lottery_rst_fragment, 226);
    layoutCodes.put(R.layout.main_fragment, 227);
    layoutCodes.put(R.layout.me_fans_activity, 228);
    layoutCodes.put(R.layout.me_follow_activity, 229);
    layoutCodes.put(R.layout.me_follow_list_item, 230);
    layoutCodes.put(R.layout.me_guard_list_item, 231);
    layoutCodes.put(R.layout.mounts_df, 232);
    layoutCodes.put(R.layout.multiplay_list_fragment, 233);
    // package_viewpager, code 234, is the last of the five View-array layouts. Its binding is
    // built with a one-element array in createBindingsGroup5 and from the caller's array in the
    // View[] overload.
    layoutCodes.put(R.layout.package_viewpager, 234);
    layoutCodes.put(R.layout.phone_bind_fragment, 235);
    layoutCodes.put(R.layout.pk_follow_anchor_item_layout, 236);
    layoutCodes.put(R.layout.pk_follow_anchor_layout, 237);
    layoutCodes.put(R.layout.pk_punish, 238);
    layoutCodes.put(R.layout.pk_success, 239);
    layoutCodes.put(R.layout.pk_user_contribution_activity, 240);
    layoutCodes.put(R.layout.public_anchor_preview_view, 241);
    layoutCodes.put(R.layout.rank_slide_item, 242);
    layoutCodes.put(R.layout.recharge_lottery_fragment, 243);
    layoutCodes.put(R.layout.room_card_df, 244);
    layoutCodes.put(R.layout.room_input_chat, 245);
    layoutCodes.put(R.layout.room_task_item_layout, 246);
    layoutCodes.put(R.layout.room_task_item_sign, 247);
    layoutCodes.put(R.layout.room_task_item_title, 248);
    layoutCodes.put(R.layout.rv_guest_layout, 249);
    // Code 250 is the final case in createBindingsGroup5, since (250 - 1) / 50 = 4.
    layoutCodes.put(R.layout.same_item_list, 250);
    // Code 251 opens the sixth and last block, (251 - 1) / 50 = 5, which createBindingsGroup6
    // handles.
    layoutCodes.put(R.layout.same_list_fragment, 251);
    layoutCodes.put(R.layout.select_chat_item_list, 252);
    layoutCodes.put(R.layout.send_gift_lottery_fragment, 253);
    layoutCodes.put(R.layout.svga_anim_fragment, 254);
    layoutCodes.put(R.layout.svga_anim_fragment_video_chat, 255);
    layoutCodes.put(R.layout.user_card_df, 256);
    layoutCodes.put(R.layout.user_center_activity, 257);
    layoutCodes.put(R.layout.user_detail_fragment, 258);
    layoutCodes.put(R.layout.video_fragment, 259);
    layoutCodes.put(R.layout.view_home_barrage_control, 260);
    layoutCodes.put(R.layout.view_modify_sex_information, 261);
    layoutCodes.put(R.layout.view_red_active_input, 262);
    layoutCodes.put(R.layout.view_room_gift_panel, 263);
    layoutCodes.put(R.layout.view_search_no_result, 264);
    layoutCodes.put(R.layout.view_supertube_kit, 265);
    layoutCodes.put(R.layout.vip_df, 266);
    layoutCodes.put(R.layout.voice_empty, 267);
    layoutCodes.put(R.layout.voice_list_fragment, 268);
    layoutCodes.put(R.layout.voice_password_verfy, 269);
    layoutCodes.put(R.layout.voice_pw_view, 270);
    layoutCodes.put(R.layout.voice_talk, 271);
    layoutCodes.put(R.layout.waist_hot_anchor_fragment, 272);
    layoutCodes.put(R.layout.wanfeng_hot_anchor_fragment, 273);
    layoutCodes.put(R.layout.watch_end_fragment, 274);
    // 275 is the highest code and equals the table's initial capacity. A new layout given code 276
    // still computes block (276 - 1) / 50 = 5, so it needs a new case in createBindingsGroup6. A
    // layout given code 301 computes block 6, which the switch in getDataBinder does not cover, so
    // it would silently get null.
    layoutCodes.put(R.layout.water_hot_anchor_fragment, 275);
  }

  /**
   * Returns the other mappers that this one is combined with. getDataBinder here answers only for
   * the codes in layoutCodes and returns null for any other layout id, so layouts defined
   * elsewhere have to be resolved through the mappers listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates a new list and four new mapper instances, so nothing is cached or shared
    // between callers. The capacity of 4 matches the four adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The mapper from androidx.databinding.library.baseAdapters comes first. The other three are
    // the mappers of library packages that this module uses, and the list keeps this insertion
    // order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tg.base.DataBinderMapperImpl());
    result.add(new com.tg.grape.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. It returns null when layoutId is not one of
   * this module's layouts. It throws RuntimeException when the root has no tag and
   * IllegalArgumentException when the tag is not the one expected for the layout. Example:
   * R.layout.home_fragment gives code 118, and (118 - 1) / 50 = 2, so createBindingsGroup3 runs
   * and returns HomeFragmentBindingImpl if the tag equals layout/home_fragment_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Translates the resource id into the dense code from 1 to 275; an id that is not in the table
    // comes back as 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only codes above zero belong to this module. Any other id skips the tag check entirely, so
    // the caller gets null rather than an exception for a layout this class does not know.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to the group method, which compares it against the
      // exact tag string expected for the layout.
      final Object tag = view.getTag();
      // A missing tag is reported before any group is chosen. Because of this check, every group
      // method may assume its tag argument is non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 275 codes into blocks of fifty: codes 1 to 50 give 0, 51 to 100 give 1, and so
      // on up to 251 to 275, which give 5. Subtracting one before dividing keeps codes such as 50
      // and 100 in the block they close instead of pushing them into the next one.
      final int groupIndex = (localizedLayoutId - 1) / 50;
      // Each block has its own method, so no single switch has to hold all 275 cases. A block
      // index outside 0 to 5 matches no case and falls through to the final null.
      switch(groupIndex) {
        // Block 0 covers codes 1 to 50, for example 31 for chat_room_anchor_view.
        case 0: {
          return createBindingsGroup1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 covers codes 51 to 100, for example 75 for fragment_confirm_dialog.
        case 1: {
          return createBindingsGroup2(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 2 covers codes 101 to 150, for example 118 for home_fragment.
        case 2: {
          return createBindingsGroup3(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 3 covers codes 151 to 200, for example 155 for item_gift.
        case 3: {
          return createBindingsGroup4(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 4 covers codes 201 to 250, including login_module_layout at 223, which has three
        // variants.
        case 4: {
          return createBindingsGroup5(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 5 covers codes 251 to 275, so this block is only half full.
        case 5: {
          return createBindingsGroup6(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown, when the block index has no case, or when the chosen
    // group method does not list the code.
    return null;
  }

  /**
   * Handles codes 1 to 50. Each case accepts one exact tag string and builds that layout's binding
   * from the shared component and the root view. Any other tag, including the tag of a different
   * layout, throws IllegalArgumentException naming the expected layout and echoing the tag
   * received. A code outside 1 to 50 matches no case and returns null.
   */
  private final ViewDataBinding createBindingsGroup1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // internalId is the dense code from layoutCodes, not a resource id, so these case labels are
    // the numbers assigned in the static table.
    switch(internalId) {
      // Code 1 comes from R.layout.active_center_fragment. The check calls equals on the string
      // literal, so a non-String tag fails the comparison and ends in the exception below rather
      // than in a ClassCastException.
      case  1: {
        if ("layout/active_center_fragment_0".equals(tag)) {
          return new ActiveCenterFragmentBindingImpl(bindingComponent, view);
        }
        // The message includes the tag actually received. If the view was inflated from a
        // different layout than the layoutId passed in, the message shows that layout's own tag.
        throw new IllegalArgumentException("The tag for active_center_fragment is invalid. Received: " + tag);
      }
      // Code 2, activity_chat_room_manager_list. Because codes are kept in name order, a new
      // layout inserted alphabetically before it would shift this code and every later one. Each
      // shifted case label, and any block boundary it crosses, would have to move with it.
      case  2: {
        if ("layout/activity_chat_room_manager_list_0".equals(tag)) {
          return new ActivityChatRoomManagerListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_room_manager_list is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_create_lottery_0".equals(tag)) {
          return new ActivityCreateLotteryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_lottery is invalid. Received: " + tag);
      }
      // (4 - 1) / 50 = 0 sends code 4 here. Once the table lookup is done, the resource id itself
      // plays no further part.
      case  4: {
        if ("layout/activity_draw_lottery_0".equals(tag)) {
          return new ActivityDrawLotteryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_draw_lottery is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_effect_setting_0".equals(tag)) {
          return new ActivityEffectSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_effect_setting is invalid. Received: " + tag);
      }
      // Code 6. activity_fans_guard and activity_fans_medal (code 7) are separate layouts with
      // separate tags. A root from one passed with the other's layoutId fails this check and
      // throws.
      case  6: {
        if ("layout/activity_fans_guard_0".equals(tag)) {
          return new ActivityFansGuardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_guard is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_fans_medal_0".equals(tag)) {
          return new ActivityFansMedalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_medal is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_live_push_setting_0".equals(tag)) {
          return new ActivityLivePushSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_push_setting is invalid. Received: " + tag);
      }
      // Code 9. The DataBindingComponent is passed to the binding unchanged; this mapper neither
      // inspects nor replaces it.
      case  9: {
        if ("layout/activity_live_room_manager_0".equals(tag)) {
          return new ActivityLiveRoomManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room_manager is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_lottery_center_0".equals(tag)) {
          return new ActivityLotteryCenterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_center is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_lottery_info_0".equals(tag)) {
          return new ActivityLotteryInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_info is invalid. Received: " + tag);
      }
      // Code 12, activity_lottery_list. It sits two places after activity_lottery_center (10) and
      // activity_lottery_info (11), which shows how names with a common prefix stay adjacent in
      // the numbering.
      case  12: {
        if ("layout/activity_lottery_list_0".equals(tag)) {
          return new ActivityLotteryListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_list is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_lottery_record_0".equals(tag)) {
          return new ActivityLotteryRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_record is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_me_guard_0".equals(tag)) {
          return new ActivityMeGuardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_guard is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_message_content_0".equals(tag)) {
          return new ActivityMessageContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_content is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_my_lottery_manager_0".equals(tag)) {
          return new ActivityMyLotteryManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_lottery_manager is invalid. Received: " + tag);
      }
      // Code 17. Each case has the same shape: one accepted tag, one constructor, then a throw. A
      // new single-variant layout can be added by copying this shape with its own code and tag.
      case  17: {
        if ("layout/activity_recharge_new_0".equals(tag)) {
          return new ActivityRechargeNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_new is invalid. Received: " + tag);
      }
      // Code 18. The binding is returned as soon as it is built and is not cached, so every call
      // creates a new binding object for the given view.
      case  18: {
        if ("layout/activity_room_edit_0".equals(tag)) {
          return new ActivityRoomEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_edit is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_room_pictures_0".equals(tag)) {
          return new ActivityRoomPicturesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_pictures is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_room_setting_0".equals(tag)) {
          return new ActivityRoomSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_room_theme_0".equals(tag)) {
          return new ActivityRoomThemeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_theme is invalid. Received: " + tag);
      }
      // Code 22, activity_security_privacy. Tags are compared case-sensitively, so a root tagged
      // with different letter case would throw.
      case  22: {
        if ("layout/activity_security_privacy_0".equals(tag)) {
          return new ActivitySecurityPrivacyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_privacy is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_switch_account_0".equals(tag)) {
          return new ActivitySwitchAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_account is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_user_hide_setting_0".equals(tag)) {
          return new ActivityUserHideSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_hide_setting is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_voice_room_setting_0".equals(tag)) {
          return new ActivityVoiceRoomSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_room_setting is invalid. Received: " + tag);
      }
      // Code 27, anchor_detail_head_layout. The tag contains the full layout name, so renaming the
      // layout file changes both this string and the matching key in InnerLayoutIdLookup.
      case  27: {
        if ("layout/anchor_detail_head_layout_0".equals(tag)) {
          return new AnchorDetailHeadLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for anchor_detail_head_layout is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/beauty_layout_0".equals(tag)) {
          return new BeautyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/campaign_item_fragment_0".equals(tag)) {
          return new CampaignItemFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for campaign_item_fragment is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/chat_bottom_handle_0".equals(tag)) {
          return new ChatBottomHandleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_handle is invalid. Received: " + tag);
      }
      // Code 31 is the first case in this method whose binding is built from a View array rather
      // than from the bare root view.
      case  31: {
        if ("layout/chat_room_anchor_view_0".equals(tag)) {
          // Wrapping the single root in a one-element array lets one array constructor serve both
          // this path and the View[] overload of getDataBinder.
          return new ChatRoomAnchorViewBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
      }
      // Code 32 goes back to the plain single-view constructor, as does every other case in this
      // block except 31.
      case  32: {
        if ("layout/df_cancel_lock_room_df_0".equals(tag)) {
          return new DfCancelLockRoomDfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for df_cancel_lock_room_df is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/df_chat_room_set_time_0".equals(tag)) {
          return new DfChatRoomSetTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for df_chat_room_set_time is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/df_gift_room_add_time_0".equals(tag)) {
          return new DfGiftRoomAddTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_add_time is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/df_gift_room_anchor_select_0".equals(tag)) {
          return new DfGiftRoomAnchorSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_anchor_select is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/df_gift_room_user_send_0".equals(tag)) {
          return new DfGiftRoomUserSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_user_send is invalid. Received: " + tag);
      }
      // Code 37 comes from R.layout.df_open_play; (37 - 1) / 50 = 0 keeps it in this method.
      case  37: {
        if ("layout/df_open_play_0".equals(tag)) {
          return new DfOpenPlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for df_open_play is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/df_voice_room_game_0".equals(tag)) {
          return new DfVoiceRoomGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for df_voice_room_game is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/dialog_blessing_bag_fail_0".equals(tag)) {
          return new DialogBlessingBagFailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blessing_bag_fail is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/dialog_blessing_bag_success_0".equals(tag)) {
          return new DialogBlessingBagSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blessing_bag_success is invalid. Received: " + tag);
      }
      // Codes 41 to 44 belong to four layouts whose names share the dialog_blind_box prefix. Only
      // the full name counts, so layout/dialog_blind_box_0 is accepted here and by none of codes
      // 42 to 44.
      case  41: {
        if ("layout/dialog_blind_box_0".equals(tag)) {
          return new DialogBlindBoxBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/dialog_blind_box_drawe_0".equals(tag)) {
          return new DialogBlindBoxDraweBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_drawe is invalid. Received: " + tag);
      }
      // Code 43 sorts after code 42 because dialog_blind_box_drawe is a prefix of
      // dialog_blind_box_drawe_new, and both sort before dialog_blind_box_new at 44.
      case  43: {
        if ("layout/dialog_blind_box_drawe_new_0".equals(tag)) {
          return new DialogBlindBoxDraweNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_drawe_new is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/dialog_blind_box_new_0".equals(tag)) {
          return new DialogBlindBoxNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_new is invalid. Received: " + tag);
      }
      // Code 45. The throw below ends the method for any wrong tag, so a mismatched root never
      // reaches the final null.
      case  45: {
        if ("layout/dialog_bottom_selector_0".equals(tag)) {
          return new DialogBottomSelectorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_selector is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/dialog_chat_room_notice_0".equals(tag)) {
          return new DialogChatRoomNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_room_notice is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/dialog_free_up_0".equals(tag)) {
          return new DialogFreeUpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_up is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/dialog_join_fans_group_0".equals(tag)) {
          return new DialogJoinFansGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_join_fans_group is invalid. Received: " + tag);
      }
      // Code 49, dialog_picture_preview, is the second-to-last case of this block.
      case  49: {
        if ("layout/dialog_picture_preview_0".equals(tag)) {
          return new DialogPicturePreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picture_preview is invalid. Received: " + tag);
      }
      // Code 50 is the last case here, since (50 - 1) / 50 = 0; code 51 is sent to
      // createBindingsGroup2 instead.
      case  50: {
        if ("layout/dialog_poke_anchor_0".equals(tag)) {
          return new DialogPokeAnchorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_poke_anchor is invalid. Received: " + tag);
      }
    }
    // Reached only for a code this switch does not list. Given the block arithmetic in
    // getDataBinder, that would have to be a code from 1 to 50 that was added to layoutCodes
    // without a matching case here.
    return null;
  }

  /**
   * Covers the second block, codes 51 to 100, reached when (code - 1) / 50 is 1. Every layout in
   * this block has a single tag and a single-view constructor, so this method has no View-array
   * case.
   */
  private final ViewDataBinding createBindingsGroup2(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Any internalId outside 51 to 100 matches no label and reaches the null at the end.
    switch(internalId) {
      // Code 51, the lowest in this block, comes from R.layout.dialog_pre_red_packet.
      case  51: {
        if ("layout/dialog_pre_red_packet_0".equals(tag)) {
          return new DialogPreRedPacketBindingImpl(bindingComponent, view);
        }
        // As in the first block, a wrong tag throws here instead of falling through to another
        // case.
        throw new IllegalArgumentException("The tag for dialog_pre_red_packet is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/dialog_red_active_0".equals(tag)) {
          return new DialogRedActiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_active is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/dialog_red_packet_cover_0".equals(tag)) {
          return new DialogRedPacketCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_cover is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/dialog_red_packet_receive_0".equals(tag)) {
          return new DialogRedPacketReceiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_receive is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/dialog_room_tourist_tip_0".equals(tag)) {
          return new DialogRoomTouristTipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_tourist_tip is invalid. Received: " + tag);
      }
      // Code 56. The tag is accepted only when it equals this whole string exactly, including the
      // layout/ folder prefix and the _0 suffix.
      case  56: {
        if ("layout/dialog_room_wx_public_number_0".equals(tag)) {
          return new DialogRoomWxPublicNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_wx_public_number is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/dialog_splash_tip_df_0".equals(tag)) {
          return new DialogSplashTipDfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_tip_df is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/dialog_tourist_bind_account_0".equals(tag)) {
          return new DialogTouristBindAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_bind_account is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/dialog_tourist_guide_0".equals(tag)) {
          return new DialogTouristGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_guide is invalid. Received: " + tag);
      }
      // Code 60, dialog_upperwheat. It is followed at 61 by dialog_upperwheat_voice, which has its
      // own tag and its own binding class.
      case  60: {
        if ("layout/dialog_upperwheat_0".equals(tag)) {
          return new DialogUpperwheatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/dialog_upperwheat_voice_0".equals(tag)) {
          return new DialogUpperwheatVoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat_voice is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/dialog_user_info_more_0".equals(tag)) {
          return new DialogUserInfoMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_info_more is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/dialog_voice_invite_audio_0".equals(tag)) {
          return new DialogVoiceInviteAudioBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_invite_audio is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/dialog_voice_room_notice_0".equals(tag)) {
          return new DialogVoiceRoomNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_room_notice is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/discovery_fragment_0".equals(tag)) {
          return new DiscoveryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for discovery_fragment is invalid. Received: " + tag);
      }
      // Code 66, emoji_list_item: (66 - 1) / 50 = 1 puts it in this method rather than the first.
      case  66: {
        if ("layout/emoji_list_item_0".equals(tag)) {
          return new EmojiListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for emoji_list_item is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/emoji_panel_df_0".equals(tag)) {
          return new EmojiPanelDfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for emoji_panel_df is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/find_rank_item_0".equals(tag)) {
          return new FindRankItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for find_rank_item is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/five_hundred_lottery_fragment_0".equals(tag)) {
          return new FiveHundredLotteryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for five_hundred_lottery_fragment is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/follow_anchor_list_item_0".equals(tag)) {
          return new FollowAnchorListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_anchor_list_item is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/follow_fragment_0".equals(tag)) {
          return new FollowFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for follow_fragment is invalid. Received: " + tag);
      }
      // Code 72 starts the run of fragment_ names, which continues up to code 110 in the next
      // block. The run crosses the block boundary at 100, so these names are split between two
      // methods.
      case  72: {
        if ("layout/fragment_account_logout_0".equals(tag)) {
          return new FragmentAccountLogoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_account_safe_0".equals(tag)) {
          return new FragmentAccountSafeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_safe is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_audience_0".equals(tag)) {
          return new FragmentAudienceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audience is invalid. Received: " + tag);
      }
      // Code 75, fragment_confirm_dialog, is the example used for this block in getDataBinder's
      // switch.
      case  75: {
        if ("layout/fragment_confirm_dialog_0".equals(tag)) {
          return new FragmentConfirmDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_dialog is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/fragment_edit_password_0".equals(tag)) {
          return new FragmentEditPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_password is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new FragmentEditProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/fragment_end_live_new_0".equals(tag)) {
          return new FragmentEndLiveNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_end_live_new is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_exit_follow_0".equals(tag)) {
          return new FragmentExitFollowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exit_follow is invalid. Received: " + tag);
      }
      // Code 80, fragment_fans_group_member, is the midpoint of this block. No case below needs
      // special handling.
      case  80: {
        if ("layout/fragment_fans_group_member_0".equals(tag)) {
          return new FragmentFansGroupMemberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fans_group_member is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_filter_setting_0".equals(tag)) {
          return new FragmentFilterSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_setting is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_guard_me_0".equals(tag)) {
          return new FragmentGuardMeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guard_me is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/fragment_im_home_message_0".equals(tag)) {
          return new FragmentImHomeMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_home_message is invalid. Received: " + tag);
      }
      // Code 85, fragment_join_fansgroup. The tag uses the name exactly as written, fansgroup, so
      // a tag spelled fans_group would be rejected here.
      case  85: {
        if ("layout/fragment_join_fansgroup_0".equals(tag)) {
          return new FragmentJoinFansgroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_fansgroup is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_join_lottery_0".equals(tag)) {
          return new FragmentJoinLotteryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_lottery is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/fragment_live_preview_0".equals(tag)) {
          return new FragmentLivePreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_preview is invalid. Received: " + tag);
      }
      // Codes 88 and 89 are two different layouts, fragment_login_normal and
      // fragment_login_verify_code, each with its own binding class.
      case  88: {
        if ("layout/fragment_login_normal_0".equals(tag)) {
          return new FragmentLoginNormalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_normal is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/fragment_login_verify_code_0".equals(tag)) {
          return new FragmentLoginVerifyCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_verify_code is invalid. Received: " + tag);
      }
      // Code 90, fragment_logout_checking: (90 - 1) / 50 = 1.
      case  90: {
        if ("layout/fragment_logout_checking_0".equals(tag)) {
          return new FragmentLogoutCheckingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout_checking is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/fragment_lottery_detail_0".equals(tag)) {
          return new FragmentLotteryDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_detail is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/fragment_lottery_draw_0".equals(tag)) {
          return new FragmentLotteryDrawBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_draw is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/fragment_man_made_auth_finish_0".equals(tag)) {
          return new FragmentManMadeAuthFinishBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_man_made_auth_finish is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/fragment_me_guard_0".equals(tag)) {
          return new FragmentMeGuardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_guard is invalid. Received: " + tag);
      }
      // Code 95, fragment_me_new. A root from fragment_me_guard at 94 passed with this layoutId
      // throws, because the tags differ.
      case  95: {
        if ("layout/fragment_me_new_0".equals(tag)) {
          return new FragmentMeNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_new is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/fragment_mic_invite_0".equals(tag)) {
          return new FragmentMicInviteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mic_invite is invalid. Received: " + tag);
      }
      // Code 97, fragment_phone_step2. The digit is part of the name and so part of the tag.
      case  97: {
        if ("layout/fragment_phone_step2_0".equals(tag)) {
          return new FragmentPhoneStep2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_step2 is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/fragment_search_city_0".equals(tag)) {
          return new FragmentSearchCityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/fragment_search_user_0".equals(tag)) {
          return new FragmentSearchUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
      }
      // Code 100 is the last case here, since (100 - 1) / 50 = 1. Code 101,
      // fragment_sticker_template, moves to createBindingsGroup3 even though it continues the
      // fragment_ names.
      case  100: {
        if ("layout/fragment_split_room_task_0".equals(tag)) {
          return new FragmentSplitRoomTaskBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_split_room_task is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 51 to 100, which the arithmetic in getDataBinder does not
    // send here.
    return null;
  }

  /**
   * Covers codes 101 to 150, reached when (code - 1) / 50 is 2. Two layouts here, codes 111 and
   * 135, are built from a one-element View array instead of the bare view; every other case uses
   * the single-view constructor.
   */
  private final ViewDataBinding createBindingsGroup3(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // The case labels run from 101 to 150 without gaps, matching the static table.
    switch(internalId) {
      // Code 101 is the first case here, since (101 - 1) / 50 = 2.
      case  101: {
        if ("layout/fragment_sticker_template_0".equals(tag)) {
          return new FragmentStickerTemplateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_template is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/fragment_suggest_follow_0".equals(tag)) {
          return new FragmentSuggestFollowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggest_follow is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_task_active_0".equals(tag)) {
          return new FragmentTaskActiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_active is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_task_total_0".equals(tag)) {
          return new FragmentTaskTotalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_total is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_uplevel_reward_0".equals(tag)) {
          return new FragmentUplevelRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_uplevel_reward is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_vip_seat_0".equals(tag)) {
          return new FragmentVipSeatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_seat is invalid. Received: " + tag);
      }
      // Code 107, fragment_voice. Its tag is layout/fragment_voice_0, which is not a prefix match
      // for the tags of codes 108 to 110, because equals compares whole strings.
      case  107: {
        if ("layout/fragment_voice_0".equals(tag)) {
          return new FragmentVoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice is invalid. Received: " + tag);
      }
      // Code 108, fragment_voice_anchor_list, is numbered after fragment_voice even though its
      // binding class is imported first.
      case  108: {
        if ("layout/fragment_voice_anchor_list_0".equals(tag)) {
          return new FragmentVoiceAnchorListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_anchor_list is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/fragment_voice_anchor_room_0".equals(tag)) {
          return new FragmentVoiceAnchorRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_anchor_room is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_voice_talk_0".equals(tag)) {
          return new FragmentVoiceTalkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_talk is invalid. Received: " + tag);
      }
      // Code 111, gift_tab_viewpager, is one of the five View-array layouts.
      case  111: {
        if ("layout/gift_tab_viewpager_0".equals(tag)) {
          // The single root is wrapped in an array so that the same constructor the View[]
          // overload uses can be called here.
          return new GiftTabViewpagerBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/grape_hot_anchor_fragment_0".equals(tag)) {
          return new GrapeHotAnchorFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_fragment is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/grape_hot_anchor_list_item_0".equals(tag)) {
          return new GrapeHotAnchorListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_list_item is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/grape_item_multiplayer_video_0".equals(tag)) {
          return new GrapeItemMultiplayerVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for grape_item_multiplayer_video is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/guard_me_list_item_0".equals(tag)) {
          return new GuardMeListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for guard_me_list_item is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/guide_sequence_view_0".equals(tag)) {
          return new GuideSequenceViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for guide_sequence_view is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/home_activity_0".equals(tag)) {
          return new HomeActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      // Code 118, home_fragment: (118 - 1) / 50 = 2. This is the worked example given for
      // getDataBinder.
      case  118: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/home_toolbar_layout_0".equals(tag)) {
          return new HomeToolbarLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_toolbar_layout is invalid. Received: " + tag);
      }
      // Code 120, horizontal_padding_line. A layout is included only if it is in the table, and
      // the table does not depend on how large or simple the layout is.
      case  120: {
        if ("layout/horizontal_padding_line_0".equals(tag)) {
          return new HorizontalPaddingLineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_padding_line is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/hot_ad_list_item_0".equals(tag)) {
          return new HotAdListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_ad_list_item is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/hot_anchor_fragment_0".equals(tag)) {
          return new HotAnchorFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_fragment is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/hot_anchor_list_item_0".equals(tag)) {
          return new HotAnchorListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_item is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/hot_anchor_list_top_item_0".equals(tag)) {
          return new HotAnchorListTopItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_top_item is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/hot_game_list_item_0".equals(tag)) {
          return new HotGameListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_game_list_item is invalid. Received: " + tag);
      }
      // Codes 126 and 127 are separate layouts. hot_rec_anchor_view_wanfeng has its own tag, so a
      // root from one is not accepted for the other.
      case  126: {
        if ("layout/hot_rec_anchor_view_0".equals(tag)) {
          return new HotRecAnchorViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/hot_rec_anchor_view_wanfeng_0".equals(tag)) {
          return new HotRecAnchorViewWanfengBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view_wanfeng is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/hot_tab_list_item_0".equals(tag)) {
          return new HotTabListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hot_tab_list_item is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/include_draw_lottery_0".equals(tag)) {
          return new IncludeDrawLotteryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_draw_lottery is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/include_filter_blur_0".equals(tag)) {
          return new IncludeFilterBlurBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_filter_blur is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/include_lottery_progress_0".equals(tag)) {
          return new IncludeLotteryProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_progress is invalid. Received: " + tag);
      }
      // Codes 132 and 133 differ only in the trailing digit of the name. Each tag must match
      // exactly, so layout/include_lottery_type1_0 is accepted only here.
      case  132: {
        if ("layout/include_lottery_type1_0".equals(tag)) {
          return new IncludeLotteryType1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type1 is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/include_lottery_type2_0".equals(tag)) {
          return new IncludeLotteryType2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type2 is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/include_svga_head_layout_0".equals(tag)) {
          return new IncludeSvgaHeadLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_svga_head_layout is invalid. Received: " + tag);
      }
      // Code 135, inland_me_shop_vip, is the second View-array layout in this block.
      case  135: {
        if ("layout/inland_me_shop_vip_0".equals(tag)) {
          // As with code 111, the root is wrapped in a one-element array before the binding is
          // constructed.
          return new InlandMeShopVipBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for inland_me_shop_vip is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/interaction_lottery_fragment_0".equals(tag)) {
          return new InteractionLotteryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for interaction_lottery_fragment is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/item_ad_anchor_0".equals(tag)) {
          return new ItemAdAnchorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_anchor is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/item_banner_head_0".equals(tag)) {
          return new ItemBannerHeadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_head is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/item_banner_lottery_0".equals(tag)) {
          return new ItemBannerLotteryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_lottery is invalid. Received: " + tag);
      }
      // Code 140: item_blind_box_draw_gift and item_blind_box_draw_gift_new (141) are separate
      // layouts with separate tags.
      case  140: {
        if ("layout/item_blind_box_draw_gift_0".equals(tag)) {
          return new ItemBlindBoxDrawGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_draw_gift is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/item_blind_box_draw_gift_new_0".equals(tag)) {
          return new ItemBlindBoxDrawGiftNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_draw_gift_new is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_blind_box_gift_0".equals(tag)) {
          return new ItemBlindBoxGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_gift is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/item_blind_box_gift_new_0".equals(tag)) {
          return new ItemBlindBoxGiftNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_gift_new is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/item_bottom_select_text_0".equals(tag)) {
          return new ItemBottomSelectTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_select_text is invalid. Received: " + tag);
      }
      // Code 145, item_chat_guard: (145 - 1) / 50 = 2.
      case  145: {
        if ("layout/item_chat_guard_0".equals(tag)) {
          return new ItemChatGuardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_guard is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/item_chat_room_anchor_0".equals(tag)) {
          return new ItemChatRoomAnchorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_anchor is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/item_chat_room_manager_0".equals(tag)) {
          return new ItemChatRoomManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_manager is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/item_chat_room_notice_0".equals(tag)) {
          return new ItemChatRoomNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_notice is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/item_drawer_0".equals(tag)) {
          return new ItemDrawerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
      }
      // Code 150 is the last case of this block, since (150 - 1) / 50 = 2.
      case  150: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 101 to 150.
    return null;
  }

  /**
   * Covers codes 151 to 200, reached when (code - 1) / 50 is 3. All fifty cases use the
   * single-view constructor, and each accepts exactly one tag.
   */
  private final ViewDataBinding createBindingsGroup4(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Labels 151 to 200 are all present, so any code that getDataBinder sends here finds a case.
    switch(internalId) {
      // Code 151, item_fans_group, is the first case here, since (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/item_fans_group_0".equals(tag)) {
          return new ItemFansGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_group is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/item_fans_medal_0".equals(tag)) {
          return new ItemFansMedalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_medal is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/item_follow_push_anchor_0".equals(tag)) {
          return new ItemFollowPushAnchorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_push_anchor is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      // Code 155, item_gift. A root inflated from item_gift_anchor or item_gift_package would
      // carry a longer tag and fail this check.
      case  155: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      // Code 156, item_gift_anchor, comes after item_gift because the shorter name sorts first.
      case  156: {
        if ("layout/item_gift_anchor_0".equals(tag)) {
          return new ItemGiftAnchorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_anchor is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/item_gift_package_0".equals(tag)) {
          return new ItemGiftPackageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_package is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/item_im_message_chat_0".equals(tag)) {
          return new ItemImMessageChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_im_message_chat is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/item_list_roam_0".equals(tag)) {
          return new ItemListRoamBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_roam is invalid. Received: " + tag);
      }
      // Code 160, item_live_room_manager. item_live_room_manager_head at 161 is a separate layout
      // with its own binding class.
      case  160: {
        if ("layout/item_live_room_manager_0".equals(tag)) {
          return new ItemLiveRoomManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/item_live_room_manager_head_0".equals(tag)) {
          return new ItemLiveRoomManagerHeadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager_head is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/item_lottery_0".equals(tag)) {
          return new ItemLotteryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/item_lottery_list_0".equals(tag)) {
          return new ItemLotteryListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_list is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/item_lottery_manager_0".equals(tag)) {
          return new ItemLotteryManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_manager is invalid. Received: " + tag);
      }
      // Codes 165 and 166 have distinct tags and binding classes: item_me_fragment and
      // item_me_grape_fragment.
      case  165: {
        if ("layout/item_me_fragment_0".equals(tag)) {
          return new ItemMeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_me_fragment is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/item_me_grape_fragment_0".equals(tag)) {
          return new ItemMeGrapeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_me_grape_fragment is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_me_shop_0".equals(tag)) {
          return new ItemMeShopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_me_shop is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_message_red_give_0".equals(tag)) {
          return new ItemMessageRedGiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_give is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_message_red_grab_0".equals(tag)) {
          return new ItemMessageRedGrabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_grab is invalid. Received: " + tag);
      }
      // Code 170, item_message_vip: (170 - 1) / 50 = 3.
      case  170: {
        if ("layout/item_message_vip_0".equals(tag)) {
          return new ItemMessageVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_vip is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/item_multi_select_gift_0".equals(tag)) {
          return new ItemMultiSelectGiftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_select_gift is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_multiplayer_video_0".equals(tag)) {
          return new ItemMultiplayerVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_multiplayer_video is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_picture_card_0".equals(tag)) {
          return new ItemPictureCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_card is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/item_picture_preview_0".equals(tag)) {
          return new ItemPicturePreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_preview is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_picture_select_0".equals(tag)) {
          return new ItemPictureSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_select is invalid. Received: " + tag);
      }
      // Code 176, item_pk_contri. The tag uses the name exactly as written.
      case  176: {
        if ("layout/item_pk_contri_0".equals(tag)) {
          return new ItemPkContriBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_contri is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/item_recharge_0".equals(tag)) {
          return new ItemRechargeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_recycle_message_0".equals(tag)) {
          return new ItemRecycleMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_message is invalid. Received: " + tag);
      }
      // Code 180, item_recycle_message_vipshort, is numbered right after item_recycle_message
      // (179) because it extends that name.
      case  180: {
        if ("layout/item_recycle_message_vipshort_0".equals(tag)) {
          return new ItemRecycleMessageVipshortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_message_vipshort is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_red_packet_member_0".equals(tag)) {
          return new ItemRedPacketMemberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_member is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/item_red_packet_rank_0".equals(tag)) {
          return new ItemRedPacketRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_rank is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_room_function_0".equals(tag)) {
          return new ItemRoomFunctionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_room_function is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_room_manager_0".equals(tag)) {
          return new ItemRoomManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_room_manager is invalid. Received: " + tag);
      }
      // Code 185, item_search, sorts before item_search_anchor at 186.
      case  185: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/item_search_anchor_0".equals(tag)) {
          return new ItemSearchAnchorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_anchor is invalid. Received: " + tag);
      }
      // Code 187, item_select_gift_room, is followed by item_select_gift_room_2 at 188. The tag of
      // the second includes the _2 before the _0 suffix.
      case  187: {
        if ("layout/item_select_gift_room_0".equals(tag)) {
          return new ItemSelectGiftRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gift_room is invalid. Received: " + tag);
      }
      // Code 188. Its binding class is ItemSelectGiftRoom2BindingImpl; the class name drops the
      // underscore before the 2, but the tag keeps it.
      case  188: {
        if ("layout/item_select_gift_room_2_0".equals(tag)) {
          return new ItemSelectGiftRoom2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gift_room_2 is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_setting_manager_0".equals(tag)) {
          return new ItemSettingManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_manager is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_sticker_template_0".equals(tag)) {
          return new ItemStickerTemplateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_template is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_suggest_follow_0".equals(tag)) {
          return new ItemSuggestFollowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_suggest_follow is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/item_switch_account_0".equals(tag)) {
          return new ItemSwitchAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_account is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_switch_send_0".equals(tag)) {
          return new ItemSwitchSendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_send is invalid. Received: " + tag);
      }
      // Code 194, item_task_acitve. The name is used as spelled in the tag, the binding class and
      // the lookup table, and all three must stay identical.
      case  194: {
        if ("layout/item_task_acitve_0".equals(tag)) {
          return new ItemTaskAcitveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_task_acitve is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_task_sign_0".equals(tag)) {
          return new ItemTaskSignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_task_sign is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_text_image_0".equals(tag)) {
          return new ItemTextImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text_image is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_theme_selector_0".equals(tag)) {
          return new ItemThemeSelectorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_selector is invalid. Received: " + tag);
      }
      // Code 198, item_upper_wheat. It is paired with item_upper_wheat_voice at 199, a separate
      // layout.
      case  198: {
        if ("layout/item_upper_wheat_0".equals(tag)) {
          return new ItemUpperWheatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_upper_wheat_voice_0".equals(tag)) {
          return new ItemUpperWheatVoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat_voice is invalid. Received: " + tag);
      }
      // Code 200 is the last case of this block, since (200 - 1) / 50 = 3.
      case  200: {
        if ("layout/item_user_login_info_0".equals(tag)) {
          return new ItemUserLoginInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_login_info is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 151 to 200.
    return null;
  }

  /**
   * Covers codes 201 to 250, reached when (code - 1) / 50 is 4. It holds the only case that
   * accepts more than one tag, code 223, and two View-array layouts, codes 217 and 234.
   */
  private final ViewDataBinding createBindingsGroup5(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Labels 201 to 250 are all present, matching the static table.
    switch(internalId) {
      // Code 201, item_video_anchor_view, is the first case here, since (201 - 1) / 50 = 4.
      case  201: {
        if ("layout/item_video_anchor_view_0".equals(tag)) {
          return new ItemVideoAnchorViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video_anchor_view is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_vip_seat_0".equals(tag)) {
          return new ItemVipSeatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_seat is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_vip_user_0".equals(tag)) {
          return new ItemVipUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_user is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_voice_anchor_list_0".equals(tag)) {
          return new ItemVoiceAnchorListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_anchor_list is invalid. Received: " + tag);
      }
      // Code 205, item_voice_room. item_voice_room_game at 206 has its own tag.
      case  205: {
        if ("layout/item_voice_room_0".equals(tag)) {
          return new ItemVoiceRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_voice_room_game_0".equals(tag)) {
          return new ItemVoiceRoomGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room_game is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_voice_star_anchor_0".equals(tag)) {
          return new ItemVoiceStarAnchorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_star_anchor is invalid. Received: " + tag);
      }
      // Code 208 starts the layout_ names, which run up to 220. The word layout in these names is
      // separate from the layout/ folder prefix of the tag, which gives
      // layout/layout_account_logout_0.
      case  208: {
        if ("layout/layout_account_logout_0".equals(tag)) {
          return new LayoutAccountLogoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_logout is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/layout_ad_item_0".equals(tag)) {
          return new LayoutAdItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_item is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/layout_banner_room_act_0".equals(tag)) {
          return new LayoutBannerRoomActBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/layout_banner_room_act_voice_0".equals(tag)) {
          return new LayoutBannerRoomActVoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act_voice is invalid. Received: " + tag);
      }
      // Code 212, layout_gift_room_more_setting: (212 - 1) / 50 = 4.
      case  212: {
        if ("layout/layout_gift_room_more_setting_0".equals(tag)) {
          return new LayoutGiftRoomMoreSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_room_more_setting is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/layout_guard_add_0".equals(tag)) {
          return new LayoutGuardAddBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_add is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/layout_guard_star_0".equals(tag)) {
          return new LayoutGuardStarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_star is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/layout_guard_user_0".equals(tag)) {
          return new LayoutGuardUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_user is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/layout_input_0".equals(tag)) {
          return new LayoutInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_input is invalid. Received: " + tag);
      }
      // Code 217, layout_login_agree, is the first View-array layout in this block.
      case  217: {
        if ("layout/layout_login_agree_0".equals(tag)) {
          // The root is wrapped in a one-element array; the View[] overload passes the caller's
          // whole array to the same constructor.
          return new LayoutLoginAgreeBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/layout_system_message_0".equals(tag)) {
          return new LayoutSystemMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_system_message is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/layout_vs_web_0".equals(tag)) {
          return new LayoutVsWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_vs_web is invalid. Received: " + tag);
      }
      // Code 220, layout_webview, is the last of the layout_ names.
      case  220: {
        if ("layout/layout_webview_0".equals(tag)) {
          return new LayoutWebviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/live_broadcast_fragment_0".equals(tag)) {
          return new LiveBroadcastFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_broadcast_fragment is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/location_list_fragment_0".equals(tag)) {
          return new LocationListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for location_list_fragment is invalid. Received: " + tag);
      }
      // Code 223, login_module_layout, accepts three tags, one for each resource-folder version of
      // the layout. They are tried in order, and the first match decides which binding class is
      // built.
      case  223: {
        // The layout/ tag is the default folder's version and gets the base binding class.
        if ("layout/login_module_layout_0".equals(tag)) {
          return new LoginModuleLayoutBindingImpl(bindingComponent, view);
        }
        // A root inflated from the layout-zh-rTW folder carries this tag and gets the binding
        // class for that variant.
        if ("layout-zh-rTW/login_module_layout_0".equals(tag)) {
          return new LoginModuleLayoutBindingZhRTWImpl(bindingComponent, view);
        }
        // A root inflated from the layout-en folder carries this tag and gets the binding class
        // for that variant.
        if ("layout-en/login_module_layout_0".equals(tag)) {
          return new LoginModuleLayoutBindingEnImpl(bindingComponent, view);
        }
        // Reached only when the tag matches none of the three folders. For example, a tag with a
        // folder prefix not listed above throws here even though the layout name is right.
        throw new IllegalArgumentException("The tag for login_module_layout is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/lottery_center_item_0".equals(tag)) {
          return new LotteryCenterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lottery_center_item is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/lottery_record_item_0".equals(tag)) {
          return new LotteryRecordItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lottery_record_item is invalid. Received: " + tag);
      }
      // Code 226, lottery_rst_fragment: (226 - 1) / 50 = 4.
      case  226: {
        if ("layout/lottery_rst_fragment_0".equals(tag)) {
          return new LotteryRstFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lottery_rst_fragment is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/main_fragment_0".equals(tag)) {
          return new MainFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/me_fans_activity_0".equals(tag)) {
          return new MeFansActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for me_fans_activity is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/me_follow_activity_0".equals(tag)) {
          return new MeFollowActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_activity is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/me_follow_list_item_0".equals(tag)) {
          return new MeFollowListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_list_item is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/me_guard_list_item_0".equals(tag)) {
          return new MeGuardListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for me_guard_list_item is invalid. Received: " + tag);
      }
      // Code 232, mounts_df. Its tag and its binding class both keep the df part of the name.
      case  232: {
        if ("layout/mounts_df_0".equals(tag)) {
          return new MountsDfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mounts_df is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/multiplay_list_fragment_0".equals(tag)) {
          return new MultiplayListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiplay_list_fragment is invalid. Received: " + tag);
      }
      // Code 234, package_viewpager, is the last of the five View-array layouts.
      case  234: {
        if ("layout/package_viewpager_0".equals(tag)) {
          // As with code 217, the root is wrapped so that the array constructor can be used.
          return new PackageViewpagerBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/phone_bind_fragment_0".equals(tag)) {
          return new PhoneBindFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for phone_bind_fragment is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/pk_follow_anchor_item_layout_0".equals(tag)) {
          return new PkFollowAnchorItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_item_layout is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/pk_follow_anchor_layout_0".equals(tag)) {
          return new PkFollowAnchorLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_layout is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/pk_punish_0".equals(tag)) {
          return new PkPunishBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pk_punish is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/pk_success_0".equals(tag)) {
          return new PkSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pk_success is invalid. Received: " + tag);
      }
      // Code 240, pk_user_contribution_activity, follows pk_punish and pk_success in name order.
      case  240: {
        if ("layout/pk_user_contribution_activity_0".equals(tag)) {
          return new PkUserContributionActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pk_user_contribution_activity is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/public_anchor_preview_view_0".equals(tag)) {
          return new PublicAnchorPreviewViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for public_anchor_preview_view is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/rank_slide_item_0".equals(tag)) {
          return new RankSlideItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rank_slide_item is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/recharge_lottery_fragment_0".equals(tag)) {
          return new RechargeLotteryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recharge_lottery_fragment is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/room_card_df_0".equals(tag)) {
          return new RoomCardDfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_card_df is invalid. Received: " + tag);
      }
      // Code 245, room_input_chat. Codes 246 to 248 share the room_task_item_ prefix and each has
      // its own tag.
      case  245: {
        if ("layout/room_input_chat_0".equals(tag)) {
          return new RoomInputChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_input_chat is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/room_task_item_layout_0".equals(tag)) {
          return new RoomTaskItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_layout is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/room_task_item_sign_0".equals(tag)) {
          return new RoomTaskItemSignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_sign is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/room_task_item_title_0".equals(tag)) {
          return new RoomTaskItemTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_title is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/rv_guest_layout_0".equals(tag)) {
          return new RvGuestLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_guest_layout is invalid. Received: " + tag);
      }
      // Code 250 is the last case of this block, since (250 - 1) / 50 = 4.
      case  250: {
        if ("layout/same_item_list_0".equals(tag)) {
          return new SameItemListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for same_item_list is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 201 to 250.
    return null;
  }

  /**
   * Covers codes 251 to 275, reached when (code - 1) / 50 is 5. The block has only 25 cases, so
   * codes 276 to 300 would also be sent here and would currently get null.
   */
  private final ViewDataBinding createBindingsGroup6(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Cases here run from 251 to 275; there is no label above 275.
    switch(internalId) {
      // Code 251, same_list_fragment, is the first case here, since (251 - 1) / 50 = 5.
      case  251: {
        if ("layout/same_list_fragment_0".equals(tag)) {
          return new SameListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for same_list_fragment is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/select_chat_item_list_0".equals(tag)) {
          return new SelectChatItemListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_chat_item_list is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/send_gift_lottery_fragment_0".equals(tag)) {
          return new SendGiftLotteryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for send_gift_lottery_fragment is invalid. Received: " + tag);
      }
      // Codes 254 and 255 are separate layouts, svga_anim_fragment and
      // svga_anim_fragment_video_chat, with separate binding classes.
      case  254: {
        if ("layout/svga_anim_fragment_0".equals(tag)) {
          return new SvgaAnimFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment is invalid. Received: " + tag);
      }
      case  255: {
        if ("layout/svga_anim_fragment_video_chat_0".equals(tag)) {
          return new SvgaAnimFragmentVideoChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment_video_chat is invalid. Received: " + tag);
      }
      case  256: {
        if ("layout/user_card_df_0".equals(tag)) {
          return new UserCardDfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_card_df is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/user_center_activity_0".equals(tag)) {
          return new UserCenterActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
      }
      // Code 258, user_detail_fragment: (258 - 1) / 50 = 5.
      case  258: {
        if ("layout/user_detail_fragment_0".equals(tag)) {
          return new UserDetailFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_detail_fragment is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/video_fragment_0".equals(tag)) {
          return new VideoFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/view_home_barrage_control_0".equals(tag)) {
          return new ViewHomeBarrageControlBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_home_barrage_control is invalid. Received: " + tag);
      }
      case  261: {
        if ("layout/view_modify_sex_information_0".equals(tag)) {
          return new ViewModifySexInformationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_modify_sex_information is invalid. Received: " + tag);
      }
      // Code 262, view_red_active_input, is one of the view_ names that run from 260 to 265.
      case  262: {
        if ("layout/view_red_active_input_0".equals(tag)) {
          return new ViewRedActiveInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_red_active_input is invalid. Received: " + tag);
      }
      case  263: {
        if ("layout/view_room_gift_panel_0".equals(tag)) {
          return new ViewRoomGiftPanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_room_gift_panel is invalid. Received: " + tag);
      }
      case  264: {
        if ("layout/view_search_no_result_0".equals(tag)) {
          return new ViewSearchNoResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_no_result is invalid. Received: " + tag);
      }
      case  265: {
        if ("layout/view_supertube_kit_0".equals(tag)) {
          return new ViewSupertubeKitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_supertube_kit is invalid. Received: " + tag);
      }
      // Code 266, vip_df. A root from another dialog layout passed with this layoutId throws,
      // because its tag differs.
      case  266: {
        if ("layout/vip_df_0".equals(tag)) {
          return new VipDfBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vip_df is invalid. Received: " + tag);
      }
      case  267: {
        if ("layout/voice_empty_0".equals(tag)) {
          return new VoiceEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_empty is invalid. Received: " + tag);
      }
      case  268: {
        if ("layout/voice_list_fragment_0".equals(tag)) {
          return new VoiceListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_list_fragment is invalid. Received: " + tag);
      }
      case  269: {
        if ("layout/voice_password_verfy_0".equals(tag)) {
          return new VoicePasswordVerfyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_password_verfy is invalid. Received: " + tag);
      }
      // Code 270, voice_pw_view, comes after voice_password_verfy (269) in name order.
      case  270: {
        if ("layout/voice_pw_view_0".equals(tag)) {
          return new VoicePwViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_pw_view is invalid. Received: " + tag);
      }
      case  271: {
        if ("layout/voice_talk_0".equals(tag)) {
          return new VoiceTalkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk is invalid. Received: " + tag);
      }
      case  272: {
        if ("layout/waist_hot_anchor_fragment_0".equals(tag)) {
          return new WaistHotAnchorFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for waist_hot_anchor_fragment is invalid. Received: " + tag);
      }
      case  273: {
        if ("layout/wanfeng_hot_anchor_fragment_0".equals(tag)) {
          return new WanfengHotAnchorFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wanfeng_hot_anchor_fragment is invalid. Received: " + tag);
      }
      case  274: {
        if ("layout/watch_end_fragment_0".equals(tag)) {
          return new WatchEndFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for watch_end_fragment is invalid. Received: " + tag);
      }
      // Code 275 is the highest code in the table and the last case in the mapper.
      case  275: {
        if ("layout/water_hot_anchor_fragment_0".equals(tag)) {
          return new WaterHotAnchorFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for water_hot_anchor_fragment is invalid. Received: " + tag);
      }
    }
    // Reached for codes 276 to 300, which the block arithmetic sends here but which have no case.
    return null;
  }

  /**
   * Builds a binding from an array of root views. Only the five layouts whose bindings have
   * View-array constructors are handled here. Every other known layout returns null from this
   * overload, even though the single-view overload would build its binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-code translation as the single-view overload; unknown ids give
    // 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A code of 0 skips the switch, so an unknown layout id returns null without the tag being
    // read.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are handed to the binding
      // constructor without being examined here.
      final Object tag = views[0].getTag();
      // A first view without a tag is an error here as well, matching the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the code directly rather than on a block index, because only five codes, from
      // blocks 0, 2 and 4, need handling.
      switch(localizedLayoutId) {
        // Code 31. The caller's whole array is passed to ChatRoomAnchorViewBindingImpl, which
        // createBindingsGroup1 otherwise receives as a one-element array.
        case  31: {
          if ("layout/chat_room_anchor_view_0".equals(tag)) {
            return new ChatRoomAnchorViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
        }
        // Code 111. The tag string is the same one createBindingsGroup3 checks, so both paths
        // accept and reject the same roots.
        case  111: {
          if ("layout/gift_tab_viewpager_0".equals(tag)) {
            return new GiftTabViewpagerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
        }
        // Code 135 receives the full array; the single-view path builds the same class from a
        // one-element array.
        case  135: {
          if ("layout/inland_me_shop_vip_0".equals(tag)) {
            return new InlandMeShopVipBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for inland_me_shop_vip is invalid. Received: " + tag);
        }
        // Code 217, layout_login_agree. Only the default layout/ tag is accepted; no variant tags
        // exist for this layout.
        case  217: {
          if ("layout/layout_login_agree_0".equals(tag)) {
            return new LayoutLoginAgreeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
        }
        // Code 234, package_viewpager, is the last layout this overload handles.
        case  234: {
          if ("layout/package_viewpager_0".equals(tag)) {
            return new PackageViewpagerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout id, or for a known layout without a View-array binding, such
    // as code 118 for home_fragment.
    return null;
  }

  /**
   * Turns a root view's tag back into its R.layout id, the reverse of the checks in the group
   * methods. A null tag, or a tag missing from the table, gives 0. Example: layout/item_gift_0
   * returns R.layout.item_gift, while layout/item_gift_1 returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key lookup, but returning early makes the null case explicit. It
    // also means a null tag never triggers initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys builds that table, because a nested class's
    // static block runs when the class is first used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // before unboxing. Example: layout-en/login_module_layout_0 returns the same id as
    // layout/login_module_layout_0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable for its numeric id. Example: 9 gives item and 21 gives
   * vm.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first access builds InnerBrLookup's table. SparseArray.get returns null for an id
    // outside 0 to 21 and no default is applied, so callers must handle a null result themselves.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the 22 binding-variable names keyed by id. The table is built only when sKeys is first
   * read, which convertBrIdToString does.
   */
  private static class InnerBrLookup {
    /**
     * Ids are contiguous from 0 to 21, and the capacity of 22 matches the number of put calls.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 is mapped to _all, so a lookup of 0 returns that name rather than null.
      sKeys.put(0, "_all");
      // RoomThemeVM is the only name here that begins with a capital letter, and lookups return it
      // exactly as written.
      sKeys.put(1, "RoomThemeVM");
      sKeys.put(2, "act");
      sKeys.put(3, "activity");
      sKeys.put(4, "click");
      sKeys.put(5, "data");
      sKeys.put(6, "dialog");
      sKeys.put(7, "game");
      sKeys.put(8, "haveData");
      // Id 9 maps to item, the example used for convertBrIdToString.
      sKeys.put(9, "item");
      sKeys.put(10, "lead");
      sKeys.put(11, "onClick");
      sKeys.put(12, "paddingTop");
      sKeys.put(13, "popHead");
      sKeys.put(14, "position");
      sKeys.put(15, "room");
      // Names are stored exactly as spelled, so a lookup of 16 returns sengType as written.
      sKeys.put(16, "sengType");
      sKeys.put(17, "showTime");
      sKeys.put(18, "title");
      sKeys.put(19, "type");
      sKeys.put(20, "visible");
      // 21 is the highest id; any larger id returns null from convertBrIdToString.
      sKeys.put(21, "vm");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, read only by getLayoutId and built on first use.
   * It has 277 entries, two more than layoutCodes, because login_module_layout is listed under
   * three tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 277 equals the number of put calls below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(277);

    static {
      // Keys have the form layout/<name>_0 and must match the strings the group methods compare
      // against. If a tag is spelled differently here than there, getLayoutId returns 0 for a view
      // that getDataBinder would accept.
      sKeys.put("layout/active_center_fragment_0", R.layout.active_center_fragment);
      sKeys.put("layout/activity_chat_room_manager_list_0", R.layout.activity_chat_room_manager_list);
      sKeys.put("layout/activity_create_lottery_0", R.layout.activity_create_lottery);
      sKeys.put("layout/activity_draw_lottery_0", R.layout.activity_draw_lottery);
      sKeys.put("layout/activity_effect_setting_0", R.layout.activity_effect_setting);
      sKeys.put("layout/activity_fans_guard_0", R.layout.activity_fans_guard);
      sKeys.put("layout/activity_fans_medal_0", R.layout.activity_fans_medal);
      sKeys.put("layout/activity_live_push_setting_0", R.layout.activity_live_push_setting);
      sKeys.put("layout/activity_live_room_manager_0", R.layout.activity_live_room_manager);
      sKeys.put("layout/activity_lottery_center_0", R.layout.activity_lottery_center);
      sKeys.put("layout/activity_lottery_info_0", R.layout.activity_lottery_info);
      sKeys.put("layout/activity_lottery_list_0", R.layout.activity_lottery_list);
      sKeys.put("layout/activity_lottery_record_0", R.layout.activity_lottery_record);
      sKeys.put("layout/activity_me_guard_0", R.layout.activity_me_guard);
      sKeys.put("layout/activity_message_content_0", R.layout.activity_message_content);
      sKeys.put("layout/activity_my_lottery_manager_0", R.layout.activity_my_lottery_manager);
      sKeys.put("layout/activity_recharge_new_0", R.layout.activity_recharge_new);
      sKeys.put("layout/activity_room_edit_0", R.layout.activity_room_edit);
      sKeys.put("layout/activity_room_pictures_0", R.layout.activity_room_pictures);
      sKeys.put("layout/activity_room_setting_0", R.layout.activity_room_setting);
      sKeys.put("layout/activity_room_theme_0", R.layout.activity_room_theme);
      sKeys.put("layout/activity_security_privacy_0", R.layout.activity_security_privacy);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_switch_account_0", R.layout.activity_switch_account);
      sKeys.put("layout/activity_user_hide_setting_0", R.layout.activity_user_hide_setting);
      sKeys.put("layout/activity_voice_room_setting_0", R.layout.activity_voice_room_setting);
      sKeys.put("layout/anchor_detail_head_layout_0", R.layout.anchor_detail_head_layout);
      sKeys.put("layout/beauty_layout_0", R.layout.beauty_layout);
      sKeys.put("layout/campaign_item_fragment_0", R.layout.campaign_item_fragment);
      sKeys.put("layout/chat_bottom_handle_0", R.layout.chat_bottom_handle);
      // View-array layouts such as chat_room_anchor_view have ordinary single entries here; this
      // lookup does not record how their bindings are constructed.
      sKeys.put("layout/chat_room_anchor_view_0", R.layout.chat_room_anchor_view);
      sKeys.put("layout/df_cancel_lock_room_df_0", R.layout.df_cancel_lock_room_df);
      sKeys.put("layout/df_chat_room_set_time_0", R.layout.df_chat_room_set_time);
      sKeys.put("layout/df_gift_room_add_time_0", R.layout.df_gift_room_add_time);
      sKeys.put("layout/df_gift_room_anchor_select_0", R.layout.df_gift_room_anchor_select);
      sKeys.put("layout/df_gift_room_user_send_0", R.layout.df_gift_room_user_send);
      sKeys.put("layout/df_open_play_0", R.layout.df_open_play);
      sKeys.put("layout/df_voice_room_game_0", R.layout.df_voice_room_game);
      sKeys.put("layout/dialog_blessing_bag_fail_0", R.layout.dialog_blessing_bag_fail);
      sKeys.put("layout/dialog_blessing_bag_success_0", R.layout.dialog_blessing_bag_success);
      sKeys.put("layout/dialog_blind_box_0", R.layout.dialog_blind_box);
      sKeys.put("layout/dialog_blind_box_drawe_0", R.layout.dialog_blind_box_drawe);
      sKeys.put("layout/dialog_blind_box_drawe_new_0", R.layout.dialog_blind_box_drawe_new);
      sKeys.put("layout/dialog_blind_box_new_0", R.layout.dialog_blind_box_new);
      sKeys.put("layout/dialog_bottom_selector_0", R.layout.dialog_bottom_selector);
      sKeys.put("layout/dialog_chat_room_notice_0", R.layout.dialog_chat_room_notice);
      sKeys.put("layout/dialog_free_up_0", R.layout.dialog_free_up);
      sKeys.put("layout/dialog_join_fans_group_0", R.layout.dialog_join_fans_group);
      sKeys.put("layout/dialog_picture_preview_0", R.layout.dialog_picture_preview);
      sKeys.put("layout/dialog_poke_anchor_0", R.layout.dialog_poke_anchor);
      sKeys.put("layout/dialog_pre_red_packet_0", R.layout.dialog_pre_red_packet);
      sKeys.put("layout/dialog_red_active_0", R.layout.dialog_red_active);
      sKeys.put("layout/dialog_red_packet_cover_0", R.layout.dialog_red_packet_cover);
      sKeys.put("layout/dialog_red_packet_receive_0", R.layout.dialog_red_packet_receive);
      sKeys.put("layout/dialog_room_tourist_tip_0", R.layout.dialog_room_tourist_tip);
      sKeys.put("layout/dialog_room_wx_public_number_0", R.layout.dialog_room_wx_public_number);
      sKeys.put("layout/dialog_splash_tip_df_0", R.layout.dialog_splash_tip_df);
      sKeys.put("layout/dialog_tourist_bind_account_0", R.layout.dialog_tourist_bind_account);
      sKeys.put("layout/dialog_tourist_guide_0", R.layout.dialog_tourist_guide);
      sKeys.put("layout/dialog_upperwheat_0", R.layout.dialog_upperwheat);
      sKeys.put("layout/dialog_upperwheat_voice_0", R.layout.dialog_upperwheat_voice);
      sKeys.put("layout/dialog_user_info_more_0", R.layout.dialog_user_info_more);
      sKeys.put("layout/dialog_voice_invite_audio_0", R.layout.dialog_voice_invite_audio);
      sKeys.put("layout/dialog_voice_room_notice_0", R.layout.dialog_voice_room_notice);
      sKeys.put("layout/discovery_fragment_0", R.layout.discovery_fragment);
      sKeys.put("layout/emoji_list_item_0", R.layout.emoji_list_item);
      sKeys.put("layout/emoji_panel_df_0", R.layout.emoji_panel_df);
      sKeys.put("layout/find_rank_item_0", R.layout.find_rank_item);
      sKeys.put("layout/five_hundred_lottery_fragment_0", R.layout.five_hundred_lottery_fragment);
      sKeys.put("layout/follow_anchor_list_item_0", R.layout.follow_anchor_list_item);
      sKeys.put("layout/follow_fragment_0", R.layout.follow_fragment);
      sKeys.put("layout/fragment_account_logout_0", R.layout.fragment_account_logout);
      sKeys.put("layout/fragment_account_safe_0", R.layout.fragment_account_safe);
      sKeys.put("layout/fragment_audience_0", R.layout.fragment_audience);
      sKeys.put("layout/fragment_confirm_dialog_0", R.layout.fragment_confirm_dialog);
      sKeys.put("layout/fragment_edit_password_0", R.layout.fragment_edit_password);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_end_live_new_0", R.layout.fragment_end_live_new);
      sKeys.put("layout/fragment_exit_follow_0", R.layout.fragment_exit_follow);
      sKeys.put("layout/fragment_fans_group_member_0", R.layout.fragment_fans_group_member);
      sKeys.put("layout/fragment_filter_setting_0", R.layout.fragment_filter_setting);
      sKeys.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_guard_me_0", R.layout.fragment_guard_me);
      sKeys.put("layout/fragment_im_home_message_0", R.layout.fragment_im_home_message);
      sKeys.put("layout/fragment_join_fansgroup_0", R.layout.fragment_join_fansgroup);
      sKeys.put("layout/fragment_join_lottery_0", R.layout.fragment_join_lottery);
      sKeys.put("layout/fragment_live_preview_0", R.layout.fragment_live_preview);
      sKeys.put("layout/fragment_login_normal_0", R.layout.fragment_login_normal);
      sKeys.put("layout/fragment_login_verify_code_0", R.layout.fragment_login_verify_code);
      sKeys.put("layout/fragment_logout_checking_0", R.layout.fragment_logout_checking);
      sKeys.put("layout/fragment_lottery_detail_0", R.layout.fragment_lottery_detail);
      sKeys.put("layout/fragment_lottery_draw_0", R.layout.fragment_lottery_draw);
      sKeys.put("layout/fragment_man_made_auth_finish_0", R.layout.fragment_man_made_auth_finish);
      sKeys.put("layout/fragment_me_guard_0", R.layout.fragment_me_guard);
      sKeys.put("layout/fragment_me_new_0", R.layout.fragment_me_new);
      sKeys.put("layout/fragment_mic_invite_0", R.layout.fragment_mic_invite);
      sKeys.put("layout/fragment_phone_step2_0", R.layout.fragment_phone_step2);
      sKeys.put("layout/fragment_search_city_0", R.layout.fragment_search_city);
      sKeys.put("layout/fragment_search_user_0", R.layout.fragment_search_user);
      // This entry, fragment_split_room_task, has code 100 in layoutCodes. Entries here follow the
      // same order as that table, but the lookup depends only on the keys, not on their order.
      sKeys.put("layout/fragment_split_room_task_0", R.layout.fragment_split_room_task);
      sKeys.put("layout/fragment_sticker_template_0", R.layout.fragment_sticker_template);
      sKeys.put("layout/fragment_suggest_follow_0", R.layout.fragment_suggest_follow);
      sKeys.put("layout/fragment_task_active_0", R.layout.fragment_task_active);
      sKeys.put("layout/fragment_task_total_0", R.layout.fragment_task_total);
      sKeys.put("layout/fragment_uplevel_reward_0", R.layout.fragment_uplevel_reward);
      sKeys.put("layout/fragment_vip_seat_0", R.layout.fragment_vip_seat);
      sKeys.put("layout/fragment_voice_0", R.layout.fragment_voice);
      sKeys.put("layout/fragment_voice_anchor_list_0", R.layout.fragment_voice_anchor_list);
      sKeys.put("layout/fragment_voice_anchor_room_0", R.layout.fragment_voice_anchor_room);
      sKeys.put("layout/fragment_voice_talk_0", R.layout.fragment_voice_talk);
      sKeys.put("layout/gift_tab_viewpager_0", R.layout.gift_tab_viewpager);
      sKeys.put("layout/grape_hot_anchor_fragment_0", R.layout.grape_hot_anchor_fragment);
      sKeys.put("layout/grape_hot_anchor_list_item_0", R.layout.grape_hot_anchor_list_item);
      sKeys.put("layout/grape_item_multiplayer_video_0", R.layout.grape_item_multiplayer_video);
      sKeys.put("layout/guard_me_list_item_0", R.layout.guard_me_list_item);
      sKeys.put("layout/guide_sequence_view_0", R.layout.guide_sequence_view);
      sKeys.put("layout/home_activity_0", R.layout.home_activity);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_toolbar_layout_0", R.layout.home_toolbar_layout);
      sKeys.put("layout/horizontal_padding_line_0", R.layout.horizontal_padding_line);
      sKeys.put("layout/hot_ad_list_item_0", R.layout.hot_ad_list_item);
      sKeys.put("layout/hot_anchor_fragment_0", R.layout.hot_anchor_fragment);
      sKeys.put("layout/hot_anchor_list_item_0", R.layout.hot_anchor_list_item);
      sKeys.put("layout/hot_anchor_list_top_item_0", R.layout.hot_anchor_list_top_item);
      sKeys.put("layout/hot_game_list_item_0", R.layout.hot_game_list_item);
      sKeys.put("layout/hot_rec_anchor_view_0", R.layout.hot_rec_anchor_view);
      sKeys.put("layout/hot_rec_anchor_view_wanfeng_0", R.layout.hot_rec_anchor_view_wanfeng);
      sKeys.put("layout/hot_tab_list_item_0", R.layout.hot_tab_list_item);
      sKeys.put("layout/include_draw_lottery_0", R.layout.include_draw_lottery);
      sKeys.put("layout/include_filter_blur_0", R.layout.include_filter_blur);
      sKeys.put("layout/include_lottery_progress_0", R.layout.include_lottery_progress);
      sKeys.put("layout/include_lottery_type1_0", R.layout.include_lottery_type1);
      sKeys.put("layout/include_lottery_type2_0", R.layout.include_lottery_type2);
      sKeys.put("layout/include_svga_head_layout_0", R.layout.include_svga_head_layout);
      sKeys.put("layout/inland_me_shop_vip_0", R.layout.inland_me_shop_vip);
      sKeys.put("layout/interaction_lottery_fragment_0", R.layout.interaction_lottery_fragment);
      sKeys.put("layout/item_ad_anchor_0", R.layout.item_ad_anchor);
      sKeys.put("layout/item_banner_head_0", R.layout.item_banner_head);
      sKeys.put("layout/item_banner_lottery_0", R.layout.item_banner_lottery);
      sKeys.put("layout/item_blind_box_draw_gift_0", R.layout.item_blind_box_draw_gift);
      sKeys.put("layout/item_blind_box_draw_gift_new_0", R.layout.item_blind_box_draw_gift_new);
      sKeys.put("layout/item_blind_box_gift_0", R.layout.item_blind_box_gift);
      sKeys.put("layout/item_blind_box_gift_new_0", R.layout.item_blind_box_gift_new);
      sKeys.put("layout/item_bottom_select_text_0", R.layout.item_bottom_select_text);
      sKeys.put("layout/item_chat_guard_0", R.layout.item_chat_guard);
      sKeys.put("layout/item_chat_room_anchor_0", R.layout.item_chat_room_anchor);
      sKeys.put("layout/item_chat_room_manager_0", R.layout.item_chat_room_manager);
      sKeys.put("layout/item_chat_room_notice_0", R.layout.item_chat_room_notice);
      sKeys.put("layout/item_drawer_0", R.layout.item_drawer);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_fans_group_0", R.layout.item_fans_group);
      sKeys.put("layout/item_fans_medal_0", R.layout.item_fans_medal);
      sKeys.put("layout/item_follow_push_anchor_0", R.layout.item_follow_push_anchor);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_gift_anchor_0", R.layout.item_gift_anchor);
      sKeys.put("layout/item_gift_package_0", R.layout.item_gift_package);
      sKeys.put("layout/item_im_message_chat_0", R.layout.item_im_message_chat);
      sKeys.put("layout/item_list_roam_0", R.layout.item_list_roam);
      sKeys.put("layout/item_live_room_manager_0", R.layout.item_live_room_manager);
      sKeys.put("layout/item_live_room_manager_head_0", R.layout.item_live_room_manager_head);
      sKeys.put("layout/item_lottery_0", R.layout.item_lottery);
      sKeys.put("layout/item_lottery_list_0", R.layout.item_lottery_list);
      sKeys.put("layout/item_lottery_manager_0", R.layout.item_lottery_manager);
      sKeys.put("layout/item_me_fragment_0", R.layout.item_me_fragment);
      sKeys.put("layout/item_me_grape_fragment_0", R.layout.item_me_grape_fragment);
      sKeys.put("layout/item_me_shop_0", R.layout.item_me_shop);
      sKeys.put("layout/item_message_red_give_0", R.layout.item_message_red_give);
      sKeys.put("layout/item_message_red_grab_0", R.layout.item_message_red_grab);
      sKeys.put("layout/item_message_vip_0", R.layout.item_message_vip);
      sKeys.put("layout/item_multi_select_gift_0", R.layout.item_multi_select_gift);
      sKeys.put("layout/item_multiplayer_video_0", R.layout.item_multiplayer_video);
      sKeys.put("layout/item_picture_card_0", R.layout.item_picture_card);
      sKeys.put("layout/item_picture_preview_0", R.layout.item_picture_preview);
      sKeys.put("layout/item_picture_select_0", R.layout.item_picture_select);
      sKeys.put("layout/item_pk_contri_0", R.layout.item_pk_contri);
      sKeys.put("layout/item_recharge_0", R.layout.item_recharge);
      sKeys.put("layout/item_recommend_0", R.layout.item_recommend);
      sKeys.put("layout/item_recycle_message_0", R.layout.item_recycle_message);
      sKeys.put("layout/item_recycle_message_vipshort_0", R.layout.item_recycle_message_vipshort);
      sKeys.put("layout/item_red_packet_member_0", R.layout.item_red_packet_member);
      sKeys.put("layout/item_red_packet_rank_0", R.layout.item_red_packet_rank);
      sKeys.put("layout/item_room_function_0", R.layout.item_room_function);
      sKeys.put("layout/item_room_manager_0", R.layout.item_room_manager);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_anchor_0", R.layout.item_search_anchor);
      sKeys.put("layout/item_select_gift_room_0", R.layout.item_select_gift_room);
      sKeys.put("layout/item_select_gift_room_2_0", R.layout.item_select_gift_room_2);
      sKeys.put("layout/item_setting_manager_0", R.layout.item_setting_manager);
      sKeys.put("layout/item_sticker_template_0", R.layout.item_sticker_template);
      sKeys.put("layout/item_suggest_follow_0", R.layout.item_suggest_follow);
      sKeys.put("layout/item_switch_account_0", R.layout.item_switch_account);
      sKeys.put("layout/item_switch_send_0", R.layout.item_switch_send);
      sKeys.put("layout/item_task_acitve_0", R.layout.item_task_acitve);
      sKeys.put("layout/item_task_sign_0", R.layout.item_task_sign);
      sKeys.put("layout/item_text_image_0", R.layout.item_text_image);
      sKeys.put("layout/item_theme_selector_0", R.layout.item_theme_selector);
      sKeys.put("layout/item_upper_wheat_0", R.layout.item_upper_wheat);
      sKeys.put("layout/item_upper_wheat_voice_0", R.layout.item_upper_wheat_voice);
      sKeys.put("layout/item_user_login_info_0", R.layout.item_user_login_info);
      sKeys.put("layout/item_video_anchor_view_0", R.layout.item_video_anchor_view);
      sKeys.put("layout/item_vip_seat_0", R.layout.item_vip_seat);
      sKeys.put("layout/item_vip_user_0", R.layout.item_vip_user);
      sKeys.put("layout/item_voice_anchor_list_0", R.layout.item_voice_anchor_list);
      sKeys.put("layout/item_voice_room_0", R.layout.item_voice_room);
      sKeys.put("layout/item_voice_room_game_0", R.layout.item_voice_room_game);
      sKeys.put("layout/item_voice_star_anchor_0", R.layout.item_voice_star_anchor);
      sKeys.put("layout/layout_account_logout_0", R.layout.layout_account_logout);
      sKeys.put("layout/layout_ad_item_0", R.layout.layout_ad_item);
      sKeys.put("layout/layout_banner_room_act_0", R.layout.layout_banner_room_act);
      sKeys.put("layout/layout_banner_room_act_voice_0", R.layout.layout_banner_room_act_voice);
      sKeys.put("layout/layout_gift_room_more_setting_0", R.layout.layout_gift_room_more_setting);
      sKeys.put("layout/layout_guard_add_0", R.layout.layout_guard_add);
      sKeys.put("layout/layout_guard_star_0", R.layout.layout_guard_star);
      sKeys.put("layout/layout_guard_user_0", R.layout.layout_guard_user);
      sKeys.put("layout/layout_input_0", R.layout.layout_input);
      sKeys.put("layout/layout_login_agree_0", R.layout.layout_login_agree);
      sKeys.put("layout/layout_system_message_0", R.layout.layout_system_message);
      sKeys.put("layout/layout_vs_web_0", R.layout.layout_vs_web);
      sKeys.put("layout/layout_webview_0", R.layout.layout_webview);
      sKeys.put("layout/live_broadcast_fragment_0", R.layout.live_broadcast_fragment);
      sKeys.put("layout/location_list_fragment_0", R.layout.location_list_fragment);
      // The three login_module_layout tags all map to one id, so getLayoutId cannot tell which
      // resource-folder version a view came from. Only createBindingsGroup5 tells them apart.
      sKeys.put("layout/login_module_layout_0", R.layout.login_module_layout);
      // The layout-zh-rTW prefix names the resource folder with language and region qualifiers. It
      // must equal the string checked for code 223.
      sKeys.put("layout-zh-rTW/login_module_layout_0", R.layout.login_module_layout);
      // Likewise, the layout-en key, for the folder with only a language qualifier, must equal the
      // third tag accepted for code 223.
      sKeys.put("layout-en/login_module_layout_0", R.layout.login_module_layout);
      sKeys.put("layout/lottery_center_item_0", R.layout.lottery_center_item);
      sKeys.put("layout/lottery_record_item_0", R.layout.lottery_record_item);
      sKeys.put("layout/lottery_rst_fragment_0", R.layout.lottery_rst_fragment);
      sKeys.put("layout/main_fragment_0", R.layout.main_fragment);
      sKeys.put("layout/me_fans_activity_0", R.layout.me_fans_activity);
      sKeys.put("layout/me_follow_activity_0", R.layout.me_follow_activity);
      sKeys.put("layout/me_follow_list_item_0", R.layout.me_follow_list_item);
      sKeys.put("layout/me_guard_list_item_0", R.layout.me_guard_list_item);
      sKeys.put("layout/mounts_df_0", R.layout.mounts_df);
      sKeys.put("layout/multiplay_list_fragment_0", R.layout.multiplay_list_fragment);
      sKeys.put("layout/package_viewpager_0", R.layout.package_viewpager);
      sKeys.put("layout/phone_bind_fragment_0", R.layout.phone_bind_fragment);
      sKeys.put("layout/pk_follow_anchor_item_layout_0", R.layout.pk_follow_anchor_item_layout);
      sKeys.put("layout/pk_follow_anchor_layout_0", R.layout.pk_follow_anchor_layout);
      sKeys.put("layout/pk_punish_0", R.layout.pk_punish);
      sKeys.put("layout/pk_success_0", R.layout.pk_success);
      sKeys.put("layout/pk_user_contribution_activity_0", R.layout.pk_user_contribution_activity);
      sKeys.put("layout/public_anchor_preview_view_0", R.layout.public_anchor_preview_view);
      sKeys.put("layout/rank_slide_item_0", R.layout.rank_slide_item);
      sKeys.put("layout/recharge_lottery_fragment_0", R.layout.recharge_lottery_fragment);
      sKeys.put("layout/room_card_df_0", R.layout.room_card_df);
      sKeys.put("layout/room_input_chat_0", R.layout.room_input_chat);
      sKeys.put("layout/room_task_item_layout_0", R.layout.room_task_item_layout);
      sKeys.put("layout/room_task_item_sign_0", R.layout.room_task_item_sign);
      sKeys.put("layout/room_task_item_title_0", R.layout.room_task_item_title);
      sKeys.put("layout/rv_guest_layout_0", R.layout.rv_guest_layout);
      sKeys.put("layout/same_item_list_0", R.layout.same_item_list);
      sKeys.put("layout/same_list_fragment_0", R.layout.same_list_fragment);
      sKeys.put("layout/select_chat_item_list_0", R.layout.select_chat_item_list);
      sKeys.put("layout/send_gift_lottery_fragment_0", R.layout.send_gift_lottery_fragment);
      sKeys.put("layout/svga_anim_fragment_0", R.layout.svga_anim_fragment);
      sKeys.put("layout/svga_anim_fragment_video_chat_0", R.layout.svga_anim_fragment_video_chat);
      sKeys.put("layout/user_card_df_0", R.layout.user_card_df);
      sKeys.put("layout/user_center_activity_0", R.layout.user_center_activity);
      sKeys.put("layout/user_detail_fragment_0", R.layout.user_detail_fragment);
      sKeys.put("layout/video_fragment_0", R.layout.video_fragment);
      sKeys.put("layout/view_home_barrage_control_0", R.layout.view_home_barrage_control);
      sKeys.put("layout/view_modify_sex_information_0", R.layout.view_modify_sex_information);
      sKeys.put("layout/view_red_active_input_0", R.layout.view_red_active_input);
      sKeys.put("layout/view_room_gift_panel_0", R.layout.view_room_gift_panel);
      sKeys.put("layout/view_search_no_result_0", R.layout.view_search_no_result);
      sKeys.put("layout/view_supertube_kit_0", R.layout.view_supertube_kit);
      sKeys.put("layout/vip_df_0", R.layout.vip_df);
      sKeys.put("layout/voice_empty_0", R.layout.voice_empty);
      sKeys.put("layout/voice_list_fragment_0", R.layout.voice_list_fragment);
      sKeys.put("layout/voice_password_verfy_0", R.layout.voice_password_verfy);
      sKeys.put("layout/voice_pw_view_0", R.layout.voice_pw_view);
      sKeys.put("layout/voice_talk_0", R.layout.voice_talk);
      sKeys.put("layout/waist_hot_anchor_fragment_0", R.layout.waist_hot_anchor_fragment);
      sKeys.put("layout/wanfeng_hot_anchor_fragment_0", R.layout.wanfeng_hot_anchor_fragment);
      sKeys.put("layout/watch_end_fragment_0", R.layout.watch_end_fragment);
      // Last of the 277 entries; it corresponds to code 275 in layoutCodes.
      sKeys.put("layout/water_hot_anchor_fragment_0", R.layout.water_hot_anchor_fragment);
    }
  }
}
