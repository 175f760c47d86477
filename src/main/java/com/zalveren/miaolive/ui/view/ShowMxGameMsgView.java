/*
 * A voice-room game message bar that starts hidden and appears when showMxGameMessage sets its
 * text. Either button hides it and then calls the listener; with no listener set, a tap only hides
 * it.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.GameMxMessage;

/**
 * A game's message in the voice room with "加入" and "关闭": either hides it and tells the listener.
 */
public class ShowMxGameMsgView extends LinearLayout {

    public interface OnMxMsgListener {
        void onJoin();

        void onClose();
    }

    private OnMxMsgListener listener;

    public ShowMxGameMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mx_game_msg_content, this);
        setVisibility(GONE);
        findViewById(R.id.btn_mx_join).setOnClickListener(v -> {
            // Because the bar hides before the callback, a listener that shows a new message from
            // inside onJoin or onClose leaves the bar visible.
            setVisibility(GONE);
            if (listener != null) listener.onJoin();
        });
        findViewById(R.id.btn_mx_close).setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) listener.onClose();
        });
    }

    public void showMxGameMessage(GameMxMessage message) {
        ((TextView) findViewById(R.id.tv_mx_msg)).setText(message.getContent());
        setVisibility(VISIBLE);
    }

    public void setShowMxMsgListener(OnMxMsgListener listener) {
        this.listener = listener;
    }
}
