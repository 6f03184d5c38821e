package com.dalrenex.playerwhist;

/**
 * Calls startRound on the UI thread through the outer runnable's playing.
 */
final class RefreshInnerRunnable implements Runnable {
    private RefreshRunnable owner;

    RefreshInnerRunnable(RefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.playing.startRound();
    }
}
