/*
 * Posted 2000 ms into the trump reveal, it hands an AddBidRowRunnable to runOnUiThread; that
 * runnable reaches Playing through parent.parent.playing.
 */
package com.dalrenex.playerwhist;

final class ShowBidRunnable implements Runnable {
    final HukamRunnable parent;

    ShowBidRunnable(HukamRunnable hukamRunnable) {
        this.parent = hukamRunnable;
    }

    public final void run() {
        this.parent.playing.runOnUiThread(new AddBidRowRunnable(this));
    }
}
