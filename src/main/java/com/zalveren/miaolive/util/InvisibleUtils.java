package com.zalveren.miaolive.util;

import com.tg.base.utils.VipUtils;

/**
 * A user's invisibility settings, packed as bits of one number: bit 0 hide in the own room list,
 * bit 1 hide the own entrance, bit 2 hide in all room lists, bit 3 hide all entrances.
 */
public class InvisibleUtils {

    public static boolean getSelfRoomState(int invisible) {
        return (invisible & 1) != 0;
    }

    public static boolean getSelfEnterState(int invisible) {
        return (invisible & 2) != 0;
    }

    public static boolean getAllRoomState(int invisible) {
        return (invisible & 4) != 0;
    }

    public static boolean getAllEnterState(int invisible) {
        return (invisible & 8) != 0;
    }

    /** Only VIPs may hide their entrance. */
    public static boolean isEnterHidden(int level, int invisible) {
        return VipUtils.isVip(level) && (getSelfEnterState(invisible) || getAllEnterState(invisible));
    }
}
