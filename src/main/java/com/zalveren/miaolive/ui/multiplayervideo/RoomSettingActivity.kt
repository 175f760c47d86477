/*
 * Lets a chat-room owner view and change room settings: name, notice, countdown, logo, managers
 * and pictures. The room arrives as a parcelable intent extra and is handed to RoomSettingVM,
 * whose room and picture LiveData fill the views through bindRoom and updateRoomPic. Edits come
 * back through onActivityResult, with request 1 for a name or notice and 274 for a picked photo.
 * Save results arrive as MrRoomSetting events on the main thread, and the event bus registration
 * in onCreate is what lets onEvent receive them.
 */
package com.zalveren.miaolive.ui.multiplayervideo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels

import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.tg.base.util.ToastUtils
import com.zalveren.album.PhotoListActivity
import com.zalveren.album.entity.Crop
import com.zalveren.album.entity.PhotoItem
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.databinding.ActivityRoomSettingBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.activity.RoomPicturesActivity
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomSetTimeDF
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom
import com.zalveren.miaolive.ui.multiplayervideo.vm.RoomSettingVM

import com.permissionx.guolindev.PermissionX

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 群聊房间设置
 */
class RoomSettingActivity : BaseActivity(), View.OnClickListener {
    private val viewModel: RoomSettingVM by viewModels()
    private lateinit var mBinding: ActivityRoomSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so that the @Subscribe onEvent method receives MrRoomSetting
        // posts.
        eventBusRegister()

        mBinding = bindingInflate(R.layout.activity_room_setting)
        setTitle(R.string.room_setting)

        // If the extra is missing, onCreate returns here, so the view model gets no room and no
        // click listener or observers are attached.
        val anchorRoom =
            intent.getParcelableExtra<MyMultiRoom>("LIVEROOM_MANAGE_RACTIVITY_DATA") ?: return

        // Gives the view model its room before init() starts observing that view model's LiveData.
        viewModel.initRoom(anchorRoom)
        // only the room owner (lead 100) sees the owner settings group
        mBinding.groupOwner.visibility =
            if (anchorRoom.lead == 100) View.VISIBLE else View.GONE
        // A single listener handles every click, and onClick dispatches by view id.
        mBinding.setClickListener(this)

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned result with no intent is ignored. Missing extras default to type 0 and empty
        // strings.
        if (data == null) return

        val type = data.getIntExtra("type", 0)
        val title = data.getStringExtra("title") ?: ""
        val content = data.getStringExtra("content") ?: ""

        // Request 1 comes from startRoomEdit. Type 0 is the name, which is shown at once and
        // stored in the view model. Type 1 is the notice, which is only passed to the view model
        // and is not written to tvRoomNotice here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            when (type) {
                0 -> {
                    mBinding.tvRoomName.text = title
                    viewModel.setRoomName(title)
                }

                1 -> {
                    viewModel.updateNotice(content)
                }
            }
        } else if (requestCode == 274) {
            val photoList = data.getParcelableArrayListExtra<PhotoItem>(
                PhotoListActivity.SELECT_PHOTO_LIST
            )
            photoList?.firstOrNull()?.path.let { viewModel.uploadRoomPic(it) }
        }
    }

    /**
     * Calls viewModel.currentRoom() on every access instead of holding its own copy.
     */
    private val room: MyMultiRoom
        get() = viewModel.currentRoom()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_room_logo -> {
                // Each owner-only entry stops here with a toast when lead is not 100.
                if (!checkOwnerPermission()) return

                showPermission()
            }

            R.id.layout_room_name -> {
                if (!checkOwnerPermission()) return

                // The edit screen is seeded with the text now shown. It falls back to the room's
                // stored name when the view is blank, so an unsaved rename made earlier is kept.
                if (TextUtils.isEmpty(mBinding.tvRoomName.text.toString())) {
                    startRoomEdit(0, room.roomName)
                } else {
                    startRoomEdit(0, mBinding.tvRoomName.text.toString())
                }
            }

            R.id.layout_room_notice -> {
                if (!checkOwnerPermission()) return

                startRoomEdit(1, "", room.roomNotice?.content)
            }

            R.id.layout_room_time -> {
                // The chosen minutes go to the view model and are shown at once through
                // formatCountdown; for example, 60 selects the one-hour string.
                ChatRoomSetTimeDF.getInstance(room.countdown) { mins ->
                    viewModel.updateCountdown(mins)
                    mBinding.tvRoomTime.text = formatCountdown(mins)

                }.showDialog(supportFragmentManager)
            }

            R.id.layout_room_manager -> {
                if (!checkOwnerPermission()) return

                val intent = Intent(this, ChatRoomManagerListActivity::class.java)
                intent.putExtra("roomId", room.roomid).putExtra("roomType", 0)
                startActivity(intent)
            }

            R.id.layout_room_pic -> {
                if (!checkOwnerPermission()) return

                val intent = Intent(this, RoomPicturesActivity::class.java)
                intent.putExtra("roomId", room.roomid)
                    .putExtra("roomType", 2)
                    .putExtra("roomName", room.roomName)
                startActivity(intent)
            }

            R.id.btn_room_save -> {
                // Saves using the displayed name, so a rename made in RoomEditActivity is
                // included.
                viewModel.saveSetting(mBinding.tvRoomName.text.toString())
            }
        }
    }

    /**
     * Name and notice edits share request code 1, and onActivityResult tells them apart by the
     * type extra in the returned intent.
     */
    private fun startRoomEdit(type: Int, title: String, content: String? = null) {
        val intent = Intent(this, RoomEditActivity::class.java)
        intent.putExtra("type", type)
            .putExtra("title", title)
            .putExtra("content", content)
        startActivityForResult(intent, 1)
    }

    private fun init() {
        // Both observers are tied to this activity's lifecycle.
        viewModel.roomLiveData().observe(this) { bindRoom(it) }

        viewModel.roomPicLiveData().observe(this) { updateRoomPic(it) }
    }

    private fun bindRoom(room: MyMultiRoom) {
        mBinding.tvRoomTime.text = formatCountdown(room.countdown)
        mBinding.tvRoomName.text = room.roomName
        // A null notice leaves the notice view with no text.
        mBinding.tvRoomNotice.text = room.roomNotice?.content
        mBinding.ivRoomLogo.setImage(room.roomPic)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mrRoomSetting: MrRoomSetting) {
        // Posts for other users are ignored. An nRet of 1 shows the success toast, and any other
        // value shows the failure toast.
        if (mrRoomSetting.useridx == User.get().idx) {
            if (mrRoomSetting.nRet == 1) {
                ToastUtils.showRes(R.string.change_success)
            } else {
                ToastUtils.showRes(R.string.change_fail)
            }
        }
    }

    private fun updateRoomPic(imagePath: String) {
        // Changes the room object as well as the image, so later reads of room see the new
        // picture.
        room.setRoomPic(imagePath)
        // 更新房间头像
        mBinding.ivRoomLogo.setImage(imagePath)
    }

    private fun checkOwnerPermission(): Boolean {
        return if (room.lead != 100) {
            ToastUtils.showText("没有权限")
            false
        } else {
            true
        }
    }

    private fun showPermission() {
        // Asks for storage and camera together. Denials lead either to an explanation dialog or to
        // a dialog pointing to the system settings.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .onExplainRequestReason { scope, deniedList -> showPhotoRationale(scope, deniedList) }
            .onForwardToSettings { scope, deniedList -> showSettingsRationale(scope, deniedList) }
            .request { allGranted, recommendedGranted, recommendedDenied ->
                onPhotoPermissionResult(allGranted, recommendedGranted, recommendedDenied)
            }
    }

    private fun showPhotoRationale(scope: ExplainScope, deniedList: MutableList<String>) {
        val message = getString(R.string.permission_upload_photo)
        val leftBtnText = getString(R.string.ok)
        val rightBtnText = getString(R.string.cancel)
        scope.showRequestReasonDialog(deniedList, message, leftBtnText, rightBtnText)
    }

    private fun showSettingsRationale(scope: ForwardScope, deniedList: MutableList<String>) {
        val message = getString(R.string.permission_setting)
        val leftBtnText = getString(R.string.ok)
        val rightBtnText = getString(R.string.cancel)
        scope.showForwardToSettingsDialog(deniedList, message, leftBtnText, rightBtnText)
    }

    private fun onPhotoPermissionResult(
        allGranted: Boolean,
        granted: MutableList<String>,
        deniedList: MutableList<String>,
    ) {
        // The picker opens only when every requested permission is granted; a partial grant does
        // nothing.
        if (allGranted) {
            openPhotoPicker()
        }
    }

    private fun openPhotoPicker() {
        val intent =
            PhotoListActivity.getIntent(this, Crop(720))
        // 274 must match the requestCode branch in onActivityResult.
        startActivityForResult(intent, 274)
    }

    @SuppressLint("StringFormatMatches")
    private fun formatCountdown(time: Int): String {
        // Only exactly 0, 60 and 120 get their own strings. Any other value, such as 45, uses
        // my_chat_room_m, and every branch passes the number as a format argument.
        val resId = when (time) {
            0 -> R.string.chat_room_time_0
            60 -> R.string.my_chat_room_1h
            120 -> R.string.my_chat_room_2h
            else -> R.string.my_chat_room_m
        }
        return getString(resId, time)
    }
}
