package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;

/**
 * Who the voice room's gifts go to: the users picked for the gift panel, each once.
 */
public class GiftTargetManager {
    private static final GiftTargetManager INSTANCE = new GiftTargetManager();

    private final ArrayList<RoomUser> selectedUsers = new ArrayList<>();
    private int roomType;

    public static GiftTargetManager getInstance() {
        return INSTANCE;
    }

    /** A room being entered starts with no receivers: the last room's users are not in it. */
    public void setRoomType(int roomType) {
        selectedUsers.clear();
        this.roomType = roomType;
    }

    public int getSelectedCount() {
        return selectedUsers.size();
    }

    public void selectUser(RoomUser user) {
        if (user == null) {
            return;
        }
        for (RoomUser selected : selectedUsers) {
            if (selected.getIdx() == user.getIdx()) {
                return;
            }
        }
        selectedUsers.add(user);
    }

    public ArrayList<RoomUser> getSelectedUsers() {
        return selectedUsers;
    }
}
