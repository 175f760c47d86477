/*
 * Carries one mic record as three ints, a boolean and a string, each with a get and set pair. The
 * Struct indexes 0 to 4 follow the declaration order, and only playFlv carries a length, 128.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20010: user toIdx went up on the mic (invited by fromIdx); ret above 0 is success.
 */
public class AnchorUpInfo {
    @Struct(index = 0)
    private int toIdx;
    @Struct(index = 1)
    private int fromIdx;
    @Struct(index = 2)
    private int ret;
    @Struct(index = 3)
    private boolean isPublic;
    @Struct(index = 4, length = 128)
    private String playFlv;

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    /**
     * Callers compare ret with 0: for example, 1 means success, while 0 and -1 do not.
     */
    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public String getPlayFlv() {
        return playFlv;
    }

    public void setPlayFlv(String playFlv) {
        this.playFlv = playFlv;
    }
}
