/*
 * Holds a decoded PK end record with three Struct fields: a long order id at index 0 and two int
 * user ids at indexes 1 and 2.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20618: the PK with this order id ended.
 */
public class EndPk {
    /**
     * The order id is a long, unlike the other fields, so it can hold values beyond the int range.
     */
    @Struct(index = 0)
    private long nOrderId;
    @Struct(index = 1)
    private int nMajorUserIdx;
    @Struct(index = 2)
    private int nMinorUserIdx;

    public long getnOrderId() {
        return nOrderId;
    }

    public void setnOrderId(long nOrderId) {
        this.nOrderId = nOrderId;
    }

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
}
