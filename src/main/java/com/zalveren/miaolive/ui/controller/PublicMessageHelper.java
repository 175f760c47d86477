package com.zalveren.miaolive.ui.controller;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.ui.adapter.BaseListAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.List;

/**
 * Shows a room's public chat in its four lists (room, place, world, all; channels 0..3): new lines
 * scroll into view, or count as unread while the reader has scrolled up, and a line for a channel
 * not shown lights that channel's dot.
 */
public class PublicMessageHelper {
    /** Chat types said in the place (297) and world (304) channels. */
    private static final int TYPE_PLACE = 297;
    private static final int TYPE_WORLD = 304;

    private final RecyclerView[] lists;
    private final ChatListAdapter[] adapters;
    private final TextView unreadView;
    private ImageView placeDot;
    private ImageView worldDot;
    private int channel;
    private int unread;

    public PublicMessageHelper(FragmentActivity activity, RecyclerView roomList, RecyclerView allList, RecyclerView placeList,
                               RecyclerView worldList, TextView unreadView, List<Chat> roomChats, RoomViewModel roomViewModel) {
        this.unreadView = unreadView;
        lists = new RecyclerView[]{roomList, placeList, worldList, allList};
        adapters = new ChatListAdapter[]{new ChatListAdapter(roomChats), new ChatListAdapter(roomViewModel.getPublicChatPlace()),
                new ChatListAdapter(roomViewModel.getPublicChatWorld()), new ChatListAdapter(roomViewModel.getPublicChatAll())};
        for (int i = 0; i < lists.length; i++) {
            lists[i].setLayoutManager(new LinearLayoutManager(activity));
            lists[i].setAdapter(adapters[i]);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    clearUnread();
                }
            }
        };
        for (RecyclerView list : lists) {
            list.addOnScrollListener(scrollListener);
        }
    }

    /** The chat is already in the view model's lists; this shows it. */
    public void addChat(Chat chat) {
        for (ChatListAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
        if (chat.getType() == TYPE_PLACE && channel != 1 && channel != 3 && placeDot != null) {
            placeDot.setVisibility(View.VISIBLE);
        } else if (chat.getType() == TYPE_WORLD && channel != 2 && channel != 3 && worldDot != null) {
            worldDot.setVisibility(View.VISIBLE);
        }
        RecyclerView shown = lists[channel];
        if (shown.canScrollVertically(1) && unreadView != null) {
            unread++;
            unreadView.setText(String.valueOf(unread));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            scrollToBottom();
        }
    }

    public void setChannel(int channel) {
        this.channel = channel;
        scrollToBottom();
    }

    /** The input closed: the list goes back to the newest line. */
    public void onInputHidden() {
        scrollToBottom();
    }

    public void scrollToBottom() {
        int count = adapters[channel].getItemCount();
        if (count > 0) {
            lists[channel].scrollToPosition(count - 1);
        }
        clearUnread();
    }

    public void setDotViews(ImageView placeDot, ImageView worldDot) {
        this.placeDot = placeDot;
        this.worldDot = worldDot;
    }

    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener<Chat> listener) {
        for (ChatListAdapter adapter : adapters) {
            adapter.setOnItemClickListener(listener);
        }
    }

    private void clearUnread() {
        unread = 0;
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
        }
    }

    /**
     * One chat line: "sender: content", or the content alone for a line with no sender.
     */
    static class ChatListAdapter extends BaseListAdapter<Chat> {
        ChatListAdapter(List<Chat> chats) {
            super(chats, R.layout.item_public_chat);
        }

        @Override
        protected void bind(Holder holder, Chat chat, int position) {
            String content = chat.getContent() == null ? "" : chat.getContent();
            // Lines are HTML: a notice (289) is its title and text joined by <br>.
            holder.setText(R.id.tv_chat_content, Html.fromHtml(TextUtils.isEmpty(chat.getFromUserName()) ? content
                    : chat.getFromUserName() + "：" + content));
        }
    }
}
