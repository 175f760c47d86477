/*
 * Three int fields tagged @Struct at indexes 0 to 2; the accessors keep the n prefix of the field
 * names, as in getnOp and setnFromUserIDx.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20065: fromUserIDx made (op 1) or unmade toUserIDx room controller.
 */
public class OperateViceOwner {
    @Struct(index = 0)
    private int nFromUserIDx;
    @Struct(index = 1)
    private int nToUserIDx;
    /**
     * Stored as received; the class checks no value of nOp.
     */
    @Struct(index = 2)
    private int nOp;

    public int getnFromUserIDx() {
        return nFromUserIDx;
    }

    public void setnFromUserIDx(int nFromUserIDx) {
        this.nFromUserIDx = nFromUserIDx;
    }

    public int getnToUserIDx() {
        return nToUserIDx;
    }

    public void setnToUserIDx(int nToUserIDx) {
        this.nToUserIDx = nToUserIDx;
    }

    public int getnOp() {
        return nOp;
    }

    public void setnOp(int nOp) {
        this.nOp = nOp;
    }
}
