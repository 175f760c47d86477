package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.ShareTask;

/**
 * The viewer's share task (how many shares of how many are done), null while none is known.
 */
public class ShareTaskManager {
    private static final ShareTaskManager INSTANCE = new ShareTaskManager();

    private ShareTask shareTask;

    public static ShareTaskManager getInstance() {
        return INSTANCE;
    }

    public ShareTask getShareTask() {
        return shareTask;
    }

    public void setShareTask(ShareTask shareTask) {
        this.shareTask = shareTask;
    }
}
