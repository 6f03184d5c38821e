/*
 * Moves onto the Playing UI thread and runs RefreshUiRunnable, which refreshes the scoreboard and
 * then finishes the round.
 */
package com.dalrenex.playerwhist;

final class NewGameTask implements Runnable {
    final Playing playing;

    NewGameTask(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        this.playing.runOnUiThread(new RefreshUiRunnable(this));
    }
}
