package com.dalrenex.playerwhist;

final class MenuUiRunnable implements Runnable {
    private StartGameTask source;

    MenuUiRunnable(StartGameTask source) {
        this.source = source;
    }

    /**
     * Calls startRound with no isFinishing check or exception guard.
     */
    public final void run() {
        this.source.playing.startRound();
    }
}
