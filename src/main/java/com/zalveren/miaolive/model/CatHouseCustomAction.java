/*
 * Holds one decoded custom cat house action. The anchor, user and action id are int fields at
 * Struct indexes 0 to 2, and the text comes at index 3 with a declared length of 128. The getters
 * and setters only copy values and check nothing.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 10008600: a custom cat house action with its text.
 */
public class CatHouseCustomAction implements Serializable {
    @Struct(index = 0)
    private int nAnchorIdx;
    @Struct(index = 1)
    private int nUserIdx;
    @Struct(index = 2)
    private int nActionId;
    /**
     * The text of the action stays null on an instance built with new until setSzContent is
     * called.
     */
    @Struct(index = 3, length = 128)
    private String szContent;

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

    public int getNActionId() {
        return nActionId;
    }

    public void setNActionId(int nActionId) {
        this.nActionId = nActionId;
    }

    public String getSzContent() {
        return szContent;
    }

    public void setSzContent(String szContent) {
        this.szContent = szContent;
    }
}
