package com.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dalrenex.playerwhist.R;

/**
 * The game's sound effects (when the sound switch is on) and its background music (when the
 * music switch is on). One instance serves every screen.
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    private static MediaPlayer music;
    private final SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    private final int click, card, deal, coin, collect, turn, trick, win, lose, select;

    private SoundPlayer() {
        click = load(R.raw.click);
        card = load(R.raw.card);
        deal = load(R.raw.deal);
        coin = load(R.raw.coin);
        collect = load(R.raw.collect);
        turn = load(R.raw.turn);
        trick = load(R.raw.trick);
        win = load(R.raw.win);
        lose = load(R.raw.lose);
        select = load(R.raw.select);
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private int load(int resId) {
        return pool.load(PreferenceManager.appContext, resId, 1);
    }

    private void playEffect(int soundId) {
        if (PreferenceManager.isSound()) {
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    /** Starts the background music, or goes on with it, when the music switch is on. */
    public static void init() {
        if (!PreferenceManager.isMusic()) {
            stopMusic();
            return;
        }
        if (music == null) {
            music = MediaPlayer.create(PreferenceManager.appContext, R.raw.music);
            if (music == null) {
                return;
            }
            music.setLooping(true);
        }
        if (!music.isPlaying()) {
            music.start();
        }
    }

    public static void resume() {
        init();
    }

    public static void pause() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    public static void stopMusic() {
        if (music != null) {
            music.stop();
            music.release();
            music = null;
        }
    }

    /**
     * Called when Splash goes. The screens that follow keep the shared sounds and the music, so
     * nothing is freed here.
     */
    public static synchronized void release() {
    }

    /** Stops the effects that are still sounding. */
    public void stop() {
        pool.autoPause();
    }

    public void close() {
        stop();
    }

    public void playClick() {
        playEffect(click);
    }

    public void playClickSound() {
        playEffect(click);
    }

    public void play() {
        playEffect(card);
    }

    public void playCardSound() {
        playEffect(card);
    }

    public void playDealSound() {
        playEffect(deal);
    }

    public void playCoinSound() {
        playEffect(coin);
    }

    public void playCollectSound() {
        playEffect(collect);
    }

    public void playTurnSound() {
        playEffect(turn);
    }

    public void playTrickSound() {
        playEffect(trick);
    }

    public void playWinSound() {
        playEffect(win);
    }

    public void playLoseSound() {
        playEffect(lose);
    }

    public void playSelectSound() {
        playEffect(select);
    }

    public void onCardSelected() {
        playEffect(select);
    }

    public void notifyTurn() {
        playEffect(select);
    }
}
