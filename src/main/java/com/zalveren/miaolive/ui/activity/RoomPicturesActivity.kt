/*
 * Shows a room's pictures in a three-column grid padded with empty slots, and lets the user add a
 * picture from the album or select and delete uploaded ones. RoomPicturesVM loads, uploads and
 * deletes, and each of its three observed results changes `pictures` and then calls refreshList,
 * which rebuilds displayList, the list the adapter shows. Edit mode, toggled from the menu, flags
 * every picture and shows the delete bar, and selector taps flip a picture's selected flag. Adding
 * asks for storage and camera permissions, opens the album picker with request code 274, and
 * uploads the first returned path.
 */
package com.zalveren.miaolive.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.activity.TitleConfig
import com.permissionx.guolindev.PermissionX
import com.tg.base.util.ToastUtils
import com.zalveren.album.PhotoListActivity
import com.zalveren.album.entity.Crop
import com.zalveren.album.entity.PhotoItem
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.model.RoomPictureInfo
import com.zalveren.miaolive.ui.adapter.RoomPicturesAdapter
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment
import com.zalveren.miaolive.ui.fragment.PicturePreviewDF
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration
import com.zalveren.miaolive.ui.vm.RoomPicturesVM
import com.zalveren.miaolive.util.AccountUtils2
import com.zalveren.miaolive.util.CollectionUtils
import com.zalveren.miaolive.util.setVisible
import java.io.File

class RoomPicturesActivity : BaseActivity(), ItemClickListener {
    /**
     * Room values come from the intent extras in onCreate, defaulting to 0 and 1, and are passed
     * to every view model call.
     */
    private var roomId = 0
    private var roomType: Int = 1
    private var roomName: String? = null
    /**
     * Toggled by the edit menu item; while true, taps on the add cell are ignored.
     */
    private var editMode: Boolean = false

    private lateinit var recyclerPictures: RecyclerView
    private lateinit var adapter: RoomPicturesAdapter
    private lateinit var deleteLayout: ConstraintLayout
    private lateinit var ivDelete: ImageView
    /**
     * Holds the path of the last picture returned by the album picker.
     */
    private var selectedPath: String = ""

    /**
     * Real pictures only, in display order; adapter positions index straight into this list
     * because refreshList puts these ahead of the placeholders.
     */
    private var pictures: ArrayList<RoomPictureInfo> = ArrayList()
    /**
     * Empty RoomPictureInfo entries that pad the grid up to nine cells.
     */
    private var placeholders: MutableList<RoomPictureInfo> = mutableListOf()
    /**
     * The same instance is handed to the adapter in initView, so it is cleared and refilled rather
     * than reassigned.
     */
    private var displayList: MutableList<RoomPictureInfo> = mutableListOf()

    private val viewModel: RoomPicturesVM by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_pictures)
        roomId = intent.getIntExtra("roomId", 0)
        roomType = intent.getIntExtra("roomType", 1)
        roomName = intent.getStringExtra("roomName")
        // initView must run first: the observers call refreshList, which uses the lateinit
        // adapter, and observeViewModel ends by starting the load.
        initView()
        observeViewModel()
    }


    override fun initTitle(): TitleConfig {
        return TitleConfig(R.string.room_pictures)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_room_picture, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AccountUtils2.beforeFinish(this)
                onBackPressed()
            }
            R.id.menu_edit -> {
                editMode = !editMode
                var text: String = ""
                if (editMode) {
                    text = getString(R.string.cancel)
                    // The delete icon starts disabled on each entry into edit mode and is enabled
                    // by a selector tap once any picture is selected.
                    ivDelete.isEnabled = false
                    deleteLayout.setVisible(true)
                } else {
                    text = getString(R.string.edit)
                    deleteLayout.setVisible(false)
                }
                // Only real pictures get the flag; placeholders are left as they are.
                pictures.forEach {
                    it.editModel = editMode
                }
                adapter.notifyDataSetChanged()
                item.title = text
            }
        }
        return true
    }

    private fun observeViewModel() {
        viewModel.pictureList().observe(this, {
            // A loaded list replaces whatever was held, including uploads appended earlier.
            pictures.clear()
            pictures.addAll(it)
            refreshList()
        })
        viewModel.deleteResult().observe(this, {
            if (!it) return@observe
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the list. Only the pictures sent for deletion (those with an album id) are removed.
            val iter: MutableIterator<RoomPictureInfo> = pictures.iterator()
            while (iter.hasNext()) {
                val roomPictureInfo = iter.next()
                // Uses the same filter as the delete handler that built the id list, so exactly
                // the pictures sent for deletion are dropped.
                if (roomPictureInfo.selected && roomPictureInfo.albumid > 0) {
                    iter.remove()
                }
            }
            refreshList()
            ToastUtils.show(R.string.delete_success)
        })
        viewModel.uploadResult().observe(this, {
            // An uploaded picture is appended at the end, ahead of the placeholders once
            // refreshList runs.
            pictures.add(it)
            refreshList()
            ToastUtils.show(R.string.upload_success)
        })
        // Called after all observers are registered.
        viewModel.loadPictures(RoomPicturesVM.pictureType(), roomId, roomType)
    }

    private fun initView() {
        recyclerPictures = findViewById(R.id.recycler_pictures)
        recyclerPictures.layoutManager = GridLayoutManager(this, 3)
        adapter = RoomPicturesAdapter(displayList)
        recyclerPictures.adapter = adapter
        adapter.setOnItemClickListener(this)
        recyclerPictures.addItemDecoration(DividerGridItemDecoration(this))

        deleteLayout = findViewById(R.id.layout_delete)
        ivDelete = findViewById(R.id.iv_delete)
        deleteLayout.setOnClickListener {
            // Ids are joined with a trailing comma, for example "12,15,", which onConfirm strips
            // before sending "12,15".
            val ids: StringBuilder = StringBuilder()
            var count = 0
            pictures.forEach {
                if (it.selected && it.albumid > 0) {
                    count++
                    ids.append(it.albumid).append(",")
                }
            }
            // Selected pictures without an album id are not counted, so with none that qualify no
            // dialog is shown.
            if (count == 0) return@setOnClickListener
            val dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.picture_delete_count, count),
                getString(R.string.ok),
                getString(R.string.cancel)
            )
            dialog.setConfirmListener(object : ConfirmDialogFragment.ConfirmListener {
                override fun onCancel() {
                    dialog.dismiss()
                }

                override fun onConfirm() {
                    dialog.dismiss()
                    // The builder is captured by the listener, so the ids are those collected when
                    // the delete bar was tapped.
                    if (CollectionUtils.hasText(ids)) {
                        viewModel.deletePictures(
                            roomId,
                            ids.substring(0, ids.length - 1),
                            roomType
                        )
                    }
                }
            })
            dialog.showDialog(supportFragmentManager)
        }
    }

    private fun refreshList() {
        placeholders.clear()
        // For example 4 pictures give 5 placeholders; at 9 or more the count is zero or negative
        // and the range is empty, so no placeholders are added.
        val placeholderCount: Int = 9 - pictures.size
        for (j in 0 until placeholderCount) {
            placeholders.add(RoomPictureInfo())
        }
        displayList.clear()
        displayList.addAll(pictures)
        displayList.addAll(placeholders)
        adapter.notifyDataSetChanged()
    }

    override fun onClick(view: View?, position: Int) {

        when (view?.id) {
            R.id.iv_pic_add -> {
                if (editMode) return
                pickPhotos()
            }
            // The preview gets the full picture list and the tapped position.
            R.id.ic_pic -> PicturePreviewDF.newInstance(pictures, position)
                .showDialog(supportFragmentManager)
            R.id.iv_pic_selector -> {
                // position is used as an index into pictures, so this branch relies on selectors
                // existing only on real picture cells.
                val selected = pictures[position].selected
                pictures[position].selected = !selected
                var count = 0
                pictures.forEach {
                    if (it.selected) count++
                }
                // Counts every selected picture, including ones without an album id, which the
                // delete handler then skips.
                ivDelete.isEnabled = count > 0
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun uploadPicture(path: String) {
        val file = File(path)
        // Only paths containing "gif" are size-checked, against 2 * 1024 * 1024 = 2,097,152 bytes;
        // other files are uploaded without a size check.
        if (path.contains("gif") && file.length() > 2 * 1024 * 1024) {
            ToastUtils.showText("图片太大了，请上传2M以内的图片")
        } else {
            viewModel.upload(file, roomId, roomType, roomName)
        }
    }

    private fun pickPhotos() {
        // Both permissions are requested together, and the picker opens only if both are granted.
        val builder = PermissionX.init(this).permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        // Called for permissions denied once, to explain why they are needed before asking again.
        builder.onExplainRequestReason { scope, deniedList ->
            val message = getString(R.string.permission_upload_photo)
            val ok = getString(R.string.ok)
            val cancel = getString(R.string.cancel)
            scope.showRequestReasonDialog(deniedList, message, ok, cancel)
        }
        // Called for permissions denied permanently, offering to send the user to the system
        // settings.
        builder.onForwardToSettings { scope, deniedList ->
            val message = getString(R.string.permission_setting)
            val ok = getString(R.string.ok)
            val cancel = getString(R.string.cancel)
            scope.showForwardToSettingsDialog(deniedList, message, ok, cancel)
        }
        builder.request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                openPhotoPicker()
            } else {
             ToastUtils.show(R.string.no_permission)
            }
        }
    }

    private fun openPhotoPicker() {
        // 274 is the album request code checked in onActivityResult
        startActivityForResult(
            PhotoListActivity.getIntent(
                this,
                Crop(720)
            ), 274
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 274 && resultCode == Activity.RESULT_OK && data != null) {
            // The !! throws if the picker returns RESULT_OK without the selected-photo list extra.
            val list = data.getParcelableArrayListExtra<PhotoItem>(PhotoListActivity.SELECT_PHOTO_LIST)!!
            if (CollectionUtils.hasItems(list)) {
                // Only the first selected photo is uploaded.
                val path = list[0].path
                selectedPath = path
                uploadPicture(path)
            }
        }
    }
}
