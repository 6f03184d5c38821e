/*
 * Hands off to RoundEndUiRunnable2 on the Playing UI thread, where the round result and chip
 * deduction happen.
 */
package com.dalrenex.playerwhist;

final class RoundEndRunnable2 implements Runnable {
    final Playing playing;

    RoundEndRunnable2(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        this.playing.runOnUiThread(new RoundEndUiRunnable2(this));
    }
}
