package com.dalrenex.playerwhist;

final class UpdateUiRunnable implements Runnable {
    private UpdateRunnable source;

    UpdateUiRunnable(UpdateRunnable source) {
        this.source = source;
    }

    /**
     * Calls resetRound with no isFinishing check or exception guard.
     */
    public final void run() {
        this.source.playing.resetRound();
    }
}
