package com.tg.base.utils;

import com.zalveren.hz.paopao8.R;

/** The VIP (crown noble) levels: whether a level is VIP, its title and the background of its card. */
public final class VipUtils {
    private static final String[] NAMES = {"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "国王"};

    private VipUtils() {
    }

    /** Level 0 is no VIP. */
    public static boolean isVip(int level) {
        return level > 0;
    }

    /** Level 1 is the first title; levels past the last keep the last. */
    public static String getVipName(int level) {
        if (level <= 0) {
            return "";
        }
        return NAMES[Math.min(level, NAMES.length) - 1];
    }

    /** The higher titles (from 侯爵) have a card of their own. */
    public static int getVipBackground(int level) {
        return level >= 5 ? R.drawable.bg_vip_high : R.drawable.bg_vip_low;
    }
}
