package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The share task of the day: shares done and shares asked for.
 */
public class ShareTask implements Serializable {
    private int sharedCount;
    private int totalCount;

    public int getSharedCount() {
        return sharedCount;
    }

    public void setSharedCount(int sharedCount) {
        this.sharedCount = sharedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
