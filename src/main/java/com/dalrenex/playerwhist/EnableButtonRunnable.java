/*
 * Hands an EnableRunnable to runOnUiThread, and that runnable reaches Playing back through this
 * object's playing field.
 */
package com.dalrenex.playerwhist;

final class EnableButtonRunnable implements Runnable {
    final Playing playing;

    EnableButtonRunnable(Playing playing2) {
        this.playing = playing2;
    }

    public final void run() {
        this.playing.runOnUiThread(new EnableRunnable(this));
    }
}
