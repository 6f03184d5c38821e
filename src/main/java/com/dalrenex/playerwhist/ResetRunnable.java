/*
 * Moves score entries from a background thread to the UI thread. Failures while posting are
 * printed, not rethrown.
 */
package com.dalrenex.playerwhist;

/**
 * Posts addScoreEntry to the UI thread through ResetUiRunnable.
 */
final class ResetRunnable implements Runnable {
    /**
     * ResetUiRunnable reads this field to call addScoreEntry.
     */
    final Playing playing;

    ResetRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new ResetUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
