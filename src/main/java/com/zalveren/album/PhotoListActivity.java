/*
 * Lists the paths of the device's images, newest first, in a plain list, and returns the tapped
 * one to the caller as a one-item PhotoItem list.
 */
package com.zalveren.album;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Picks a photo from the phone's pictures; the picked one comes back as a one-item list under
 * SELECT_PHOTO_LIST. The crop size (extra "crop") is not applied: this plain picker hands back
 * the photo as it is.
 */
public class PhotoListActivity extends BaseActivity {
    public static final String SELECT_PHOTO_LIST = "selectPhotoList";

    /**
     * crop travels as a Parcelable extra under the key crop.
     */
    public static Intent getIntent(Context context, Crop crop) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra("crop", crop);
        return intent;
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.photo_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = new ArrayList<>();
        // Only the DATA column, the file path, is asked for, so column 0 is the path; DATE_ADDED
        // DESC puts the newest first, and try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // query may return null, and then the list is simply empty.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<PhotoItem> picked = new ArrayList<>();
            // position indexes paths directly because the adapter shows that same list.
            picked.add(new PhotoItem(paths.get(position)));
            // The result is set before finish so it reaches the caller.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(SELECT_PHOTO_LIST, picked));
            finish();
        });
        setContentView(list);
    }
}
