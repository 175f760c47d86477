/*
 * Binds the overlay's views into the fields its base classes share, sends their clicks to the
 * click layer, and builds the chat adapter and the input, combo and send controllers. After that
 * it is driven by handleMessage, to which MainDialogFragment forwards integer codes. Each code
 * redraws one part: the online count, the anchor header, the chat, the tip line, PK, gifts or the
 * lottery. The anchor header reads the watched anchor from the shared room model, and follow
 * changes made elsewhere reach it through AnchorManager's LiveData.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.controller.ChatController;
import com.zalveren.miaolive.ui.controller.GiftComboController;
import com.zalveren.miaolive.ui.controller.GiftSendController;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.fragment.drawlottery.DrawLotteryManager;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.util.MmkvStore;
import com.zalveren.miaolive.util.RoomGuardUtils;

import java.util.List;

/**
 * The live room's top layer: the watched anchor's header, the public chat, the bottom bar and the
 * room's popups, fed with the room messages that MainDialogFragment hands on.
 */
public class TopLayerFragment extends TopLayerClickFragment {
    private TextView anchorName;
    private TextView onlineCount;
    private View faceSticker;
    private View gestureSticker;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.top_layer_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        overlayLayout = view.findViewById(R.id.layout_overlay);
        chatLayout = view.findViewById(R.id.rv_chat);
        countView = view.findViewById(R.id.tv_pending_count);
        bottomBar = view.findViewById(R.id.layout_bottom_bar);
        menuLayout = view.findViewById(R.id.layout_menu);
        actionLayout = view.findViewById(R.id.layout_action);
        inputView = view.findViewById(R.id.layout_bottom_bar);
        tipView = view.findViewById(R.id.tv_tip);
        stubView = view.findViewById(R.id.iv_gift);
        starLevelView = view.findViewById(R.id.iv_star_level);
        starBadge = view.findViewById(R.id.iv_star_badge);
        followButton = view.findViewById(R.id.tv_follow);
        guardHead = view.findViewById(R.id.iv_guard_head);
        giftContainer = view.findViewById(R.id.gift_channel);
        anchorName = view.findViewById(R.id.tv_anchor_name);
        onlineCount = view.findViewById(R.id.tv_online_count);
        faceSticker = view.findViewById(R.id.iv_face_sticker);
        gestureSticker = view.findViewById(R.id.iv_gesture_sticker);
        // Each of these ids must exist in the layout, since a missing view would leave
        // findViewById returning null here; all their clicks go to onClick in the click layer.
        for (int id : new int[]{R.id.iv_chat, R.id.iv_gift, R.id.iv_share, R.id.iv_more, R.id.iv_close,
                R.id.tv_follow, R.id.layout_anchor_info, R.id.tv_pending_count, R.id.iv_task, R.id.iv_lottery}) {
            view.findViewById(id).setOnClickListener(this);
        }

        chatAdapter = new LiveChatAdapter(currentRoom.getPublicChatList());
        // A value of -1 means no size was saved, and the adapter keeps its own default.
        int fontSize = MmkvStore.getInt("font_size_new", -1);
        if (fontSize != -1) {
            chatAdapter.setFontSize(fontSize);
        }
        chatLayout.setAdapter(chatAdapter);
        // The chat input holds the keyboard while it has focus.
        view.findViewById(R.id.edit_input).setOnFocusChangeListener((v, hasFocus) -> keyboardShown = hasFocus);
        chatController = new ChatController(currentRoom);
        liveInputController = new LiveInputController(0, view, getActivity(), getChildFragmentManager(), this);
        giftComboController = new GiftComboController(requireActivity(), view.findViewById(R.id.iv_gift_combo));
        giftSendController = new GiftSendController(this, getActivity(), currentRoom, view.findViewById(R.id.vs_quick_send));
        // Runs only once every field and controller above is assigned, so the inherited setup
        // finds them set.
        super.onViewCreated(view, savedInstanceState);
        refreshAnchorHeader();
        // A tap on the room beside the gift panel closes it and brings the overlays back.
        view.setOnClickListener(v -> dismissGiftPanel(false));
        // The room's timed dialogs count from entering it (a re-entry's 20003 starts them again).
        schedulePokeCheck();
        scheduleTouristGuide();
        showRoomPopup();
        // A follow or unfollow made anywhere (the user card, a dialog) shows on the header.
        AnchorManager.getInstance().getFollowLiveData().observe(getViewLifecycleOwner(), items -> {
            for (AnchorManager.FollowItem item : items) {
                updateFollowButton(item.getAnchorIdx());
            }
            refreshStarBadge();
        });
    }

    /**
     * One room message, with the codes LiveBroadcastFragment hands on through the main dialog.
     */
    public void handleMessage(int what, Object data) {
        // Messages arriving before the view exists are dropped, not queued; onViewCreated then
        // draws the header from the room state as it stands.
        if (rootView == null) {
            return;
        }
        switch (what) {
            case 3:
            case 20004:
                // The count is the size of the room's user list, not a number carried by the
                // message.
                onlineCount.setText(String.valueOf(currentRoom.getRoomUserList().size()));
                break;
            case 4:
            case 8:
            case 16:
            case 40:
                refreshAnchorHeader();
                break;
            case 5:
                onChatAdded();
                break;
            case 7:
            case 11:
                ((TextView) tipView).setText(((Chat) data).getContent());
                tipView.setVisibility(View.VISIBLE);
                break;
            case 17:
                onLiveClosed();
                break;
            case 20003:
                refreshAnchorHeader();
                schedulePokeCheck();
                scheduleTouristGuide();
                showRoomPopup();
                break;
            case 20613:
                pkInvite = (PkInvite) data;
                showPkInvite(pkInvite);
                break;
            case 20618:
                hidePk();
                break;
            case 20638:
                startPkCrit((PkCrit) data);
                break;
            case 20700:
            case 20951:
                giftContainer.addGift((Gift) data);
                break;
            case 20980:
            case 20981:
                // A lottery round runs (its button shows) or was drawn (the draw is shown).
                LotteryDrawModel lottery = (LotteryDrawModel) data;
                // Every round is recorded first, under its id; only 20981 also shows the draw and
                // refreshes the manager.
                DrawLotteryManager.getInstance().putLottery(lottery.getId(), lottery);
                if (what == 20981) {
                    showDrawLottery();
                    DrawLotteryManager.getInstance().refresh();
                }
                // The button shows while the manager holds any lottery: a first 20980 makes the
                // map non-empty and the button appears, and it goes only when the map is empty
                // again.
                rootView.findViewById(R.id.iv_lottery).setVisibility(
                        DrawLotteryManager.getInstance().getLotteryMap().isEmpty() ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The chat line is already in the room's list; while a popup hides the list it is counted.
     */
    private void onChatAdded() {
        chatAdapter.notifyDataSetChanged();
        List<Chat> chats = currentRoom.getPublicChatList();
        // A last line of type 288 marks the guard tip as shown for this room; other types leave it
        // alone.
        if (!chats.isEmpty() && chats.get(chats.size() - 1).getType() == 288) {
            RoomGuardUtils.setGuardTipShown(requireContext(), currentRoom);
        }
        // While the list is hidden, the line is counted rather than scrolled to; tapping the count
        // badge resets the count and scrolls to the end.
        if (chatLayout.getVisibility() == View.VISIBLE) {
            chatLayout.scrollToEnd();
        } else {
            pendingCount++;
        }
    }

    public void refreshAnchorHeader() {
        // The name comes from the watched anchor in the room's anchor list; if that id is not
        // found, the room's own anchor name is used.
        RoomUser anchor = currentRoom.findAnchorById(currentRoom.getWatchAnchorId());
        anchorName.setText(anchor != null ? anchor.getNickname() : currentRoom.getAnchor().getAnchorName());
        onlineCount.setText(String.valueOf(currentRoom.getRoomUserList().size()));
        updateFollowButton(currentRoom.getWatchAnchorId());
        loadAnchorInfo();
    }

    public MiaoGameWebView getGameWebView() {
        return gameWebView;
    }

    public void onLiveClosed() {
        hideAllOverlays();
        releasePanels();
    }

    public void hideBottomBar() {
        // INVISIBLE keeps the bar's space in the layout, so the views around it do not move; the
        // stickers use GONE instead.
        bottomBar.setVisibility(View.INVISIBLE);
    }

    public void setFaceStickerVisible(boolean visible) {
        faceSticker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGestureStickerVisible(boolean visible) {
        gestureSticker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding the panel brings the overlays back unless the caller keeps the popup state.
     */
    @Override
    protected void dismissGiftPanel(boolean keepPopupState) {
        // Overlays come back only when hideGiftPanel returns true and the caller passed false. A
        // tap on the room passes false and restores them, while keepPopupState true leaves them as
        // they are.
        if (hideGiftPanel() && !keepPopupState) {
            restoreOverlays();
        }
    }

    /**
     * The gift panel's send button sends the picked gift, as the quick-send button does.
     */
    @Override
    protected void showGiftPanel(Gift bean, boolean selectTv) {
        super.showGiftPanel(bean, selectTv);
        // The panel may not exist after the base call, so the listener is set only when it does,
        // on every show.
        if (giftPanel != null) {
            giftPanel.setOnSendGiftListener(this::onGiftClicked);
        }
    }

    /**
     * The side menu closed without a pick (a tap beside it) brings the overlays back.
     */
    @Override
    protected void showSideMenu() {
        super.showSideMenu();
        sideMenuPopup.setOnDismissListener(() -> {
            // Only popupState 1 restores here; handleItemSelected hides the menu and restores the
            // overlays itself.
            if (popupState == 1) {
                restoreOverlays();
            }
        });
    }

    /**
     * Side menu entries: 0 share, 1 font size, 2 stickers, 3 the anchor's star level, 4 beauty.
     */
    @Override
    protected void handleItemSelected(int position) {
        // The menu is closed and the overlays restored before the entry's action runs, so the
        // action opens over the restored layer.
        hideSideMenu(false);
        restoreOverlays();
        switch (position) {
            case 0:
                // Share reuses the share button's own click path, so shareFrom is set the same way
                // as on a direct tap.
                onClick(rootView.findViewById(R.id.iv_share));
                break;
            case 1:
                handleAction(273);
                break;
            case 2:
                handleAction(274);
                break;
            case 3:
                showAnchorInfo();
                break;
            case 4:
                handleAction(275);
                break;
            // An unknown position only closes the menu.
            default:
                break;
        }
    }
}
