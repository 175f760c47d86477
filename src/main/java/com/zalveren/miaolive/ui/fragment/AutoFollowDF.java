/*
 * Asks the viewer to follow an anchor whose id and nickname the factory stores in the arguments.
 * The positive button calls the shared follow helper, which PokeAnchorDF also uses. The helper
 * sends the request and handles the server's answer on the main thread: it records the answer in
 * AnchorManager and shows a toast. Failures go to FollowErrorHandler.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.live.FollowErrorHandler;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;

/**
 * Offers to follow the anchor the viewer has been watching.
 */
public class AutoFollowDF extends BaseDialogFragment {

    public static AutoFollowDF newInstance(RoomUser anchor) {
        AutoFollowDF fragment = new AutoFollowDF();
        Bundle args = new Bundle();
        args.putInt("anchorIdx", anchor.getIdx());
        args.putString("nickname", anchor.getNickname());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Follows the anchor (or, with follow false, stops following him) and records it, so the room
     * stops asking; a refused request shows the follow error.
     */
    static void follow(Fragment owner, int anchorIdx, boolean follow) {
        // The boolean is sent as 1 or 0. RxLife.toMain delivers the result on the main thread and
        // ties the subscription to the owner's activity lifecycle.
        LiveApi.setFollowing(anchorIdx, follow ? 1 : 0)
                .to(RxLife.toMain(owner.requireActivity()))
                .subscribe(result -> {
                    // The stored state comes from the server's result, not from the request. Only
                    // a result of 1 counts as followed. For example, a follow request answered
                    // with 0 is recorded as not followed and shows the unfollow toast.
                    AnchorManager.getInstance().setFollowed(anchorIdx, result == 1);
                    ToastUtils.showToast(result == 1 ? "关注成功" : "已取消关注");
                }, FollowErrorHandler.instance);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage("喜欢 " + args.getString("nickname") + " 的直播吗？关注一下吧")
                .setPositiveButton("关注", (dialog, which) -> follow(this, args.getInt("anchorIdx"), true))
                .setNegativeButton("以后再说", null)
                .create();
    }
}
