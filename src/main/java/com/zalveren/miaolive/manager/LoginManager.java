package com.zalveren.miaolive.manager;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the user to sign in: the app starts again from its start screen, which leads to sign-in.
 */
public class LoginManager {
    private final Context context;

    private LoginManager(Context context) {
        this.context = context;
    }

    public static LoginManager getInstance(Context context) {
        return new LoginManager(context);
    }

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
