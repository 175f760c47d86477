package com.zalveren.miaolive.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.model.event.EventShare;

import java.util.HashMap;
import java.util.Map;

/**
 * Records what viewers do in live rooms (watch time, shares), with the room and anchor, through
 * Umeng's MobclickAgent.
 */
public class LiveStatistics {

    public static void reportWatchTime(Context context, int userIdx, int roomId, int anchorIdx, int durationMillis) {
        Map<String, String> values = room(userIdx, roomId, anchorIdx);
        values.put("duration", String.valueOf(durationMillis));
        MobclickAgent.onEvent(context, "live_watch_time", values);
    }

    /** source -1: shared from the live room itself. */
    public static void reportShare(Context context, int userIdx, int roomId, int anchorIdx, int result,
                                   EventShare.ShareType type, int source) {
        Map<String, String> values = room(userIdx, roomId, anchorIdx);
        values.put("result", String.valueOf(result));
        values.put("type", String.valueOf(type));
        values.put("source", String.valueOf(source));
        MobclickAgent.onEvent(context, "live_share", values);
    }

    private static Map<String, String> room(int userIdx, int roomId, int anchorIdx) {
        Map<String, String> values = new HashMap<>();
        values.put("user", String.valueOf(userIdx));
        values.put("room", String.valueOf(roomId));
        values.put("anchor", String.valueOf(anchorIdx));
        return values;
    }
}
