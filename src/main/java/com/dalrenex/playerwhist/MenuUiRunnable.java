package com.dalrenex.playerwhist;

final class MenuUiRunnable implements Runnable {
    private StartGameTask source;

    MenuUiRunnable(StartGameTask source) {
        this.source = source;
    }

    /**
     * Draws for the first turn, which then starts the round, with no isFinishing check or
     * exception guard.
     */
    public final void run() {
        this.source.playing.decideFirstTurn();
    }
}
