/*
 * Reads and writes the single red_dot row of the shared MessageDatabase, which holds three integer
 * flags mapped to and from SysMessageRedDot.
 */
package com.zalveren.miaolive.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalveren.miaolive.model.SysMessageRedDot;

/**
 * Reads and keeps the system-message red dots (one record) in the message store.
 */
public class DbManager {
    private final MessageDatabase database;

    private DbManager(Context context) {
        database = MessageDatabase.getInstance(context);
    }

    /**
     * Makes a new wrapper on every call. All wrappers share the one MessageDatabase singleton, and
     * no state is kept here.
     */
    public static DbManager getInstance(Context context) {
        return new DbManager(context);
    }

    /** Null while none was saved. */
    public SysMessageRedDot getSysMessageRedDot() {
        try (Cursor cursor = database.getReadableDatabase().query("red_dot",
                new String[]{"sys_flag", "comment_flag", "praise_flag"}, null, null, null, null, null)) {
            // Takes the first row with no ordering. The columns are read by position in the
            // projection: 0 sys_flag, 1 comment_flag, 2 praise_flag. An empty table gives null.
            return cursor.moveToFirst() ? new SysMessageRedDot(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)) : null;
        }
    }

    public void saveSysMessageRedDot(SysMessageRedDot redDot) {
        ContentValues values = new ContentValues();
        // Fixing id at 1 and using replace means a second save overwrites the first instead of
        // adding a row. The table therefore keeps at most one row.
        values.put("id", 1);
        values.put("sys_flag", redDot.getSysFlag());
        values.put("comment_flag", redDot.getCommentFlag());
        values.put("praise_flag", redDot.getPraiseFlag());
        database.getWritableDatabase().replace("red_dot", null, values);
    }
}
