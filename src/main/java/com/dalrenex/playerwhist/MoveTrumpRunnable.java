/*
 * Posted 1500 ms into the trump reveal, it hands a TrumpTranslateRunnable to runOnUiThread; that
 * runnable reaches Playing through parent.playing.
 */
package com.dalrenex.playerwhist;

final class MoveTrumpRunnable implements Runnable {
    final HukamRunnable parent;

    MoveTrumpRunnable(HukamRunnable hukamRunnable) {
        this.parent = hukamRunnable;
    }

    public final void run() {
        this.parent.playing.runOnUiThread(new TrumpTranslateRunnable(this));
    }
}
