/*
 * Switches to the Playing UI thread and runs WinnerTurnUiRunnable, which passes the turn to the
 * trick winner.
 */
package com.dalrenex.playerwhist;

final class WinnerTurnRunnable implements Runnable {
    final Playing playing;

    WinnerTurnRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        this.playing.runOnUiThread(new WinnerTurnUiRunnable(this));
    }
}
