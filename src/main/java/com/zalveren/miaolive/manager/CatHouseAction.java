/*
 * Carries one cat house action as four int fields, each with a get and set pair. The Struct
 * indexes 0 to 3 follow the declaration order of the fields, and Serializable lets the whole
 * record be passed on as one object.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 22000: an action played in an anchor's cat house (user, action and its id).
 */
public class CatHouseAction implements Serializable {
    @Struct(index = 0)
    private int nAnchorIdx;
    @Struct(index = 1)
    private int nUserIdx;
    /**
     * nAction holds the action itself, and nActionId at index 3 holds its id.
     */
    @Struct(index = 2)
    private int nAction;
    @Struct(index = 3)
    private int nActionId;

    public int getNAnchorIdx() {
        return nAnchorIdx;
    }

    public void setNAnchorIdx(int nAnchorIdx) {
        this.nAnchorIdx = nAnchorIdx;
    }

    public int getNUserIdx() {
        return nUserIdx;
    }

    public void setNUserIdx(int nUserIdx) {
        this.nUserIdx = nUserIdx;
    }

    public int getNAction() {
        return nAction;
    }

    public void setNAction(int nAction) {
        this.nAction = nAction;
    }

    public int getNActionId() {
        return nActionId;
    }

    public void setNActionId(int nActionId) {
        this.nActionId = nActionId;
    }
}
