/*
 * Carries one admin-invite record from the socket as five indexed fields, two of them strings of
 * length 32, with plain getters and setters. Unlike Emoji it is not Serializable, so it cannot be
 * put into a Bundle as a Serializable extra.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 31022: fromUserid invites toUserid to be an admin (led 90 vice owner) of a voice room.
 */
public class VoiceAdminInvite {
    @Struct(index = 0)
    private int fromUserid;
    @Struct(index = 1)
    private int toUserid;
    /**
     * Any int is accepted; the class does no check of led or of the user ids.
     */
    @Struct(index = 2)
    private int led;
    @Struct(index = 3, length = 32)
    private String fromNickName;
    @Struct(index = 4, length = 32)
    private String serverName;

    public int getFromUserid() {
        return fromUserid;
    }

    public void setFromUserid(int fromUserid) {
        this.fromUserid = fromUserid;
    }

    public int getToUserid() {
        return toUserid;
    }

    public void setToUserid(int toUserid) {
        this.toUserid = toUserid;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
