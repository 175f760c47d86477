/*
 * Sets up storage at process start and keeps one shared instance through which room screens read
 * and write their state. Activities are tracked through lifecycle callbacks so
 * clearRoomActivityTask can close the room screens; the rest are plain fields that live until the
 * process ends and are not saved.
 */
package com.zalveren.miaolive;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.KickedOutInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.BaseRoomActivity;
import com.zalveren.miaolive.util.InstallReferrerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application of the room family: it sets up the key-value store, and holds the state the
 * room screens share while the process lives (the anchor being watched, PK flags, whether the
 * room is entered, the rooms the user was kicked out of).
 */
public class AppHolder extends Application {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static AppHolder instance;

    /**
     * Every activity from its creation to its destruction, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Each entry names the anchor of a room the user was kicked out of; duplicates are kept.
     */
    private final List<KickedOutInfo> kickedOutInfos = new ArrayList<>();
    private Anchor currentAnchor;
    /**
     * 0 means no anchor; isLive compares it with the user's idx.
     */
    private int currentAnchorIdx;
    private int areaId;
    private boolean enterRoom;
    private boolean chatRoom;
    private boolean pk;
    private boolean endPK;
    private boolean anchorRoomIsPK;
    private boolean majorAnchor;
    private boolean clickPkRandomJoin;

    public static AppHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the instance is in place before the remaining setup runs.
        instance = this;
        // MMKV must be initialised before any store is opened.
        MMKV.initialize(this);
        InstallReferrerHelper.INSTANCE.initialize(this);
        // Only create and destroy are used, to keep the activities list current; the other
        // callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Closes every room screen that is open. */
    public void clearRoomActivityTask() {
        // Walks a copy, so the list may change from the destroyed callbacks without disturbing the
        // loop; screens of other types stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity instanceof BaseRoomActivity) {
                activity.finish();
            }
        }
    }

    public Anchor getCurrentAnchor() {
        return currentAnchor;
    }

    public void setCurrentAnchor(Anchor currentAnchor) {
        this.currentAnchor = currentAnchor;
    }

    public void setCurrentAnchorIdx(int currentAnchorIdx) {
        this.currentAnchorIdx = currentAnchorIdx;
    }

    /** Broadcasting: the signed-in user is the current room's anchor. */
    public boolean isLive() {
        // The 0 check keeps a cleared anchor from matching: with currentAnchorIdx 1234 and user
        // idx 1234 it is true, with 0 it is always false.
        return currentAnchorIdx != 0 && currentAnchorIdx == User.get().getIdx();
    }

    /** The user's area for the rank pages; 0 is all areas. */
    public int getAreaId() {
        return areaId;
    }

    public boolean isEnterRoom() {
        return enterRoom;
    }

    public void setEnterRoom(boolean enterRoom) {
        this.enterRoom = enterRoom;
    }

    public void setChatRoom(boolean chatRoom) {
        this.chatRoom = chatRoom;
    }

    public boolean isPK() {
        return pk;
    }

    public void setPK(boolean pk) {
        this.pk = pk;
    }

    public void setEndPK(boolean endPK) {
        this.endPK = endPK;
    }

    public boolean isAnchorRoomIsPK() {
        return anchorRoomIsPK;
    }

    public void setAnchorRoomIsPK(boolean anchorRoomIsPK) {
        this.anchorRoomIsPK = anchorRoomIsPK;
    }

    public boolean isMajorAnchor() {
        return majorAnchor;
    }

    public void setMajorAnchor(boolean majorAnchor) {
        this.majorAnchor = majorAnchor;
    }

    public boolean isClickPkRandomJoin() {
        return clickPkRandomJoin;
    }

    public void setClickPkRandomJoin(boolean clickPkRandomJoin) {
        this.clickPkRandomJoin = clickPkRandomJoin;
    }

    /**
     * There is no check for an existing entry, so the same anchor may be listed more than once.
     */
    public void addKickedOutInfos(KickedOutInfo info) {
        kickedOutInfos.add(info);
    }

    /** Forgets that the user was kicked out of this anchor's room. */
    public void delKickedOutInfo(int anchorIdx) {
        // Removes every entry for that anchor, duplicates included; an unknown idx changes
        // nothing.
        kickedOutInfos.removeIf(info -> info.getAnchorIdx() == anchorIdx);
    }
}
