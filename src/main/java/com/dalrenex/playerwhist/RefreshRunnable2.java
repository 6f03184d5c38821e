package com.dalrenex.playerwhist;

/**
 * Re-posts its work to the UI thread through RefreshUiRunnable.
 */
final class RefreshRunnable2 implements Runnable {
    final Playing playing;

    RefreshRunnable2(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        this.playing.runOnUiThread(new RefreshUiRunnable(this));
    }
}
