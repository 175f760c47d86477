package com.zalveren.miaolive.manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The anchors the viewer follows. Whoever follows or unfollows an anchor tells it through
 * setFollowed; watchers get the changed anchors through getFollowLiveData.
 */
public class AnchorManager {
    private static final AnchorManager INSTANCE = new AnchorManager();

    private final Set<Integer> followed = new HashSet<>();
    private final MutableLiveData<Set<FollowItem>> followLiveData = new MutableLiveData<>();

    /**
     * One change of the follow list: the anchor and whether it is followed now.
     */
    public static class FollowItem {
        private final int anchorIdx;
        private final boolean followed;

        public FollowItem(int anchorIdx, boolean followed) {
            this.anchorIdx = anchorIdx;
            this.followed = followed;
        }

        public int getAnchorIdx() {
            return anchorIdx;
        }

        public boolean isFollowed() {
            return followed;
        }
    }

    public static AnchorManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFollowed(int anchorIdx) {
        return followed.contains(anchorIdx);
    }

    public synchronized int getFollowCount() {
        return followed.size();
    }

    public LiveData<Set<FollowItem>> getFollowLiveData() {
        return followLiveData;
    }

    public void setFollowed(int anchorIdx, boolean isFollowed) {
        synchronized (this) {
            if (isFollowed ? !followed.add(anchorIdx) : !followed.remove(anchorIdx)) {
                return;
            }
        }
        followLiveData.postValue(Collections.singleton(new FollowItem(anchorIdx, isFollowed)));
    }

    /**
     * The anchors the viewer follows as the server keeps them (as on signing in), in place of those
     * known before; watchers get the changed ones.
     */
    public void setFollows(Collection<Integer> anchorIdxs) {
        Set<FollowItem> changes = new HashSet<>();
        synchronized (this) {
            for (int idx : followed) {
                if (!anchorIdxs.contains(idx)) {
                    changes.add(new FollowItem(idx, false));
                }
            }
            for (int idx : anchorIdxs) {
                if (!followed.contains(idx)) {
                    changes.add(new FollowItem(idx, true));
                }
            }
            followed.clear();
            followed.addAll(anchorIdxs);
        }
        if (!changes.isEmpty()) {
            followLiveData.postValue(changes);
        }
    }
}
