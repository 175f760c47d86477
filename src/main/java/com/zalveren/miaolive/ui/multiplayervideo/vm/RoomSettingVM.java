/*
 * Holds the MyMultiRoom being edited in a LiveData and exposes read-only LiveData for the room and
 * for the uploaded picture. initRoom has to run first, because every editor works on currentRoom()
 * and would fail with no room set. Name and countdown edits change the room object in place
 * without notifying observers, while updateNotice republishes it. saveSetting then sends the name,
 * notice text, countdown and the room object's picture over the socket.
 */
package com.zalveren.miaolive.ui.multiplayervideo.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The chat room being set up: edits are kept on the room until saveSetting sends them; the room's
 * server answers with MrRoomSetting. A new logo is uploaded at once.
 */
public class RoomSettingVM extends ViewModel {
    private final MutableLiveData<MyMultiRoom> room = new MutableLiveData<>();
    private final MutableLiveData<String> roomPic = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void initRoom(MyMultiRoom myMultiRoom) {
        room.setValue(myMultiRoom);
    }

    public MyMultiRoom currentRoom() {
        return room.getValue();
    }

    public LiveData<MyMultiRoom> roomLiveData() {
        return room;
    }

    public LiveData<String> roomPicLiveData() {
        return roomPic;
    }

    public void setRoomName(String name) {
        currentRoom().setRoomName(name);
    }

    public void updateNotice(String content) {
        MyMultiRoom.Notice notice = new MyMultiRoom.Notice();
        notice.setContent(content);
        currentRoom().setRoomNotice(notice);
        // Setting the same instance again makes observers of roomLiveData see the new notice.
        // setRoomName and updateCountdown skip this step.
        room.setValue(currentRoom());
    }

    public void updateCountdown(int minutes) {
        currentRoom().setCountdown(minutes);
    }

    /**
     * Uploads the picked photo as the room's logo; a null path does nothing.
     */
    public void uploadRoomPic(String path) {
        if (path == null) {
            return;
        }
        // The upload result string is delivered on the main thread into roomPic, and a failure is
        // only shown as a toast with the throwable's message. The subscription goes into
        // disposables so onCleared can cancel it.
        disposables.add(LiveApi.uploadRoomPic(new File(path), currentRoom().getRoomid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roomPic::setValue, throwable -> ToastUtils.show(throwable.getMessage())));
    }

    public void saveSetting(String name) {
        MyMultiRoom current = currentRoom();
        current.setRoomName(name);
        // A room without a notice sends an empty string rather than null.
        String notice = current.getRoomNotice() == null ? "" : current.getRoomNotice().getContent();
        BaseSocket.getInstance().saveChatRoomSetting(current.getRoomid(), name, notice, current.getCountdown(),
                current.getRoomPic());
    }

    @Override
    protected void onCleared() {
        // Disposes any pending upload so its callbacks don't run after the ViewModel is gone.
        disposables.clear();
    }
}
