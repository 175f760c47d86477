package com.zalveren.miaolive.manager;

import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.MmkvStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's ads (loaded from the server once, when first asked for) and the record of the day of
 * the month the room poster was last shown.
 */
public class AdManager {
    private static final String KEY_POSTER_ROOM_TIME = "poster_room_time";
    private static AdManager instance;

    private final List<AdInfo> roomAdList = new ArrayList<>();

    /**
     * When the room poster was last shown: roomTime is the day of the month.
     */
    public static class PosterControlInfo {
        private final int roomTime;

        PosterControlInfo(int roomTime) {
            this.roomTime = roomTime;
        }

        public int getRoomTime() {
            return roomTime;
        }
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            LiveApi.getAdList().subscribe(instance::setRoomAdList, throwable -> {
            });
        }
        return instance;
    }

    private synchronized void setRoomAdList(List<AdInfo> ads) {
        roomAdList.clear();
        roomAdList.addAll(ads);
    }

    public synchronized List<AdInfo> getRoomAdList() {
        return new ArrayList<>(roomAdList);
    }

    /** Null while the poster was never shown. */
    public PosterControlInfo getPosterControlInfo() {
        int roomTime = MmkvStore.getInt(KEY_POSTER_ROOM_TIME, 0);
        return roomTime == 0 ? null : new PosterControlInfo(roomTime);
    }

    /** The poster was shown on this day of the month. */
    public void savePosterControlInfo(int roomTime) {
        MmkvStore.putInt(KEY_POSTER_ROOM_TIME, roomTime);
    }
}
