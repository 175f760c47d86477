package com.zalveren.miaolive.model;

/**
 * An accepted (or ignored) mic invite kept until live starts: who invited, the type, the stream line and token.
 */
public class InviteLiveInfo {
    private int fromUserIdx;
    private int inviteType;
    private int liveId;
    private String token;

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getToken() {
        return token;
    }

    public InviteLiveInfo(int fromUserIdx, int inviteType, int liveId, String token) {
        this.fromUserIdx = fromUserIdx;
        this.inviteType = inviteType;
        this.liveId = liveId;
        this.token = token;
    }
}
