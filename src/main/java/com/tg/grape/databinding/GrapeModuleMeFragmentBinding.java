/*
 * Holds the profile page's views, found once by id in the constructor, and hands nine profile
 * entries to one click listener; five of those are looked up only when the listener is set and are
 * not kept as fields.
 */
package com.tg.grape.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.CircleImageView;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.databinding.BaseBinding;
import com.zalveren.miaolive.ui.view.LevelView;
import com.zalveren.miaolive.ui.view.NumTextView;

/**
 * Binding of grape_module_me_fragment: the user's head, names, numbers, levels, VIP block and
 * guards, the photo strip and the menu grid; the teen-hidden views; the entries that go to the
 * click handler.
 */
public class GrapeModuleMeFragmentBinding extends BaseBinding {
    /**
     * A CircleImageView, so the head picture is clipped to a circle.
     */
    public final CircleImageView ivHead;
    public final TextView tvNickname;
    public final TextView tvIdx;
    public final View shortIdxBadge;
    public final TextView tvSign;
    public final ImageView ivUserTitle;
    public final TextView tvUserLabel;
    public final LevelView userLevelView;
    public final LevelView anchorLevelView;
    public final NumTextView tvFollowNum;
    public final NumTextView tvFansNum;
    public final TextView tvCash;
    public final View ivFirstPay;
    public final View layoutVipInfo;
    public final TextView tvVipName;
    public final TextView tvVipContent;
    /**
     * Three round slots for guard pictures.
     */
    public final CircleImageView ivGuard1;
    public final CircleImageView ivGuard2;
    public final CircleImageView ivGuard3;
    public final LinearLayout layoutPhotos;
    public final RecyclerView rvMenu;
    public final View teenHiddenView1;
    public final View teenHiddenView2;
    public final View teenHiddenView3;
    public final View teenHiddenView4;

    /**
     * Several field names differ from their ids: user_head is ivHead, tv_user_follow is
     * tvFollowNum, tv_user_fans is tvFansNum and rl_vip_info is layoutVipInfo. An id missing from
     * the layout leaves its field null.
     */
    public GrapeModuleMeFragmentBinding(View root) {
        super(root);
        ivHead = root.findViewById(R.id.user_head);
        tvNickname = root.findViewById(R.id.tv_nickname);
        tvIdx = root.findViewById(R.id.tv_idx);
        shortIdxBadge = root.findViewById(R.id.short_idx_badge);
        tvSign = root.findViewById(R.id.tv_sign);
        ivUserTitle = root.findViewById(R.id.iv_user_title);
        tvUserLabel = root.findViewById(R.id.tv_user_label);
        userLevelView = root.findViewById(R.id.user_level_view);
        anchorLevelView = root.findViewById(R.id.anchor_level_view);
        tvFollowNum = root.findViewById(R.id.tv_user_follow);
        tvFansNum = root.findViewById(R.id.tv_user_fans);
        tvCash = root.findViewById(R.id.tv_cash);
        ivFirstPay = root.findViewById(R.id.iv_first_pay);
        // Kept both as a field and in the click list of setClickHandler.
        layoutVipInfo = root.findViewById(R.id.rl_vip_info);
        tvVipName = root.findViewById(R.id.tv_vip_name);
        tvVipContent = root.findViewById(R.id.tv_vip_content);
        ivGuard1 = root.findViewById(R.id.iv_guard1);
        ivGuard2 = root.findViewById(R.id.iv_guard2);
        ivGuard3 = root.findViewById(R.id.iv_guard3);
        layoutPhotos = root.findViewById(R.id.layout_photos);
        rvMenu = root.findViewById(R.id.rv_menu);
        teenHiddenView1 = root.findViewById(R.id.teen_hidden_view1);
        teenHiddenView2 = root.findViewById(R.id.teen_hidden_view2);
        teenHiddenView3 = root.findViewById(R.id.teen_hidden_view3);
        teenHiddenView4 = root.findViewById(R.id.teen_hidden_view4);
    }

    /**
     * The list covers the head, the idx row, the follow and fans counts, the cash row, the guard
     * rank, the VIP block, the mount row and the edit-profile button; to make another entry
     * clickable, append its view here.
     */
    public void setClickHandler(View.OnClickListener listener) {
        View root = getRoot();
        setOnClick(listener, ivHead, root.findViewById(R.id.layout_user_idx), tvFollowNum, tvFansNum,
                root.findViewById(R.id.user_cash_layout), root.findViewById(R.id.user_guard_rank), layoutVipInfo,
                root.findViewById(R.id.rl_mount), root.findViewById(R.id.iv_edit_profile));
    }
}
