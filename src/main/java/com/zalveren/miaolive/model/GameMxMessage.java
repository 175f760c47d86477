/*
 * Holds a decoded game message record: two int ids at Struct indexes 0 and 1, then three strings
 * with declared lengths 32, 32 and 256. The accessors copy values in and out without checks.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20822: a game message to show in the room (who, which game, what).
 */
public class GameMxMessage {
    @Struct(index = 0)
    private int userIdx;
    @Struct(index = 1)
    private int gameId;
    @Struct(index = 2, length = 32)
    private String nickname;
    @Struct(index = 3, length = 32)
    private String gameName;
    /**
     * The message body has the largest declared length in the record, 256, which is eight times
     * that of each name field.
     */
    @Struct(index = 4, length = 256)
    private String content;

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
