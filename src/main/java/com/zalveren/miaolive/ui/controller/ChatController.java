package com.zalveren.miaolive.ui.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.FreeShotManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AccountUtils2;
import com.zalveren.struct.StringPacket;

/**
 * The room's chat input: sends what is typed (to everyone, or to an @-mentioned user) as a room chat
 * line, and keeps the chat channel it is typed for.
 */
public class ChatController {
    /** Client → server chat line: int toIdx (0 = everyone), Str(text, 512). */
    public static final int MSG_CHAT = 20007;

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
     * (R.id.btn_send) and the top-line button (R.id.iv_top_line).
     */
    public void init(Activity activity, View inputPanel, View softInputLayout, TextView transferText) {
        inputEdit = inputPanel.findViewById(R.id.edit_input);
        topLineButton = inputPanel.findViewById(R.id.iv_top_line);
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
        BaseSocket.getInstance().sendMsg(MSG_CHAT, toUser == null ? 0 : toUser.getIdx(), new StringPacket(text, 512));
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
