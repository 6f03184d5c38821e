/*
 * Calls resetRound on the Playing instance reached through its ClearTrickToSeatFour source.
 */
package com.dalrenex.playerwhist;

final class ReloadUiRunnable implements Runnable {
    private ClearTrickToSeatFour source;

    ReloadUiRunnable(ClearTrickToSeatFour source) {
        this.source = source;
    }

    public final void run() {
        this.source.playing.resetRound();
    }
}
