package com.dalrenex.playerwhist;

final class ResetUiRunnable implements Runnable {
    private ResetRunnable source;

    ResetUiRunnable(ResetRunnable source) {
        this.source = source;
    }

    /**
     * Runs addScoreEntry with no isFinishing check or exception guard.
     */
    public final void run() {
        Playing.addScoreEntry(this.source.playing);
    }
}
