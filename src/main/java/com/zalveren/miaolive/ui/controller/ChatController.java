package com.zalveren.miaolive.ui.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.EmojiManager;
import com.zalveren.miaolive.manager.FreeShotManager;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AccountUtils2;
import com.zalveren.struct.StringPacket;

import java.util.List;

/**
 * The room's chat input: sends what is typed (to everyone, or to an @-mentioned user) as a room chat
 * line, or a line of the channel it is typed for, and the expressions picked.
 */
public class ChatController {
    /** Client → server chat line: int toIdx (0 = everyone), Str(text, 512). */
    public static final int MSG_CHAT = 20007;
    /** Client → server line of the voice rooms' place (1) or world (2) channel: int channel, Str(text, 512). */
    public static final int MSG_CHANNEL_CHAT = 31006;
    /** Client → server expression: the Emoji record. */
    public static final int MSG_EMOJI = 20910;

    /**
     * Told when the controller itself moves to another channel.
     */
    public interface OnChannelChangeListener {
        void onChannelChanged(int channel);
    }

    private AtEditText inputEdit;
    private View topLineButton;
    private RoomUser atUser;
    private int channel;
    private OnChannelChangeListener onChannelChangeListener;

    public ChatController(RoomViewModel roomViewModel) {
    }

    /**
     * inputPanel holds the edit box (R.id.edit_input) and, where the layout has them, the send button
     * (R.id.btn_send), the top-line button (R.id.iv_top_line) and the expression button (R.id.iv_emoji).
     */
    public void init(Activity activity, View inputPanel, View softInputLayout, TextView transferText) {
        inputEdit = inputPanel.findViewById(R.id.edit_input);
        topLineButton = inputPanel.findViewById(R.id.iv_top_line);
        View emojiButton = inputPanel.findViewById(R.id.iv_emoji);
        if (emojiButton != null) {
            // Loads the expressions now, so that they are known when one is sent or received.
            EmojiManager emojis = EmojiManager.getInstance();
            emojiButton.setOnClickListener(v -> pickEmoji(activity, emojis.getEmojiList()));
        }
        View sendButton = inputPanel.findViewById(R.id.btn_send);
        if (sendButton != null) {
            sendButton.setOnClickListener(v -> {
                if (inputEdit != null) {
                    sendMessage(inputEdit.getText().toString());
                    inputEdit.setText("");
                }
            });
        }
    }

    /** Goes to the @-mentioned user if there is one, else to everyone. */
    public void sendMessage(String text) {
        sendMessage(text, atUser);
        atUser = null;
    }

    /** Empty text sends nothing. */
    public void sendMessage(String text, RoomUser toUser) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (channel == 1 || channel == 2) {
            BaseSocket.getInstance().sendMsg(MSG_CHANNEL_CHAT, channel, new StringPacket(text, 512));
            return;
        }
        BaseSocket.getInstance().sendMsg(MSG_CHAT, toUser == null ? 0 : toUser.getIdx(), new StringPacket(text, 512));
    }

    /** The expressions to pick from; the one picked is sent in the channel the input is for. */
    private void pickEmoji(Activity activity, List<EmojiBean> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            Emoji emoji = new Emoji();
            emoji.setEmoId(list.get(which).getId());
            emoji.setFromIdx(User.get().getIdx());
            emoji.setNChannelType(channel);
            BaseSocket.getInstance().sendMsg(MSG_EMOJI, emoji);
        }).show();
    }

    public void showInput() {
        if (inputEdit != null) {
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.requestFocus();
            AccountUtils2.showKeyboard(inputEdit, 100);
        }
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setOnChannelChangeListener(OnChannelChangeListener listener) {
        this.onChannelChangeListener = listener;
    }

    public void setTopLineEnabled(boolean enabled, View.OnClickListener listener) {
        if (topLineButton != null) {
            topLineButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
            topLineButton.setOnClickListener(listener);
        }
    }

    /**
     * Mentions the user in the input. A mention is said in the room channel, so the controller moves
     * there and tells its listener.
     */
    public void atUser(RoomUser user) {
        atUser = user;
        if (inputEdit != null) {
            inputEdit.at(user);
        }
        if (channel != 0) {
            channel = 0;
            if (onChannelChangeListener != null) {
                onChannelChangeListener.onChannelChanged(0);
            }
        }
    }

    /** The input's hint tells the free barrages left. */
    public void refreshFreeShot() {
        if (inputEdit != null) {
            inputEdit.setHint(inputEdit.getContext().getString(R.string.free_shot_left,
                    FreeShotManager.getInstance().getLeft()));
        }
    }

    public AtEditText getInputEdit() {
        return inputEdit;
    }
}
