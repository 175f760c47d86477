package com.zalveren.miaolive.im;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.db.MessageDatabase;

/**
 * The user's private messages as the app keeps them: how many are unread.
 */
public class ImManager {
    private static final ImManager INSTANCE = new ImManager();

    /**
     * The unread state of the messages.
     */
    public static class UnreadInfo {
        private final int unreadCount;

        UnreadInfo(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public UnreadInfo getUnreadInfo() {
        return new UnreadInfo(MessageDatabase.getInstance(AppHolder.getInstance()).getUnreadCount());
    }
}
