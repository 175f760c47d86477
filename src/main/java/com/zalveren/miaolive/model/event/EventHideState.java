/*
 * Carries one changed invisibility switch as an index, together with all four switch states, so a
 * listener can redraw every switch from one event.
 */
package com.zalveren.miaolive.model.event;

/**
 * Event: one invisibility switch changed; index 0 self room, 1 self enter, 2 all room, 3 all enter.
 */
public class EventHideState {
    /**
     * Defaults to 0, so an event posted without setIndex reads as the self room switch.
     */
    private int index;
    /**
     * The four states start false and are set one by one; a setter that is left out reports that
     * switch as off.
     */
    private boolean selfRoomState;
    private boolean selfEnterState;
    private boolean allRoomState;
    private boolean allEnterState;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelfRoomState() {
        return selfRoomState;
    }

    public void setSelfRoomState(boolean selfRoomState) {
        this.selfRoomState = selfRoomState;
    }

    public boolean isSelfEnterState() {
        return selfEnterState;
    }

    public void setSelfEnterState(boolean selfEnterState) {
        this.selfEnterState = selfEnterState;
    }

    public boolean isAllRoomState() {
        return allRoomState;
    }

    public void setAllRoomState(boolean allRoomState) {
        this.allRoomState = allRoomState;
    }

    public boolean isAllEnterState() {
        return allEnterState;
    }

    public void setAllEnterState(boolean allEnterState) {
        this.allEnterState = allEnterState;
    }
}
