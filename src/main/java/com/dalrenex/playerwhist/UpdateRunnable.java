package com.dalrenex.playerwhist;

/**
 * Posts resetRound to the UI thread through UpdateUiRunnable.
 */
final class UpdateRunnable implements Runnable {
    final Playing playing;

    UpdateRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new UpdateUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
