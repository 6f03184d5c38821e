package com.dalrenex.playerwhist;

final class ResetUiRunnable implements Runnable {
    private ResetRunnable source;

    ResetUiRunnable(ResetRunnable source) {
        this.source = source;
    }

    /**
     * Runs access$8000 with no isFinishing check or exception guard.
     */
    public final void run() {
        Playing.access$8000(this.source.playing);
    }
}
