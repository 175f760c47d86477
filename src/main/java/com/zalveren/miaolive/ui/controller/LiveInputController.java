package com.zalveren.miaolive.ui.controller;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.GiftDialog;

/**
 * Opens a room's per-user popups: the user's card (through the room screen) and the seat menu, a gift
 * dialog whose pick sends that gift to the user, with the room's input box for talking to them.
 */
public class LiveInputController {

    /**
     * The room screen that shows user cards and handles @-mentions in its input.
     */
    public interface RoomPopupListener {
        default void showUserCard(int idx) {
        }

        default void showUserCard(RoomUser user) {
        }

        default void removeAtSigns() {
        }

        default void removeAtSymbol() {
        }

        default void onUserFocused(RoomUser user) {
        }

        default RoomUser getAtUser() {
            return null;
        }
    }

    /**
     * The input that goes with a user dialog: the room's own input box.
     */
    public class InputDialog {
        public EditText getEditText() {
            return root.findViewById(R.id.edit_input);
        }
    }

    private final View root;
    private final FragmentActivity activity;
    private final RoomPopupListener listener;
    private GiftDialog giftDialog;
    private InputDialog inputDialog;

    public LiveInputController(int roomType, View root, FragmentActivity activity, FragmentManager fragmentManager,
                               RoomPopupListener listener) {
        this.root = root;
        this.activity = activity;
        this.listener = listener;
    }

    /** A null user (the viewer's own room) shows no card. */
    public void showUserCard(RoomUser user, boolean isLive) {
        if (user != null) {
            listener.showUserCard(user.getIdx());
        }
    }

    public void showRoomUserCard(RoomUser user, int roomCardType) {
        showUserCard(user, false);
    }

    public void showAnchorDialog(RoomUser anchor, boolean isLive) {
        showUserCard(anchor, isLive);
    }

    /**
     * The seat menu of a user: a gift dialog over the room whose picked gift goes to that user.
     */
    public GiftDialog showUserDialog(RoomUser user, int seatId) {
        hide();
        giftDialog = new GiftDialog(activity, user, GiftManager.getInstance().getGiftList());
        giftDialog.setOnGiftPickListener((target, gift) -> GiftSendController.sendGift(target, gift, 1));
        inputDialog = new InputDialog();
        giftDialog.showAt(root);
        return giftDialog;
    }

    public GiftDialog getGiftDialog() {
        return giftDialog;
    }

    /** Null until a user dialog was shown. */
    public InputDialog getInputDialog() {
        return inputDialog;
    }

    public boolean isShowing() {
        return giftDialog != null && giftDialog.isShowing();
    }

    public void hide() {
        if (isShowing()) {
            giftDialog.dismiss();
        }
    }
}
