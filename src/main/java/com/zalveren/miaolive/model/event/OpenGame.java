package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.NewVoiceGame;

/**
 * A request to open a game panel in a room (the game, or none for the room's own game, and the
 * room), and the event telling the room the panel's height (0 when it closed).
 */
public class OpenGame {
    private final float height;
    private NewVoiceGame game;
    private int roomId;

    public OpenGame(float height) {
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public NewVoiceGame getGame() {
        return game;
    }

    public void setGame(NewVoiceGame game) {
        this.game = game;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
