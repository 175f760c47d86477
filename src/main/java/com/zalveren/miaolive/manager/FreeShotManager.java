package com.zalveren.miaolive.manager;

/**
 * The viewer's free shots left in the voice room, for the room and for broadcasts, as the server last
 * told them.
 */
public class FreeShotManager {
    private static final FreeShotManager INSTANCE = new FreeShotManager();

    private int left;
    private int broadcastLeft;

    public static FreeShotManager getInstance() {
        return INSTANCE;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getBroadcastLeft() {
        return broadcastLeft;
    }

    public void setBroadcastLeft(int broadcastLeft) {
        this.broadcastLeft = broadcastLeft;
    }
}
