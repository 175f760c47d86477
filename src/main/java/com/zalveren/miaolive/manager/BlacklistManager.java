package com.zalveren.miaolive.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * The users the viewer has blocked: their chat lines are not shown. Whoever blocks or unblocks a user
 * tells it through setBlocked.
 */
public class BlacklistManager {
    private static final BlacklistManager INSTANCE = new BlacklistManager();

    private final Set<Integer> blocked = new HashSet<>();

    public static BlacklistManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isBlocked(int userIdx) {
        return blocked.contains(userIdx);
    }

    public synchronized void setBlocked(int userIdx, boolean isBlocked) {
        if (isBlocked) {
            blocked.add(userIdx);
        } else {
            blocked.remove(userIdx);
        }
    }
}
