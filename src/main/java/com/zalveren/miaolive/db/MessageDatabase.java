/*
 * Keeps the app's single SQLite helper for messages.db, created lazily from the application
 * context. It defines two tables. message rows carry a content type and an unread flag, and are
 * read back in insert order or counted by that flag. red_dot holds the flags that DbManager reads
 * and writes.
 */
package com.zalveren.miaolive.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalveren.miaolive.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's message store on the device (SQLite): the user's messages (content type, read or not)
 * and the red dots of the system-message tab.
 */
public class MessageDatabase extends SQLiteOpenHelper {
    private static final String NAME = "messages.db";
    private static MessageDatabase instance;

    private MessageDatabase(Context context) {
        // Schema version 1: onCreate builds both tables the first time the file is opened.
        super(context, NAME, null, 1);
    }

    /**
     * synchronized so that two threads cannot each build a helper. The application context is kept
     * rather than the caller's, so the singleton holds no Activity.
     */
    public static synchronized MessageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, content_type INTEGER NOT NULL, un_read INTEGER NOT NULL)");
        // red_dot's id is a plain primary key without autoincrement, so DbManager can pin its row
        // at id 1.
        db.execSQL("CREATE TABLE red_dot (id INTEGER PRIMARY KEY, sys_flag INTEGER NOT NULL, comment_flag INTEGER NOT NULL, "
                + "praise_flag INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Oldest first. */
    public List<MessageInfo> getMessages() {
        List<MessageInfo> messages = new ArrayList<>();
        // Ordered by the autoincrement id, which rises with each insert, so the list comes back
        // oldest first. An empty table gives an empty list, not null.
        try (Cursor cursor = getReadableDatabase().query("message", new String[]{"content_type", "un_read"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                MessageInfo message = new MessageInfo();
                message.setContentType(cursor.getInt(0));
                message.setUnRead(cursor.getInt(1));
                messages.add(message);
            }
        }
        return messages;
    }

    public int getUnreadCount() {
        // Counts only rows whose un_read is exactly 1; any other value counts as read. COUNT(*)
        // always yields one row, so an empty table gives 0.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM message WHERE un_read = ?", new String[]{"1"})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
