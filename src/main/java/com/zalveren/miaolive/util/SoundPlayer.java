package com.zalveren.miaolive.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one sound effect of the app at a time; onComplete runs when a sound that does not loop ends.
 */
public class SoundPlayer {
    private static MediaPlayer player;

    public static synchronized void play(Context context, boolean loop, int rawRes, Runnable onComplete) {
        stop();
        player = MediaPlayer.create(context, rawRes);
        if (player == null) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        player.setLooping(loop);
        player.setOnCompletionListener(mp -> {
            stop();
            if (onComplete != null) {
                onComplete.run();
            }
        });
        player.start();
    }

    public static synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
