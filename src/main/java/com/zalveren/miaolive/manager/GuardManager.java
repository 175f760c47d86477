package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.GuardBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The guards of the anchor being watched, as the last guard list from the server gave them
 * (setGuards); tells whether a user is one of them.
 */
public class GuardManager {
    private static final GuardManager INSTANCE = new GuardManager();

    private final Set<Integer> guards = new HashSet<>();

    public static GuardManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isGuard(int userIdx) {
        return guards.contains(userIdx);
    }

    public synchronized void setGuards(List<GuardBean> guardList) {
        guards.clear();
        if (guardList != null) {
            for (GuardBean guard : guardList) {
                guards.add(guard.getUseridx());
            }
        }
    }
}
