/*
 * Holds three red-dot flags, set at once by the three-argument constructor or one by one by the
 * setters.
 */
package com.zalveren.miaolive.model;

/**
 * Which message red dots are on (1) or off (0): system, comment, praise.
 */
public class SysMessageRedDot {
    private int sysFlag;
    private int commentFlag;
    private int praiseFlag;

    public int getSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(int sysFlag) {
        this.sysFlag = sysFlag;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    /**
     * Leaves all three flags 0, so every dot starts off.
     */
    public SysMessageRedDot() {
    }

    /**
     * Arguments go in the order system, comment, praise; swapping two of them lights the wrong
     * dot.
     */
    public SysMessageRedDot(int sysFlag, int commentFlag, int praiseFlag) {
        this.sysFlag = sysFlag;
        this.commentFlag = commentFlag;
        this.praiseFlag = praiseFlag;
    }
}
