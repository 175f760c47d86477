/*
 * Runs a room's album requests through LiveApi and publishes their results as LiveData for the
 * screen to observe. Each call adds its subscription to one CompositeDisposable, which onCleared
 * empties, so replies that arrive after the ViewModel is cleared are dropped. Results are moved to
 * the main thread before any value is set.
 */
package com.zalveren.miaolive.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.model.RoomPictureInfo
import com.zalveren.miaolive.net.LiveApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File

/**
 * A room's album: its pictures, and the outcome of deleting some and of uploading one. A refused
 * request is shown as a toast.
 */
class RoomPicturesVM : ViewModel() {
    /**
     * Each successful load replaces this list whole; if two loads are in flight, both write it and
     * the later reply wins.
     */
    private val pictures = MutableLiveData<List<RoomPictureInfo>>()
    private val deleted = MutableLiveData<Boolean>()
    private val uploaded = MutableLiveData<RoomPictureInfo>()
    private val disposables = CompositeDisposable()

    fun pictureList(): LiveData<List<RoomPictureInfo>> = pictures

    fun deleteResult(): LiveData<Boolean> = deleted

    fun uploadResult(): LiveData<RoomPictureInfo> = uploaded

    fun loadPictures(type: Int, roomId: Int, roomType: Int) {
        // observeOn the main thread lets the handlers assign value, since LiveData.setValue must
        // run there; a failed load leaves the list as it was and only shows the message.
        disposables.add(LiveApi.getRoomPictures(type, roomId, roomType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pictures.value = it }, { ToastUtils.show(it.message) }))
    }

    /**
     * ids is the comma list of album ids, e.g. "12,15".
     */
    fun deletePictures(roomId: Int, ids: String, roomType: Int) {
        disposables.add(LiveApi.deleteRoomPictures(roomId, ids, roomType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deleted.value = true }, {
                // Failure is reported through deleted as well as by a toast, unlike load and
                // upload, which only toast; false is set before the toast is shown.
                deleted.value = false
                ToastUtils.show(it.message)
            }))
    }

    fun upload(file: File, roomId: Int, roomType: Int, roomName: String?) {
        // A failed upload leaves uploaded unchanged, so observers hear only of successes, each
        // carrying the returned RoomPictureInfo.
        disposables.add(LiveApi.uploadRoomPicture(file, roomId, roomType, roomName)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uploaded.value = it }, { ToastUtils.show(it.message) }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /**
         * The album type of a room's pictures.
         */
        fun pictureType(): Int = 1
    }
}
