/*
 * Keeps a boolean in MmkvStore under a key made from the watched anchor's id and
 * DateUtil.getToday(); setGuardTipShown stores true, and isGuardTipShown reads it, or false if
 * never set.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Whether today's guard reminder for the watched anchor was already shown.
 */
public class RoomGuardUtils {

    public static boolean isGuardTipShown(Context context, RoomViewModel room) {
        return MmkvStore.getBoolean(key(room), false);
    }

    public static void setGuardTipShown(Context context, RoomViewModel room) {
        MmkvStore.putBoolean(key(room), true);
    }

    private static String key(RoomViewModel room) {
        // A different anchor id or getToday value gives a new key, which reads false until it is
        // set.
        return "guard_tip_" + room.getWatchAnchorId() + "_" + DateUtil.getToday();
    }
}
