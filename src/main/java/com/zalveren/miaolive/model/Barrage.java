/*
 * Carries one barrage line as two ints followed by four strings, each with a get and set pair. The
 * Struct indexes 0 to 5 follow the declaration order. The strings carry lengths of 32, 32, 256 and
 * 128 in their annotations.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 20039: a barrage line; game barrages carry a game id or name.
 */
public class Barrage implements Serializable {
    @Struct(index = 0)
    private int fromIdx;
    /**
     * gameId sits with the ints, while its name, gameName, comes later at index 3 among the
     * strings.
     */
    @Struct(index = 1)
    private int gameId;
    @Struct(index = 2, length = 32)
    private String fromName;
    @Struct(index = 3, length = 32)
    private String gameName;
    /**
     * content holds the barrage text itself and is the only field with length 256.
     */
    @Struct(index = 4, length = 256)
    private String content;
    @Struct(index = 5, length = 128)
    private String photo;

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
