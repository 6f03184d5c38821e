package com.dalrenex.playerwhist;

/**
 * Posts resetRound to the UI thread through ReloadUiRunnable.
 */
final class ReloadRunnable implements Runnable {
    final Playing playing;

    ReloadRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new ReloadUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
