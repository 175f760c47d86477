/*
 * Turns each Chat in a shared list into a white TextView row built in code. Type 288 shows a fixed
 * string, and other rows show "name：content", or the content alone when there is no name. The list
 * is read live by position, so whoever owns it must notify the adapter after changing it.
 */
package com.zalveren.miaolive.live;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Chat;

import java.util.List;

/**
 * The live room's public chat lines, "name: text", in the font size the viewer chose.
 */
public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.Holder> {
    private final List<Chat> chats;
    /**
     * Size in sp, 14 until setFontSize is called. setFontSize only stores the value, so rows take
     * it when they are next bound.
     */
    private int fontSize = 14;

    public LiveChatAdapter(List<Chat> chats) {
        this.chats = chats;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setTextColor(0xFFFFFFFF);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Chat chat = chats.get(position);
        String name = chat.getFromUserName();
        if (chat.getType() == 288) {
            // The guard reminder the room adds a minute into watching a followed anchor.
            holder.text.setText(R.string.live_guard_remind);
        } else {
            // Uses a full-width colon. A sender "name" with content "hi" shows "name：hi"; a null
            // or empty name shows only "hi".
            holder.text.setText(TextUtils.isEmpty(name) ? chat.getContent() : name + "：" + chat.getContent());
        }
        // Set on every bind, because recycled rows may still carry an older size.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
