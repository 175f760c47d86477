/*
 * Turns users' arrivals in a voice room into chat lines. showEnter adds a notice line to the
 * VoiceRoomFragment's chat. showFullEnter inflates a banner from a ViewStub once, shows it for
 * three seconds, and adds the same kind of notice to the RoomViewModel; it forwards that notice to
 * the public message helper only when addChat returns true. Both methods build the line with
 * welcomeChat.
 */
package com.zalveren.miaolive.ui.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.controller.PublicMessageHelper;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Announces users who come into a voice room: a welcome line in the chat, and for a full entrance a
 * banner over the room for a few seconds.
 */
public class RoomEnterHelper {
    /** Chat type of a room notice line. */
    private static final int TYPE_NOTICE = 289;
    /**
     * How long the banner stays up, in milliseconds.
     */
    private static final long FULL_ENTER_MILLIS = 3000;

    private final Activity activity;
    private final RoomViewModel roomViewModel;
    private final VoiceRoomFragment fragment;
    /**
     * Runs on the main looper, so the hide runs on the UI thread. It posts nothing but the banner
     * hide, which lets removeCallbacksAndMessages(null) clear it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Inflated lazily and kept; null until the first full entrance with a usable stub.
     */
    private TextView fullEnterView;

    public RoomEnterHelper(Activity activity, RoomViewModel roomViewModel, VoiceRoomFragment fragment) {
        this.activity = activity;
        this.roomViewModel = roomViewModel;
        this.fragment = fragment;
    }

    /** data is the RoomUser who came in; anything else is ignored. */
    public void showEnter(Object data) {
        if (data instanceof RoomUser) {
            fragment.addChatMessage(welcomeChat((RoomUser) data));
        }
    }

    public void showFullEnter(ViewStub stub, RoomUser user, PublicMessageHelper messageHelper) {
        if (user == null) {
            return;
        }
        // An inflated stub no longer has a parent, so this check keeps it from being inflated
        // twice. A new helper given a stub that is already inflated gets no banner.
        if (fullEnterView == null && stub != null && stub.getParent() != null) {
            fullEnterView = (TextView) stub.inflate();
        }
        if (fullEnterView != null) {
            fullEnterView.setText(activity.getString(R.string.room_full_enter, user.getNickname()));
            fullEnterView.setVisibility(View.VISIBLE);
            // Drops the pending hide from an earlier arrival, so each arrival gets the full three
            // seconds. Arrivals at 0 s and 2 s hide the banner at 5 s.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> fullEnterView.setVisibility(View.GONE), FULL_ENTER_MILLIS);
        }
        Chat chat = welcomeChat(user);
        // The message helper gets the line only when addChat returns true and the helper is
        // non-null.
        if (roomViewModel.addChat(chat) && messageHelper != null) {
            messageHelper.addChat(chat);
        }
    }

    private Chat welcomeChat(RoomUser user) {
        Chat chat = new Chat();
        // Marks the line as a room notice.
        chat.setType(TYPE_NOTICE);
        chat.setContent(activity.getString(R.string.room_user_enter, user.getNickname()));
        return chat;
    }
}
