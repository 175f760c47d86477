package com.zalveren.miaolive.model.event;

/**
 * Event from the room's controls to the live broadcast: action 272 switch camera, 273 room effects shown or not, and so on.
 */
public class EventLive {
    private int action;
    private boolean isSwitchLight;
    private boolean isShowRoomEffects;

    public int getAction() {
        return action;
    }

    public boolean isSwitchLight() {
        return isSwitchLight;
    }

    public void setSwitchLight(boolean isSwitchLight) {
        this.isSwitchLight = isSwitchLight;
    }

    public boolean isShowRoomEffects() {
        return isShowRoomEffects;
    }

    public void setShowRoomEffects(boolean isShowRoomEffects) {
        this.isShowRoomEffects = isShowRoomEffects;
    }

    public EventLive(int action, boolean on) {
        this.action = action;
        this.isSwitchLight = on;
        this.isShowRoomEffects = on;
    }
}
