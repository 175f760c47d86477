package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Who the live room's gifts go to: in mode 0 (one receiver) a chosen user replaces the last one,
 * in other modes chosen users are added. Also keeps the viewer's own room profile.
 */
public class FloatingMessageManager {
    private static FloatingMessageManager instance;

    private final List<RoomUser> sendUsers = new ArrayList<>();
    private RoomUser myRoomUser;
    private int mode;

    public static synchronized FloatingMessageManager getInstance() {
        if (instance == null) {
            instance = new FloatingMessageManager();
        }
        return instance;
    }

    /** Forgets the receivers and the own profile, as on leaving the room. */
    public static synchronized void release() {
        instance = null;
    }

    public void addSendUser(RoomUser user) {
        if (user == null) {
            return;
        }
        if (mode == 0) {
            sendUsers.clear();
        } else {
            for (RoomUser sendUser : sendUsers) {
                if (sendUser.getIdx() == user.getIdx()) {
                    return;
                }
            }
        }
        sendUsers.add(user);
    }

    public List<RoomUser> getSendUsers() {
        return sendUsers;
    }

    public void setMyRoomUser(RoomUser user) {
        myRoomUser = user;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
