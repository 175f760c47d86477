/*
 * Shows one chat room that it reads from the RoomViewModel it shares with its activity. It binds
 * the chat list, the input controllers and the gift button in onViewCreated. Socket messages
 * arrive through onRoomMessage, which routes each type by its content: chat lines to addChat, user
 * and anchor changes into the room with a refresh of the online count, and gifts to playGift.
 * playGift fills in the names and queues the gift on one SVGA animation fragment that it creates
 * the first time.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.live.LiveChatAdapter;
import com.zalveren.miaolive.live.LiveChatView;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.controller.ChatController;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.List;

/**
 * The multi-person chat room: its name, how many are in, the chat, and the input. Lines the user
 * (argument "uid") sent himself show as "我". Gifts go to the room's owner (its anchor); one with an
 * animation plays over the room, in turn with the others.
 */
public class ChatRoomFragment extends Fragment {
    private RoomViewModel room;
    private TextView onlineText;
    private LiveChatView chatList;
    private LiveChatAdapter chatAdapter;

    public static ChatRoomFragment newInstance() {
        return new ChatRoomFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to the activity gives this fragment the same RoomViewModel, with
        // the same user, anchor and chat lists, as the activity and any sibling that requests it
        // the same way.
        room = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_room_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(room.getRoomName());
        onlineText = view.findViewById(R.id.tv_online_count);
        chatList = view.findViewById(R.id.rv_chat);
        // The adapter is built on the room's public chat list itself, so addChat only has to
        // notify it after room.addChat has changed that list.
        chatAdapter = new LiveChatAdapter(room.getPublicChatList());
        chatList.setAdapter(chatAdapter);
        View input = view.findViewById(R.id.vs_input);
        new ChatController(room).init(requireActivity(), input, input, view.findViewById(R.id.tv_transfer));
        // The first count comes from the users the room already holds, and later arrivals and
        // departures refresh it from onRoomMessage.
        refreshOnline();
        // playGift looks each gift up through this same GiftManager, and any gift it can't find
        // there gets no animation.
        GiftManager.getInstance().getGiftList();
        LiveInputController inputController = new LiveInputController(1, view, requireActivity(), getChildFragmentManager(),
                new LiveInputController.RoomPopupListener() {
                });
        view.findViewById(R.id.btn_gift).setOnClickListener(v -> {
            // The gift dialog always targets the first entry of the room's anchor list. With no
            // anchors listed, the button does nothing.
            if (!room.getAnchorList().isEmpty()) {
                inputController.showUserDialog(room.getAnchorList().get(0), 0);
            }
        });
    }

    public void addChat(Chat chat) {
        // A line counts as the user's own only when its sender idx is non-zero and equals "uid".
        // This keeps an idx of 0 from matching getInt's default of 0 when the argument is absent.
        if (chat.getFromUserIdx() != 0 && chat.getFromUserIdx() == requireArguments().getInt("uid")) {
            chat.setFromUserName(getString(R.string.chat_room_me));
        }
        // The list is redrawn only when room.addChat returns true and the view has been built.
        // Before onViewCreated, chatAdapter is null, and the line is still handed to the room.
        if (room.addChat(chat) && chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            chatList.scrollToEnd();
        }
    }

    /**
     * A gift of the gift list that has an animation, with the names of its sender and receiver.
     */
    private void playGift(Gift gift) {
        Gift info = GiftManager.getInstance().getGift(gift.getGiftId());
        // A gift that GiftManager doesn't know, or one without an animation URL, is dropped before
        // any user lookup.
        if (info == null || TextUtils.isEmpty(info.getGiftCartoon())) {
            return;
        }
        RoomUser from = room.findRoomUserById(gift.getFromUserIdx());
        // The receiver is sought first among every anchor the room listed, even one since dropped,
        // and then among room users. If a person can't be found, their name and picture are set to
        // empty strings, not null.
        RoomUser to = room.findAllAnchorById(gift.getToUserIdx());
        to = to == null ? room.findRoomUserById(gift.getToUserIdx()) : to;
        gift.setName(info.getName());
        gift.setGiftCartoon(info.getGiftCartoon());
        gift.setFromName(from == null ? "" : from.getNickname());
        gift.setHeadUrl(from == null ? "" : from.getPhoto());
        gift.setToName(to == null ? "" : to.getNickname());
        FragmentManager fm = getChildFragmentManager();
        String tag = SVGAAnimVideoChatFragment.class.getSimpleName();
        if (fm.findFragmentByTag(tag) instanceof SVGAAnimVideoChatFragment) {
            ((SVGAAnimVideoChatFragment) fm.findFragmentByTag(tag)).addGift(gift, null, false, null, null);
        } else {
            // commitNowAllowingStateLoss adds the fragment at once, so the next gift finds it by
            // tag and is queued with addGift rather than starting a second fragment. It also
            // avoids throwing once the activity's state has been saved.
            fm.beginTransaction().add(R.id.fl_gift_anim, SVGAAnimVideoChatFragment.newInstance(gift, null, false, null, null),
                    tag).commitNowAllowingStateLoss();
        }
    }

    private void refreshOnline() {
        // Messages can arrive before the view exists. In that case onlineText is null and only the
        // room's user list changes.
        if (onlineText != null) {
            onlineText.setText(getString(R.string.chat_room_online, room.getRoomUserList().size()));
        }
    }

    /**
     * The chat room's socket messages: chat lines, the comings and goings of its users, its owner
     * and the gifts sent in it.
     */
    @SuppressWarnings("unchecked")
    public void onRoomMessage(EventRoomMessage message) {
        Object data = message.getMsgContent();
        // Each case casts msgContent to what it carries. Types 20007 and 20013 share the chat
        // path, 20006 carries an Integer idx to remove, and types not listed here are ignored.
        switch (message.getMsgType()) {
            case 20007:
            case 20013:
                addChat((Chat) data);
                break;
            case 20004:
                room.addRoomUser((List<RoomUser>) data);
                refreshOnline();
                break;
            case 20005:
                room.addRoomUser((RoomUser) data);
                refreshOnline();
                break;
            case 20006:
                room.removeRoomUser((Integer) data);
                refreshOnline();
                break;
            case 20016:
                room.addAnchor((List<RoomUser>) data);
                break;
            case 20951:
                playGift((Gift) data);
                break;
            default:
                break;
        }
    }
}
