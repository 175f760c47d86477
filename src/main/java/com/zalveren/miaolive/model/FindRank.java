package com.zalveren.miaolive.model;

/**
 * One rank entry of the discovery page: icon, title and the rank type it opens.
 */
public class FindRank {
    private int rankIconRes;
    private int rankTitleRes;
    private int type;

    public int getRankIconRes() {
        return rankIconRes;
    }

    public int getRankTitleRes() {
        return rankTitleRes;
    }

    public int getType() {
        return type;
    }

    public FindRank(int rankIconRes, int rankTitleRes, int type) {
        this.rankIconRes = rankIconRes;
        this.rankTitleRes = rankTitleRes;
        this.type = type;
    }
}
