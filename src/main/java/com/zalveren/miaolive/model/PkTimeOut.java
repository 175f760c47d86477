/*
 * Three int fields tagged @Struct at indexes 0 to 2, with accessors that keep the n prefix, as in
 * getnMajorUserIdx.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20608: a PK invite timed out; resetPk 1 resets the PK state.
 */
public class PkTimeOut {
    @Struct(index = 0)
    private int nMajorUserIdx;
    @Struct(index = 1)
    private int nMinorUserIdx;
    /**
     * Stored as received; no value is checked here, so any handling of values other than 1 lies
     * with the code that reads it.
     */
    @Struct(index = 2)
    private int resetPk;

    public int getnMajorUserIdx() {
        return nMajorUserIdx;
    }

    public void setnMajorUserIdx(int nMajorUserIdx) {
        this.nMajorUserIdx = nMajorUserIdx;
    }

    public int getnMinorUserIdx() {
        return nMinorUserIdx;
    }

    public void setnMinorUserIdx(int nMinorUserIdx) {
        this.nMinorUserIdx = nMinorUserIdx;
    }

    public int getResetPk() {
        return resetPk;
    }

    public void setResetPk(int resetPk) {
        this.resetPk = resetPk;
    }
}
