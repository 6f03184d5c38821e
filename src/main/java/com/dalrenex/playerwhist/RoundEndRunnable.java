/*
 * Hands a RoundEndUiRunnable to runOnUiThread, and that runnable reads Playing back through this
 * object's playing field.
 */
package com.dalrenex.playerwhist;

final class RoundEndRunnable implements Runnable {
    final Playing playing;

    RoundEndRunnable(Playing playing2) {
        this.playing = playing2;
    }

    public final void run() {
        this.playing.runOnUiThread(new RoundEndUiRunnable(this));
    }
}
