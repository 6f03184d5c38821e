/*
 * Calls resetRound on the Playing instance reached through its ClearTrickToSeatTwo source.
 */
package com.dalrenex.playerwhist;

final class UpdateUiRunnable implements Runnable {
    private ClearTrickToSeatTwo source;

    UpdateUiRunnable(ClearTrickToSeatTwo source) {
        this.source = source;
    }

    public final void run() {
        this.source.playing.resetRound();
    }
}
