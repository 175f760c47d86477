/*
 * Four boolean fields, Serializable, each with an is-getter and a setter and no @Struct tags; a
 * new instance starts with all four false.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The four invisibility switches of the user in a room: self/all room presence and enter notice.
 */
public class RoomHideInfo implements Serializable {
    /**
     * The all and self pairs are independent fields; nothing here ties a self switch to its all
     * switch or resolves one against the other.
     */
    private boolean allEnterState;
    private boolean allRoomState;
    private boolean selfEnterState;
    private boolean selfRoomState;

    public boolean isAllEnterState() {
        return allEnterState;
    }

    public void setAllEnterState(boolean allEnterState) {
        this.allEnterState = allEnterState;
    }

    public boolean isAllRoomState() {
        return allRoomState;
    }

    public void setAllRoomState(boolean allRoomState) {
        this.allRoomState = allRoomState;
    }

    public boolean isSelfEnterState() {
        return selfEnterState;
    }

    public void setSelfEnterState(boolean selfEnterState) {
        this.selfEnterState = selfEnterState;
    }

    public boolean isSelfRoomState() {
        return selfRoomState;
    }

    public void setSelfRoomState(boolean selfRoomState) {
        this.selfRoomState = selfRoomState;
    }
}
