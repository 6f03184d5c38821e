/*
 * Calls startRound on the Playing held by its AlternateStartTask owner when run.
 */
package com.dalrenex.playerwhist;

final class RefreshInnerRunnable implements Runnable {
    private AlternateStartTask owner;

    RefreshInnerRunnable(AlternateStartTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.playing.startRound();
    }
}
