/*
 * Singleton SQLiteOpenHelper over user.db, which has one user table of account and password. A
 * caller calls open(), reads the stored row with getUser, and can then delete it. Every other
 * method uses db, so open() must come first.
 */
package happy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import happy.entity.User;

/**
 * The account an earlier version kept in a database, read once to move it into the preferences.
 */
public class UserDatabase extends SQLiteOpenHelper {
    private static UserDatabase instance;
    private SQLiteDatabase db;

    private UserDatabase(Context context) {
        super(context, "user.db", null, 1);
    }

    public static synchronized UserDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton does not keep an activity alive
            // for the life of the process.
            instance = new UserDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (login_account TEXT, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void endTransaction() {
        // The transaction is always marked successful first, so everything done since
        // beginTransaction is committed.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public User getUser() {
        // The limit "1" returns at most one row; with no ordering, which row comes back from
        // several is not defined.
        try (Cursor cursor = db.query("user", new String[]{"login_account", "password"}, null, null, null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                // An empty table gives null.
                return null;
            }
            User user = new User();
            user.login_account = cursor.getString(0);
            user.password = cursor.getString(1);
            return user;
        }
    }

    public void deleteUser() {
        db.delete("user", null, null);
    }
}
