/*
 * Plays short coin and success sounds through one shared SoundPool. init builds the pool and loads
 * both clips, and every play call does nothing until then, so callers need not check whether
 * sounds are on.
 */
package com.app.bucktask.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.app.bucktask.R;

/**
 * Coin and success sounds; silent until init (called only when the "ccs" feature is on).
 */
public class AudioPlayer {

    private static SoundPool pool;
    private static int coinSound;
    private static int successSound;

    public static void init(Context context) {
        // Later init calls keep the first pool and its loaded sound ids.
        if (pool != null) return;
        pool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        coinSound = pool.load(context.getApplicationContext(), R.raw.coin, 1);
        successSound = pool.load(context.getApplicationContext(), R.raw.success, 1);
    }

    /** The coin sound. */
    public static void play() {
        play(coinSound);
    }

    public static void playRewardSound() { play(); }

    public static void playSuccessSound() {
        play(successSound);
    }

    private static void play(int sound) {
        // Full volume on both channels, priority 1, no loop (0) and normal rate (1f).
        if (pool != null) pool.play(sound, 1f, 1f, 1, 0, 1f);
    }
}
