package com.dalrenex.playerwhist;

final class ReloadUiRunnable implements Runnable {
    private ReloadRunnable source;

    ReloadUiRunnable(ReloadRunnable source) {
        this.source = source;
    }

    /**
     * Calls resetRound with no isFinishing check or exception guard.
     */
    public final void run() {
        this.source.playing.resetRound();
    }
}
