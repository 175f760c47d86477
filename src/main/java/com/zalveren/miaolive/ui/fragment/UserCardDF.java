/*
 * Builds the action list for one room user from follow, blacklist and listener state at the moment
 * the card opens. Each tap is routed by the item's label rather than its position, because the
 * list length varies. Follow changes go through AutoFollowDF and block changes through
 * BlacklistManager. Mention and gift go to the listener, which also hears when the card closes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.listener.UserCardListener;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.manager.BlacklistManager;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A room user's card: name, ID and level; follow or unfollow him, mention him in the chat, send him a gift (the
 * room hears these two through its user card listener), or block his messages.
 */
public class UserCardDF extends BaseDialogFragment {
    /**
     * The labels double as switch keys, so each must stay distinct.
     */
    private static final String FOLLOW = "关注";
    private static final String UNFOLLOW = "取消关注";
    private static final String AT = "@TA";
    private static final String GIFT = "送礼";
    private static final String BLOCK = "拉黑";
    private static final String UNBLOCK = "取消拉黑";
    /**
     * Null when the idx is in neither the room nor the passed list; the card then shows only the
     * ID and drops mention and gift.
     */
    private RoomUser user;
    private int idx;
    private UserCardListener listener;

    public static UserCardDF newInstance(Room room, int idx, boolean fromSeat, List<RoomUser> roomUsers) {
        UserCardDF fragment = new UserCardDF();
        fragment.idx = idx;
        fragment.user = room.findRoomUserById(idx);
        // Only the first list match is taken, and only when the room lookup found nothing.
        for (RoomUser roomUser : roomUsers) {
            if (fragment.user == null && roomUser.getIdx() == idx) {
                fragment.user = roomUser;
            }
        }
        return fragment;
    }

    public void setListener(UserCardListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle((user != null ? user.getNickname() + "（Lv." + user.getLevel() + "）" : "") + " ID " + idx);
        // The user's own card gets a plain message and no actions.
        if (idx == User.get().getIdx()) {
            return builder.setMessage("这是你自己").create();
        }
        List<String> items = new ArrayList<>();
        items.add(AnchorManager.getInstance().isFollowed(idx) ? UNFOLLOW : FOLLOW);
        // Mention and gift need both the user object and the listener, so their cases below always
        // find both set.
        if (user != null && listener != null) {
            items.add(AT);
            items.add(GIFT);
        }
        items.add(BlacklistManager.getInstance().isBlocked(idx) ? UNBLOCK : BLOCK);
        // Example: with the user unfollowed, not blocked, and user and listener present, the list
        // is [关注, @TA, 送礼, 拉黑]. Tapping row 3 reaches default and blocks. Without a listener, the
        // same label sits at row 1.
        return builder.setItems(items.toArray(new String[0]), (dialog, which) -> {
            switch (items.get(which)) {
                case FOLLOW:
                case UNFOLLOW:
                    // True means follow: the item read 关注 because the user was not followed yet.
                    AutoFollowDF.follow(this, idx, FOLLOW.equals(items.get(which)));
                    break;
                case AT:
                    listener.onUserChosen(user);
                    listener.atRoomUser(user);
                    break;
                case GIFT:
                    listener.selectUserAndClose(user);
                    listener.giftToUser(user);
                    break;
                default:
                    // True means block: the item read 拉黑 because the user was not blocked yet.
                    BlacklistManager.getInstance().setBlocked(idx, BLOCK.equals(items.get(which)));
                    break;
            }
        }).create();
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, including after an item tap has done its action.
        if (listener != null) {
            listener.onCardDismiss();
        }
    }
}
