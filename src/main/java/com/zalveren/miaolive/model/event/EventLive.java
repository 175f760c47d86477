package com.zalveren.miaolive.model.event;

/**
 * Event from the room's controls to the live broadcast: action 272 switch camera, 273 sound on or off, 274 light on or
 * off, 275 room effects shown or not.
 */
public class EventLive {
    private int action;
    private boolean isSwitchOn;
    private boolean isShowRoomEffects;

    public int getAction() {
        return action;
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    public void setSwitchOn(boolean isSwitchOn) {
        this.isSwitchOn = isSwitchOn;
    }

    public boolean isShowRoomEffects() {
        return isShowRoomEffects;
    }

    public void setShowRoomEffects(boolean isShowRoomEffects) {
        this.isShowRoomEffects = isShowRoomEffects;
    }

    public EventLive(int action, boolean on) {
        this.action = action;
        this.isSwitchOn = on;
        this.isShowRoomEffects = on;
    }
}
