package com.zalveren.miaolive.ui.multiplayervideo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats (mic places) of the room being shown, as the room server last sent them; watchers get
 * every new seat list.
 */
public class SeatManager {
    private static final SeatManager INSTANCE = new SeatManager();

    private final MutableLiveData<List<VideoChatSeatInfo>> seatList = new MutableLiveData<>(new ArrayList<>());

    public static SeatManager getInstance() {
        return INSTANCE;
    }

    public LiveData<List<VideoChatSeatInfo>> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<VideoChatSeatInfo> seats) {
        seatList.postValue(new ArrayList<>(seats));
    }

    /** Leaving the room: no seats. */
    public void clear() {
        seatList.postValue(new ArrayList<>());
    }
}
