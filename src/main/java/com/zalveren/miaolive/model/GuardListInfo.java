/*
 * Wraps the guard list in a single result field, which stays null until setResult is called. The
 * getter returns the stored list itself.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

/**
 * The guard list of an anchor.
 */
public class GuardListInfo implements Serializable {
    private List<GuardBean> result;

    public List<GuardBean> getResult() {
        return result;
    }

    public void setResult(List<GuardBean> result) {
        this.result = result;
    }
}
