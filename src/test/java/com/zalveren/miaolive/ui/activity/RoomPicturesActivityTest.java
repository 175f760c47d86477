/*
 * Tests of the room picture album, uploading one picture and deleting it again and refusing a GIF
 * over two megabytes. setUp sets user 10001, grants storage and camera, opens the album of room
 * 740001 and waits for at least nine grid cells. emptyCells counts the "+" shown in the grid's
 * text. pick taps the add icon of cell 8 and answers the picker intent the screen starts with one
 * file, the way the picker would.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class RoomPicturesActivityTest {
    private RoomPicturesActivity screen;
    /**
     * The recycler's children are the album cells, indexed from 0 in display order.
     */
    private ViewGroup grid;

    /** The album of the stand-in's chat room, as its owner opens it from the room's settings. */
    @Before
    public void setUp() {
        Screens.startBackend();
        User.get().setIdx(10001);
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen = Screens.show(RoomPicturesActivity.class, new Intent(Screens.app(), RoomPicturesActivity.class)
                .putExtra("roomId", 740001).putExtra("roomType", 2).putExtra("roomName", "快乐星球的聊天室"));
        grid = screen.findViewById(R.id.recycler_pictures);
        Screens.await(() -> grid.getChildCount() >= 9);
    }

    /** The empty cells of the nine: each offers "+". */
    private int emptyCells() {
        // The limit -1 keeps trailing empty pieces, so the count is always one less than the
        // pieces: "a+b+" splits into "a", "b" and "" and gives 2. Without it the trailing piece is
        // dropped and the result would be 1.
        return Screens.texts(grid).split("\\+", -1).length - 1;
    }

    /** Taps "+" and hands the picked file back as the photo picker does. */
    private void pick(File photo) {
        ((ViewGroup) grid.getChildAt(8)).findViewById(R.id.iv_pic_add).performClick();
        // A one-slot array lets the lambda below store the intent it finds.
        final Intent[] picker = new Intent[1];
        Screens.await(() -> (picker[0] = Screens.nextStarted()) != null);
        assertEquals(PhotoListActivity.class.getName(), picker[0].getComponent().getClassName());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(new PhotoItem(photo.getPath()));
        // Delivers the pick as the picker's result for that very intent, so the screen handles it
        // as if the picker had returned.
        shadowOf(screen).receiveResult(picker[0], Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PhotoListActivity.SELECT_PHOTO_LIST, picked));
    }

    private static File file(String name, long size) throws IOException {
        // The suffix runs from the first dot, so "room.png" gives ".png" and "big.gif" gives
        // ".gif"; the part before the dot becomes the prefix, and File.createTempFile requires it
        // to be at least three characters.
        File file = File.createTempFile(name, name.substring(name.indexOf('.')));
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Gives the file exactly size bytes without writing any content.
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void uploadsAPickedPictureThenDeletesItInEditMode() throws IOException {
        int empty = emptyCells();
        pick(file("room.png", 1000));
        Screens.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) && emptyCells() == empty - 1);
        // With filled cells first, the new picture sits at index 9 - empty: with 3 empty before
        // the upload, cells 0 to 5 are filled and the new one lands at 6.
        int added = 9 - empty;
        shadowOf(screen).clickMenuItem(R.id.menu_edit);
        Screens.await(() -> grid.getChildAt(added).findViewById(R.id.iv_pic_selector).isShown());
        grid.getChildAt(added).findViewById(R.id.iv_pic_selector).performClick();
        screen.findViewById(R.id.layout_delete).performClick();
        // Delete asks for confirmation first, and the positive button confirms it.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && emptyCells() == empty);
    }

    @Test
    public void aGifOverTwoMegabytesIsNotUploaded() throws IOException {
        // Only requests made after this point are examined below.
        int requests = Screens.backendRequests().size();
        // 2 * 1024 * 1024 + 1 is 2097153 bytes, one byte over two megabytes.
        pick(file("big.gif", 2 * 1024 * 1024 + 1));
        Screens.await(() -> "图片太大了，请上传2M以内的图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.backendRequests().subList(requests, Screens.backendRequests().size()).stream()
                .anyMatch(r -> r.contains("UploadRoomPicture")));
    }
}
