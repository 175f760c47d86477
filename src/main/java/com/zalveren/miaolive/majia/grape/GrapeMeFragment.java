/*
 * Shows the user's profile page. onCreateView inflates the bound layout, builds a four-column menu
 * and album strip, then requests the user center profile, whose callback fills the VIP, title and
 * badge views and may rebuild the menu. The menu is one list refilled in place from teen mode,
 * vipDay, isAnchor and User flags, then redrawn by the adapter. Each time the page is shown again
 * it re-reads the cached User, re-fetches the profile and loads up to three guard avatars. Teen
 * mode changes arrive through the Function1 callback registered in onViewCreated and removed in
 * onDestroyView.
 */
package com.zalveren.miaolive.majia.grape;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.tg.base.utils.VipUtils;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.tg.grape.GrapeModuleMeFragment;
import com.tg.grape.databinding.GrapeModuleMeFragmentBinding;
import com.zalveren.hz.paopao8.R;
import com.zalveren.kid.teen.TeenModeManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.Analytics;
import com.zalveren.miaolive.db.MessageDatabase;
import com.zalveren.miaolive.manager.AlbumManager;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.manager.GameCenterManager;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.MeFragmentAdapter;
import com.zalveren.miaolive.ui.fansgroup.FansGuardActivity;
import com.zalveren.miaolive.ui.fragment.ImageDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.util.CollectionUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LinkTracker;
import com.zalveren.miaolive.util.AccountUtils;
import com.zalveren.miaolive.util.MmkvStore;
import com.zalveren.miaolive.util.NumberFormatUtils;
import com.zalveren.miaolive.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 我的页面 */
public class GrapeMeFragment extends GrapeModuleMeFragment
        implements View.OnClickListener, Function1<Boolean, kotlin.Unit> {

    /**
     * Created once in initMenu and null until then, so refreshMenu and the profile callback check
     * it before notifying.
     */
    private MeFragmentAdapter menuAdapter;
    /**
     * Handed to the adapter by reference; buildMenuItems clears and refills this same list, so the
     * adapter shows the change only after notifyDataSetChanged.
     */
    private ArrayList<MeItem> menuItems = new ArrayList<>();

    /**
     * Counts of 100000 or more are divided down to ten-thousands before formatting: 123456 passes
     * 12, because integer division drops the rest. 99999 stays as the text "99999".
     */
    private String formatNumber(int number) {
        if (number >= 100000) return NumberFormatUtils.formatTenThousands(number / 10000);
        return String.valueOf(number);
    }

    private void loadGuards(int userId) {
        // Fetches the ward list and fills the guard avatars in order. Extra entries are ignored,
        // and with fewer entries the remaining avatars keep their previous image. guardAvatars
        // must already be set by initMenu.
        addDisposable(
                LiveApi.getMyWardList(userId)
                        .doFinally(() -> {
                            for (int i = 0; i < guardAvatars.length; i++) {
                                AnimationSet anim = createGuardAnimation();
                                // Offsets count down as the index rises: with three avatars they
                                // are 300, 200 and 100 ms, so the last avatar moves first.
                                anim.setStartOffset((guardAvatars.length - i) * 100);
                                guardAvatars[i].startAnimation(anim);
                            }
                        })
                        .to(RxLife.toMain(this))
                        .subscribe(
                                guards -> {
                                    for (int i = 0; i < guards.size(); i++) {
                                        if (i < guardAvatars.length) {
                                            guardAvatars[i].setImage(guards.get(i).getSmallPic());
                                        }
                                    }
                                }));
    }

    /**
     * Latest user center profile. It is null until the first response, and while it is null the
     * live room manager item opens the native manager screen.
     */
    private UserInfo userInfo;
    /**
     * Set only by the profile callback; it switches the label of menu item 6.
     */
    private boolean isAnchor;
    /**
     * Day count from the profile; the member item shows it only when it is between 1 and 7.
     */
    private int vipDay;
    private GrapeModuleMeFragmentBinding binding;
    /**
     * The three guard image views, filled by initMenu in display order.
     */
    private CircleImageView[] guardAvatars;

    /**
     * Does nothing before initMenu has created the adapter.
     */
    private void refreshMenu() {
        if (menuAdapter != null) {
            buildMenuItems();
            menuAdapter.notifyDataSetChanged();
        }
    }

    private void addHeadPhotos() {
        // Each album photo becomes a 66dp-wide, full-height view with a 2dp margin on every side.
        // Views are appended to the strip, not replaced, and an empty list adds nothing.
        List<String> photoList = AlbumManager.getInstance().getPhotoList();
        int padding = DensityUtil.dp(2.0F);
        for (int i = 0; i < photoList.size(); i++) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(DensityUtil.dp(66.0F), LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(padding, padding, padding, padding);
            PhotoView photoView = new PhotoView(getContext());
            photoView.setImage(photoList.get(i));
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoView.setLayoutParams(params);
            binding.layoutPhotos.addView(photoView);
        }
    }

    private void checkUnreadMessages() {
        List<MessageInfo> messageList = MessageDatabase.getInstance(AppHolder.getInstance()).getMessages();
        for (MessageInfo message : messageList) {
            if (message.getContentType() == 10 && message.getUnRead() == 1) {
                break;
            }
        }
    }

    private void initMenu() {
        // This fixed order is the order loadGuards uses when it fills avatars by list index.
        guardAvatars = new CircleImageView[]{binding.ivGuard1, binding.ivGuard2, binding.ivGuard3};

        // Four items per row; nested scrolling is switched off for this grid.
        binding.rvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        buildMenuItems();
        addHeadPhotos();
        menuAdapter = new MeFragmentAdapter(menuItems);
        binding.rvMenu.setAdapter(menuAdapter);
        binding.rvMenu.setNestedScrollingEnabled(false);
        // Each type code here matches the code given to the item in buildMenuItems; unknown codes
        // do nothing.
        menuAdapter.setOnItemClickListener(
                (adapter, view, clickItem, position) -> {
                    switch (clickItem.getType()) {
                        case 8:
                            startActivity(new Intent(getActivity(), SettingActivity.class));
                            break;
                        case 1:
                            Intent levelIntent = new Intent(getActivity(), WebActivity.class);
                            levelIntent.putExtra("web_type", "web_level");
                            startActivity(levelIntent);
                            break;
                        case 3:
                            WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                            break;
                        case 10:
                            // A lottery state of 1 shows a disabled toast instead of opening the
                            // manager.
                            if (User.get().getLotState() == 1) {
                                ToastUtils.showToast(getString(R.string.lottery_disable));
                            } else {
                                startActivity(new Intent(getActivity(), MyLotteryManagerActivity.class));
                            }
                            break;
                        case 4:
                            LinkTracker.open(getActivity(), UrlBuilder.buildUrl("/signApplyNew/index.aspx"));
                            break;
                        case 5:
                            // Besides opening the game center, this records a click event and
                            // stores false under "show_game_event".
                            MobclickAgent.onEvent(getActivity(), "personal_gameCenter_click");
                            MmkvStore.putBoolean("show_game_event", false);
                            GameCenterManager.openGameCenter(getActivity());
                            break;
                        case 7:
                            WebActivity.startIntent(getActivity(),
                                    "http://cs.service.example/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0");
                            break;
                        case 6:
                            // Users with a star level above 0 or a signing flag of 1 get the web
                            // room manager. Everyone else gets the native screen, including when
                            // no profile has loaded yet.
                            if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("web_type", "live_room_manage");
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(getActivity(), LiveRoomManagerActivity.class));
                            }
                            break;
                        case 14:
                            // Tourists are sent to the account binding dialog; the return leaves
                            // the click listener without opening the guard screen.
                            if (User.get().isTourist()) {
                                TouristBindDialogFragment.showDialog(getActivity(), false);
                                return;
                            }
                            startActivity(new Intent(getActivity(), FansGuardActivity.class));
                            break;
                        default:
                            break;
                    }
                });
    }

    private void buildMenuItems() {
        // Cleared first so each call rebuilds the list from scratch rather than appending.
        menuItems.clear();
        // In teen mode only the settings item is added, so the grid holds a single entry.
        if (!TeenModeManager.isTeenMode()) {
            MeItem item = new MeItem(getString(R.string.member_privilege), R.drawable.icon_me_member_privilege, 1);
            // Outside 1 to 7, for example 0 or 30, the item is added with no days set.
            if (vipDay >= 1 && vipDay <= 7) item.setVipDay(vipDay);
            menuItems.add(item);
            menuItems.add(new MeItem(getString(R.string.fans_group_guard), R.drawable.icon_me_guard_small, 14));
            menuItems.add(new MeItem(getString(R.string.my_level), R.drawable.icon_me_my_level, 3));
            menuItems.add(new MeItem(getString(R.string.join_miaolive), R.drawable.icon_me_join_miaolive, 4));
            if (GameCenterManager.isGameCenterEnabled()) {
                menuItems.add(new MeItem(getString(R.string.game_center), R.drawable.icon_me_game, 5));
            }
            // The label depends on isAnchor, which is only known after the profile loads; that is
            // why the profile callback rebuilds the list.
            menuItems.add(new MeItem(isAnchor ? getString(R.string.anchor_live_room_manager) : getString(R.string.live_room_manager), R.drawable.icon_me_live_manager, 6));
            if (User.get().getLotPrivilege() != 0) {
                menuItems.add(new MeItem(getString(R.string.tv_lottery_manager), R.drawable.icon_me_lottery, 10));
            }
            // The feedback item appears only when AccountUtils reports no login.
            if (!AccountUtils.isLoggedIn()) {
                menuItems.add(new MeItem(getString(R.string.opinion), R.drawable.icon_me_suggest, 7));
            }
        }
        // Settings is appended last, in every mode.
        menuItems.add(new MeItem(getString(R.string.setting), R.drawable.icon_me_setting, 8));
    }

    private boolean isTourist() {
        return User.get().isTourist();
    }

    private void updateUserInfo(User user) {
        if (user == null) return;
        // A follow count of 0 from AnchorManager is treated as unknown and falls back to the
        // user's own number. For example, 0 and 42 gives 42, while 15 and 42 gives 15.
        int followNum = AnchorManager.getInstance().getFollowCount() == 0 ? user.getFollowNum() : AnchorManager.getInstance().getFollowCount();
        binding.tvFollowNum.setTextNum(formatNumber(followNum));
        // Fans come from the shared User instance rather than the passed user, and they are not
        // shortened by formatNumber.
        binding.tvFansNum.setTextNum(String.valueOf(User.get().getFansNum()));
        binding.userLevelView.initLevelRes(user.getLevel(), user.getGradeLevel());
        binding.tvCash.setText(getString(R.string.user_cash_num, user.getCash()));
        // The big picture is loaded only when the photo string has text; otherwise the head view
        // keeps what it had.
        if (CollectionUtils.hasText(user.getPhoto())) {
            binding.ivHead.setImage(user.getBigPic());
        }
        binding.tvIdx.setText(String.valueOf(user.getIdx()));
        binding.tvNickname.setText(user.getNickname());
        String sign = user.getSign();
        // An empty or null signature shows the default sign text.
        binding.tvSign.setText(TextUtils.isEmpty(sign) ? getString(R.string.default_sign) : sign);
    }

    private void setMinorModeVisibility(boolean isMinor) {
        if (isMinor) {
            binding.teenHiddenView1.setVisibility(View.GONE);
            binding.teenHiddenView2.setVisibility(View.GONE);
            binding.teenHiddenView3.setVisibility(View.GONE);
            binding.teenHiddenView4.setVisibility(View.GONE);
        } else {
            binding.teenHiddenView1.setVisibility(View.VISIBLE);
            binding.teenHiddenView2.setVisibility(View.VISIBLE);
            binding.teenHiddenView3.setVisibility(View.VISIBLE);
            binding.teenHiddenView4.setVisibility(View.VISIBLE);
        }
    }

    private void applyVipDay(int vipDayCount) {
        // A detached fragment leaves vipDay and the menu unchanged; the menu shows the badge only
        // for 1 to 7 days.
        if (getActivity() == null) return;
        this.vipDay = vipDayCount;
        buildMenuItems();
        if (menuAdapter != null) menuAdapter.notifyDataSetChanged();
    }

    public AnimationSet createGuardAnimation() {
        // Passing true shares one interpolator, so the overshoot set below applies to both the
        // fade and the slide.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        // X moves from -5 times the view's own width to 0, and Y does not move.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -5,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        // A tension of 2 makes the slide pass its end point and settle back.
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(2f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(overshootInterpolator);
        // Keeps the final faded-in position after the animation ends instead of snapping back.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    public void loadUserProfile(int userId) {
        // Requests the user center profile and applies it on the main thread through RxLife, tied
        // to this fragment's lifecycle.
        addDisposable(
                LiveApi.getUserCenter()
                        .to(RxLife.toMain(this))
                        .subscribe(
                                profile -> {
                                    // Stored for the live room manager menu click.
                                    userInfo = profile;
                                    boolean isPotential = profile.getUserOther().isFirstPayState();
                                    if (isPotential) {
                                        binding.ivFirstPay.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.ivFirstPay.setVisibility(View.GONE);
                                    }
                                    // Without VIP info the whole VIP block is hidden.
                                    if (profile.getVipInfo() != null) {
                                        binding.tvVipName.setText("皇冠贵族：" + VipUtils.getVipName(profile.getVipInfo().getVipLevel()));
                                        binding.tvVipContent.setText(profile.getVipInfo().getContent());
                                        binding.layoutVipInfo.setVisibility(View.VISIBLE);
                                        binding.layoutVipInfo.setBackgroundResource(VipUtils.getVipBackground(profile.getVipInfo().getVipLevel()));
                                    } else {
                                        binding.layoutVipInfo.setVisibility(View.GONE);
                                    }
                                    // The expiration value is passed as a day count; applyVipDay
                                    // rebuilds the menu so the badge updates.
                                    applyVipDay(profile.getUserOther().getVipExpirationDate());
                                    boolean isSignedAnchor = profile.getUserOther().getIsSign() == 1;
                                    // Stores the signing state on the shared User.
                                    User.get().setSignAnchor(isSignedAnchor);
                                    // The short-id badge shows only below 10000: idx 9999 shows
                                    // it, and 10000 hides it.
                                    binding.shortIdxBadge.setVisibility(User.get().getIdx() >= 10000 ? View.GONE : View.VISIBLE);
                                    binding.anchorLevelView.initLevelRes(profile.getUserOther().getAnchorLevel());
                                    if (isSignedAnchor) {
                                        binding.ivUserTitle.setImageResource(R.drawable.icon_signed);
                                    } else if (profile.getUserOther().getStarLevel() > 0 || profile.getUserOther().getIsSign() == 1) {
                                        binding.ivUserTitle.setImageResource(R.drawable.dialog_auth);
                                        isAnchor = true;
                                        buildMenuItems();
                                        if (menuAdapter != null) menuAdapter.notifyDataSetChanged();
                                    } else {
                                        binding.ivUserTitle.setImageResource(R.drawable.icon_card_usertitle);
                                        binding.tvUserLabel.setTextColor(Color.parseColor("#FF9000"));
                                        // For ordinary users an empty label hides both the title
                                        // icon and the label.
                                        if (TextUtils.isEmpty(profile.getUserLabel())) {
                                            binding.ivUserTitle.setVisibility(View.GONE);
                                            binding.tvUserLabel.setVisibility(View.GONE);
                                        }
                                    }
                                    // Runs after the branches above, so for these two levels the
                                    // icon and label colour chosen earlier are replaced.
                                    if (User.get().getLevel() == 130 || User.get().getLevel() == 36) {
                                        binding.ivUserTitle.setImageResource(R.drawable.icon_card_official);
                                        binding.tvUserLabel.setTextColor(Color.parseColor("#1bc899"));
                                    }
                                    // The label text is set last in every branch, even when it is
                                    // empty.
                                    binding.tvUserLabel.setText(profile.getUserLabel());
                                }));
    }

    @Override
    public kotlin.Unit invoke(Boolean isMinor) {
        if (getActivity() != null) {
            setMinorModeVisibility(isMinor);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Teen mode blocks every header click handled here with a toast.
        if (TeenModeManager.isTeenMode()) {
            ToastUtils.showToast("青少年模式暂不支持该功能哦");
            return;
        }
        switch (view.getId()) {
            case R.id.user_head:
                User user = User.get();
                // Stops when no shared user is available.
                if (user == null) return;
                ImageDialogFragment imageDialogFragment = new ImageDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image", user.getPhoto());
                imageDialogFragment.setArguments(bundle);
                imageDialogFragment.show(getChildFragmentManager(), "ImageDialogFragment");
                break;
            case R.id.layout_user_idx:
                String idx = String.valueOf(User.get().getIdx());
                // The toast appears only when the copy reports success.
                if (DensityUtil.copyToClipboard(getActivity(), idx)) {
                    ToastUtils.showToastRes(R.string.copy_idx_success);
                }
                break;
            case R.id.tv_user_follow:
                startActivity(new Intent(getActivity(), MeFollowActivity.class));
                break;
            case R.id.tv_user_fans:
                startActivity(new Intent(getActivity(), MeFansActivity.class));
                break;
            case R.id.user_cash_layout:
                // Tourists get the binding dialog instead of the recharge page; the VIP and mount
                // entries use the same gate.
                if (isTourist()) {
                    TouristBindDialogFragment.showDialog(getActivity(), false);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "personal_myMiaocoin_click");
                Analytics.recordMiaocoinClick();
                startActivity(RechargeH5Activity.getIntent(getActivity()));
                break;
            case R.id.user_guard_rank:
                MobclickAgent.onEvent(getActivity(), "personal_myGuard_click");
                Intent guardIntent = new Intent(getActivity(), WebActivity.class);
                // The guard rank is opened as a web page with show type 1.
                guardIntent.putExtra("show_type", 1);
                guardIntent.putExtra("web_type", "web_iron_fans");
                startActivity(guardIntent);
                break;
            case R.id.rl_vip_info:
                if (isTourist()) {
                    TouristBindDialogFragment.showDialog(getActivity(), false);
                    return;
                }
                startActivity(RechargeH5Activity.getIntent(getActivity(), true));
                break;
            case R.id.rl_mount:
                if (isTourist()) {
                    TouristBindDialogFragment.showDialog(getActivity(), false);
                    return;
                }
                WebActivity.startWebViewByWebType(requireActivity(), "web_props_store");
                break;
            case R.id.iv_edit_profile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through data binding and wired to this fragment as click handler, so onClick
        // receives the header taps.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        binding.setClickHandler(this);

        initViews();
        // A screen density of exactly 1.5 limits the nickname to 5 ems; any other density allows
        // 6.
        float screenDensity = DensityUtil.getScreenDensity(getActivity());
        binding.tvNickname.setMaxEms(screenDensity == 1.5 ? 5 : 6);
        // initMenu runs before the profile request so the adapter and guard views exist when
        // callbacks arrive.
        initMenu();
        loadUserProfile(User.get().getIdx());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so teen mode changes stop reaching this
        // fragment once its view is gone.
        TeenModeManager.unregister(this);
    }

    /**
     * A sticky event handled on the main thread. The payload is ignored, and the first-pay badge
     * follows the shared User's potential flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TgHTTPUserCharge userCharge) {
        if (User.get().getIsPotential()) {
            binding.ivFirstPay.setVisibility(View.VISIBLE);
        } else {
            binding.ivFirstPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible; this is the only place the guard list is
        // loaded.
        if (hidden) return;
        User user = User.get();
        if (user == null) return;
        updateUserInfo(user);
        loadUserProfile(user.getIdx());
        loadGuards(user.getIdx());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh; onHiddenChanged covers it when the fragment is
        // shown.
        if (isHidden()) return;
        updateUserInfo(User.get());
        // Rebuilding picks up teen mode, game center, lottery and login changes made while the
        // user was away.
        refreshMenu();
        checkUnreadMessages();
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the current teen mode before registering, so the hidden views are already
        // correct before the first callback.
        setMinorModeVisibility(TeenModeManager.isTeenMode());
        TeenModeManager.register(this);
    }
}
