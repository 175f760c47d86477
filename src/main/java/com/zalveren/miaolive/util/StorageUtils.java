package com.zalveren.miaolive.util;

import android.content.Context;

import java.io.File;

/**
 * The app's folders on the device: one per kind of downloaded resource, and the folder of saved pictures.
 */
public class StorageUtils {
    /** getSavePath type of pictures. */
    public static final int TYPE_IMAGE = 1;

    /** The folder, made if missing, under the app's files. */
    public static File getDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** type 1 (TYPE_IMAGE): the pictures folder; others: the folder named "file<type>". */
    public static String getSavePath(Context context, int type) {
        return getDir(context, type == TYPE_IMAGE ? "images" : "file" + type).getAbsolutePath();
    }
}
