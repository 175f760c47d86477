/*
 * Holds a decoded mic invite record made of four int Struct fields at indexes 0 to 3: inviter,
 * invitee, invite type and result.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20017: fromIdx invites toIdx up on the mic; result 1 without a room, 2 with a room.
 */
public class InviteInfo {
    @Struct(index = 0)
    private int fromIdx;
    @Struct(index = 1)
    private int toIdx;
    @Struct(index = 2)
    private int inviteType;
    /**
     * The class comment names only values 1 and 2, and any other value passes through the setter
     * unchanged.
     */
    @Struct(index = 3)
    private int result;

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
