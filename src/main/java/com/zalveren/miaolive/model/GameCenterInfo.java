/*
 * A plain holder for the game centre entry, with three text fields set and read through setters
 * and getters. It carries no Struct annotations, unlike the socket records beside it.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The game of the game centre entry: its name, icon and page.
 */
public class GameCenterInfo implements Serializable {
    private String gameName;
    private String icon1;
    private String gameUrl;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon1() {
        return icon1;
    }

    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }
}
