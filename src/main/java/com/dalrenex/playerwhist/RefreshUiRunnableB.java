/*
 * Calls resetRound on the Playing instance reached through its ClearTrickToSeatThree source.
 */
package com.dalrenex.playerwhist;

final class RefreshUiRunnableB implements Runnable {
    private ClearTrickToSeatThree source;

    RefreshUiRunnableB(ClearTrickToSeatThree source) {
        this.source = source;
    }

    public final void run() {
        this.source.playing.resetRound();
    }
}
