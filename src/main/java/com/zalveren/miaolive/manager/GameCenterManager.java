package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.AccountUtils;

/**
 * The game entries of the app: the game center (its page from the server settings) and the magic
 * game (the GAME_MIAO_FUN switch's page). Games are not offered in the limited version.
 */
public class GameCenterManager {

    public static boolean isGameVisible() {
        return !AccountUtils.isLimitedVersion();
    }

    /** The game center is offered when games are and the server named its page. */
    public static boolean isGameCenterEnabled() {
        GameCenterInfo info = AlbumManager.getInstance().getGameCenterInfo();
        return isGameVisible() && info != null && !TextUtils.isEmpty(info.getGameUrl());
    }

    public static void openGameCenter(Activity activity) {
        if (isGameCenterEnabled()) {
            WebActivity.startIntent(activity, AlbumManager.getInstance().getGameCenterInfo().getGameUrl());
        }
    }

    /** The happy game is the game center's page. */
    public static void openHappyGame(Activity activity) {
        openGameCenter(activity);
    }

    /** A null url opens the magic game's page from the settings; nothing opens without one. */
    public static void openMagicGame(Activity activity, String url) {
        String gameUrl = url != null ? url : AlbumManager.getInstance().getConfigValue(SwitchId.GAME_MIAO_FUN);
        if (isGameVisible() && !TextUtils.isEmpty(gameUrl)) {
            WebActivity.startIntent(activity, gameUrl);
        }
    }
}
