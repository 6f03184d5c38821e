/*
 * Hands a PhaseRunnable to runOnUiThread, and that runnable calls Playing.endRoundDelayed through
 * this object's playing field.
 */
package com.dalrenex.playerwhist;

final class UiPostRunnable implements Runnable {
    final Playing playing;

    UiPostRunnable(Playing playing2) {
        this.playing = playing2;
    }

    public final void run() {
        this.playing.runOnUiThread(new PhaseRunnable(this));
    }
}
