/*
 * Calls resetRound on the Playing instance reached through the ClearTrickToSeatOne that created
 * it.
 */
package com.dalrenex.playerwhist;

final class RedrawUiRunnable implements Runnable {
    private ClearTrickToSeatOne source;

    RedrawUiRunnable(ClearTrickToSeatOne source) {
        this.source = source;
    }

    public final void run() {
        this.source.playing.resetRound();
    }
}
