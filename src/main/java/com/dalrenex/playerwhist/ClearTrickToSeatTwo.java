/*
 * Moves work from the thread that runs it onto the Playing activity's UI thread.
 */
package com.dalrenex.playerwhist;

/**
 * Posts resetRound to the UI thread through UpdateUiRunnable.
 */
final class ClearTrickToSeatTwo implements Runnable {
    final Playing playing;

    ClearTrickToSeatTwo(Playing playing) {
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
