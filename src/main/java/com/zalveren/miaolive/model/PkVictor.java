/*
 * Four fields tagged @Struct at indexes 0 to 3, Serializable, with plain getters and setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record: the PK winner and the punishment offered.
 */
public class PkVictor implements Serializable {
    /**
     * winIdx and loseIdx are separate fields; nothing here checks that they differ.
     */
    @Struct(index = 0)
    private int winIdx;
    @Struct(index = 1)
    private int loseIdx;
    /**
     * orderId is a long, as in PkEnd and PkInvite, and winNickName carries tag length 32.
     */
    @Struct(index = 2)
    private long orderId;
    @Struct(index = 3, length = 32)
    private String winNickName;

    public int getWinIdx() {
        return winIdx;
    }

    public void setWinIdx(int winIdx) {
        this.winIdx = winIdx;
    }

    public int getLoseIdx() {
        return loseIdx;
    }

    public void setLoseIdx(int loseIdx) {
        this.loseIdx = loseIdx;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getWinNickName() {
        return winNickName;
    }

    public void setWinNickName(String winNickName) {
        this.winNickName = winNickName;
    }
}
