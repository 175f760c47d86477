/*
 * Keeps every private-chat message and notice in arrival order and shows them all in a panel as
 * one text, one line each. Each addition rebuilds the whole text and makes the panel visible. A
 * click on the panel hides it without dropping the lines, so they reappear with the next addition.
 */
package com.zalveren.miaolive.ui.voiceroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.model.Chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房的私聊面板：收到的私聊消息和私聊提示按先后列出，来了新消息就打开，点面板关上。
 */
public class PrivateChatHelper {
    private final View panel;
    private final TextView messageText;
    // 私聊消息（Chat）和提示文字（String）
    private final List<Object> lines = new ArrayList<>();

    public PrivateChatHelper(View panel) {
        this.panel = panel;
        this.messageText = panel.findViewById(R.id.tv_private_chat);
        panel.setOnClickListener(v -> close());
    }

    public void setPanelVisibility(int visibility) {
        panel.setVisibility(visibility);
    }

    public void addMessage(Chat chat) {
        lines.add(chat);
        show();
    }

    public void addText(String text) {
        lines.add(text);
        show();
    }

    /**
     * 关注的人变了：发信人名字后的“已关注”跟着变
     */
    public void notifyFollowChanged() {
        render();
    }

    public void close() {
        panel.setVisibility(View.GONE);
    }

    private void show() {
        render();
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds from scratch each time, so the followed mark reflects AnchorManager at the moment
     * of rendering; an empty list gives an empty text.
     */
    private void render() {
        List<String> texts = new ArrayList<>();
        for (Object line : lines) {
            if (line instanceof Chat) {
                Chat chat = (Chat) line;
                String name = chat.getFromUserName();
                if (AnchorManager.getInstance().isFollowed(chat.getFromUserIdx())) {
                    // The voice_private_followed string formats the sender's name into its marked
                    // form.
                    name = panel.getContext().getString(R.string.voice_private_followed, name);
                }
                texts.add(name + "：" + chat.getContent());
            } else {
                texts.add((String) line);
            }
        }
        messageText.setText(TextUtils.join("\n", texts));
    }
}
