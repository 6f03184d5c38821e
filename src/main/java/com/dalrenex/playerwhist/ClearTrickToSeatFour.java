/*
 * Hands work from whatever thread runs it to the Playing activity's UI thread.
 */
package com.dalrenex.playerwhist;

/**
 * Posts resetRound to the UI thread through ReloadUiRunnable.
 */
final class ClearTrickToSeatFour implements Runnable {
    final Playing playing;

    ClearTrickToSeatFour(Playing playing) {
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
