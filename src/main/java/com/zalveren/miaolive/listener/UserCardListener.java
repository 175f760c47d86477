package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Told what is chosen on a user card or a user menu in a room; each room screen handles the actions it offers.
 */
public interface UserCardListener {
    default void operateRoomUser(RoomUser user, int type) {
    }

    default void onCardDismiss() {
    }

    default void onPrivateTalk(int userIdx) {
    }

    default void talkToUser(RoomUser user) {
    }

    default void atRoomUser(RoomUser user) {
    }

    default void onUserCardClick(RoomUser user) {
    }

    default void onGiftUser(RoomUser user) {
    }

    default void giftToUser(RoomUser user) {
    }

    default void showTalkInput(RoomUser user) {
    }

    default void onUserOperation(RoomUser user, int operation) {
    }

    default void kickOut(RoomUser user) {
    }

    default void openUserCenter(int userIdx) {
    }

    /** A user picked in the chat-target list (SelectChatDF). */
    default void onUserSelected(RoomUser user) {
    }

    default void toggleViceOwner(RoomUser user) {
    }

    default void onUserActionSelected(RoomUser user, int operation) {
    }

    default void confirmKickOut(RoomUser user) {
    }

    default void selectUserAndClose(RoomUser user) {
    }

    default void onUserChosen(RoomUser user) {
    }

    default void onUserMenuSelected(RoomUser user) {
    }
}
