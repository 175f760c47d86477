package com.zalveren.miaolive.util;

import com.zalveren.miaolive.model.User;

/**
 * The account's standing in the rooms: signed in or not, this build's version limits, and how
 * recharge and phone binding go for it.
 */
public class AccountUtils {

    public static boolean isLoggedIn() {
        return User.get().getIdx() > 0;
    }

    /**
     * This build is the limited version: it holds no full-version licence, so the features kept for
     * the full version (room games) stay off.
     */
    public static boolean isLimitedVersion() {
        return true;
    }

    /** Builds other than the main app use the alternate web host. */
    public static boolean useAlternateUrl() {
        return !DeviceInfoUtils.isMainApp();
    }

    /** Recharge goes through the in-room recharge dialog, not the H5 recharge page. */
    public static boolean useH5Recharge() {
        return false;
    }

    /** No account is exempt from binding a phone. */
    public static boolean skipBindPhone() {
        return false;
    }
}
