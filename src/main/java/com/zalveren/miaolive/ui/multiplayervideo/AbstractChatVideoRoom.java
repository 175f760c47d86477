package com.zalveren.miaolive.ui.multiplayervideo;

import androidx.lifecycle.ViewModel;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The people of a room: its users, its anchors (those on the mic), the public-mic anchor, the
 * watched anchor and whether the user broadcasts. Users and anchors are matched by idx.
 */
public abstract class AbstractChatVideoRoom extends ViewModel implements Room {
    private final ArrayList<RoomUser> roomUserList = new ArrayList<>();
    private final ArrayList<RoomUser> anchorList = new ArrayList<>();
    /** Every anchor the room listed, including those later dropped from anchorList. */
    private final ArrayList<RoomUser> allAnchorList = new ArrayList<>();
    private RoomUser publicAnchor;
    private Anchor anchor;
    private int watchAnchorId;
    private boolean live;
    private boolean giftPanelShow;

    @Override
    public RoomUser findRoomUserById(int idx) {
        return find(roomUserList, idx);
    }

    @Override
    public RoomUser findAnchorById(int idx) {
        return find(anchorList, idx);
    }

    /** Looks in every anchor the room has listed, even one no longer in the anchor list. */
    public RoomUser findAllAnchorById(int idx) {
        return find(allAnchorList, idx);
    }

    private static RoomUser find(List<RoomUser> users, int idx) {
        for (RoomUser user : users) {
            if (user.getIdx() == idx) {
                return user;
            }
        }
        return null;
    }

    /** Puts user in the list, replacing the entry of the same idx; false when it was there already. */
    private static boolean put(List<RoomUser> users, RoomUser user) {
        int index = users.indexOf(user);
        if (index >= 0) {
            users.set(index, user);
            return false;
        }
        users.add(user);
        return true;
    }

    /** Adds a user who came in; false when the user was already listed (the entry is refreshed). */
    public boolean addRoomUser(RoomUser user) {
        return user != null && put(roomUserList, user);
    }

    public void addRoomUser(List<RoomUser> users) {
        for (RoomUser user : users) {
            addRoomUser(user);
        }
    }

    /** Removes the user who left; false when no such user was listed. */
    public boolean removeRoomUser(int idx) {
        RoomUser user = findRoomUserById(idx);
        return user != null && roomUserList.remove(user);
    }

    public void addAnchor(RoomUser user) {
        if (user == null) {
            return;
        }
        put(anchorList, user);
        put(allAnchorList, user);
    }

    public void addAnchor(List<RoomUser> users) {
        for (RoomUser user : users) {
            addAnchor(user);
        }
    }

    public void removeAnchor(RoomUser user) {
        anchorList.remove(user);
    }

    /**
     * Orders the anchors as the room shows them: the public-mic anchor first, then online before
     * offline, then audio on before off; otherwise the order they came in.
     */
    public void sortAnchorList() {
        Collections.sort(anchorList, (a, b) -> rank(a) - rank(b));
    }

    private int rank(RoomUser user) {
        int rank = 0;
        if (!(user.isPublicMic() || user.equals(publicAnchor))) {
            rank += 4;
        }
        if (user.getOnline() == 0) {
            rank += 2;
        }
        if (!user.isAudioOn()) {
            rank += 1;
        }
        return rank;
    }

    /** Whether user idx is of this app's own platform (1), looked up among anchors, then users. */
    public boolean isPlatform(int idx) {
        RoomUser user = findAnchorById(idx);
        if (user == null) {
            user = findRoomUserById(idx);
        }
        return user != null && user.getPlatform() == 1;
    }

    /** Forgets the room's users and anchors (the room's anchor and ids stay). */
    public void clearRoomData() {
        roomUserList.clear();
        anchorList.clear();
        allAnchorList.clear();
        publicAnchor = null;
    }

    @Override
    public ArrayList<RoomUser> getRoomUserList() {
        return roomUserList;
    }

    public ArrayList<RoomUser> getAnchorList() {
        return anchorList;
    }

    public RoomUser getPublicAnchor() {
        return publicAnchor;
    }

    public void setPublicAnchor(RoomUser publicAnchor) {
        this.publicAnchor = publicAnchor;
    }

    @Override
    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isGiftPanelShow() {
        return giftPanelShow;
    }

    @Override
    public void setGiftPanelShow(boolean giftPanelShow) {
        this.giftPanelShow = giftPanelShow;
    }
}
