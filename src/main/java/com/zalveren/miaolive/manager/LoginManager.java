package com.zalveren.miaolive.manager;

import android.content.Context;
import android.content.Intent;

import com.zalveren.miaolive.model.User;

import happy.util.account.AccountInfo;

/**
 * The room user's sign-in: the app's start screen leads to sign-in, and the account it saves is the
 * room user.
 */
public class LoginManager {
    private final Context context;

    private LoginManager(Context context) {
        this.context = context;
    }

    public static LoginManager getInstance(Context context) {
        return new LoginManager(context);
    }

    /** The room user is the app's saved account; without one the user looks on as a tourist. */
    public static void restore() {
        String userId = AccountInfo.getUserId();
        User.get().setIdx(userId.isEmpty() ? 0 : Integer.parseInt(userId));
        User.get().setTourist(userId.isEmpty());
    }

    /** Sends the user to sign in: the app starts again from its start screen. */
    public void login() {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
