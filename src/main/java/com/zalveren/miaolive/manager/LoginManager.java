package com.zalveren.miaolive.manager;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonObject;
import com.tg.base.utils.RequestUtils;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.UrlBuilder;

import happy.util.account.AccountInfo;

/**
 * The room user's sign-in: the app's start screen leads to sign-in, and the account it saves is the
 * room user.
 */
public class LoginManager {
    /** Reads the server's record of the user into the one room user. */
    private static final Gson INTO_USER = new GsonBuilder()
            .registerTypeAdapter(User.class, (InstanceCreator<User>) type -> User.get()).create();
    private final Context context;

    private LoginManager(Context context) {
        this.context = context;
    }

    public static LoginManager getInstance(Context context) {
        return new LoginManager(context);
    }

    /**
     * The room user is the app's saved account, its profile, coins, fans and follows as the server
     * keeps them; without one the user looks on as a tourist.
     */
    public static void restore() {
        String userId = AccountInfo.getUserId();
        User.get().setIdx(userId.isEmpty() ? 0 : Integer.parseInt(userId));
        User.get().setTourist(userId.isEmpty());
        if (!userId.isEmpty()) {
            RequestUtils.create(UrlBuilder.buildUrl("/living/UserInfo")).add("useridx", userId).asClass(JsonObject.class)
                    .subscribe(user -> {
                        INTO_USER.fromJson(user, User.class);
                        // The balance's watchers are told through setCash.
                        User.get().setCash(User.get().getCash());
                    }, error -> {
                        // Without an answer the profile stays as it was.
                    });
        }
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
