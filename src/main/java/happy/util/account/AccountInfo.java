/*
 * Keeps the user id, token, account id and key in the private preferences file "account", opened
 * through AppStatus.instance.
 */
package happy.util.account;

import android.content.Context;
import android.content.SharedPreferences;

import happy.application.AppStatus;

/**
 * The signed-in account as the server confirmed it, kept across starts.
 */
public class AccountInfo {
    private static SharedPreferences store() {
        return AppStatus.instance.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * All four values go in one edit, so they are written together; apply stores them
     * asynchronously.
     */
    public static void save(String userId, String token, String accountId, String accountKey) {
        store().edit().putString("userId", userId).putString("token", token)
                .putString("accountId", accountId).putString("accountKey", accountKey).apply();
    }

    /**
     * Each getter returns an empty string, never null, when nothing was saved; a null passed to
     * save removes that key.
     */
    public static String getUserId() {
        return store().getString("userId", "");
    }

    public static String getToken() {
        return store().getString("token", "");
    }

    public static String getAccountId() {
        return store().getString("accountId", "");
    }

    public static String getAccountKey() {
        return store().getString("accountKey", "");
    }
}
