package com.dalrenex.playerwhist;

final class RedrawUiRunnable implements Runnable {
    private DelayedRedrawRunnable source;

    RedrawUiRunnable(DelayedRedrawRunnable source) {
        this.source = source;
    }

    /**
     * Calls resetRound with no isFinishing check or exception guard.
     */
    public final void run() {
        this.source.playing.resetRound();
    }
}
