/*
 * Holds one socket record about a game in a voice room: two int ids, a double ratio and three
 * fixed-width strings, indexed 0 to 5 by @Struct.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket records 31030/31031: a game started in a voice room by anchorIdx.
 */
public class VoiceGameInfo {
    @Struct(index = 0)
    private int gameId;
    @Struct(index = 1)
    private int anchorIdx;
    /**
     * The only double in the record; the code here attaches no unit or range to it.
     */
    @Struct(index = 2)
    private double gameRatio;
    /**
     * The string widths grow with the content: 32 for the name, 128 for the picture URL, 256 for
     * the game URL.
     */
    @Struct(index = 3, length = 32)
    private String gameName;
    @Struct(index = 4, length = 128)
    private String gameImgUrl;
    @Struct(index = 5, length = 256)
    private String gameUrl;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public double getGameRatio() {
        return gameRatio;
    }

    public void setGameRatio(double gameRatio) {
        this.gameRatio = gameRatio;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameImgUrl() {
        return gameImgUrl;
    }

    public void setGameImgUrl(String gameImgUrl) {
        this.gameImgUrl = gameImgUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }
}
