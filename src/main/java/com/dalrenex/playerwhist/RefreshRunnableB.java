package com.dalrenex.playerwhist;

/**
 * Posts resetRound to the UI thread. Posting errors are printed, not rethrown.
 */
final class RefreshRunnableB implements Runnable {
    final Playing playing;

    RefreshRunnableB(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new RefreshUiRunnableB(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
