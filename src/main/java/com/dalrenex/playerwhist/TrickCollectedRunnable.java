/*
 * Posts TurnRefreshTask, built around this runnable itself, to the UI thread from whatever thread
 * runs it.
 */
package com.dalrenex.playerwhist;

/**
 * Runs TurnRefreshTask on the UI thread.
 */
final class TrickCollectedRunnable implements Runnable {
    final Playingtwo game;

    TrickCollectedRunnable(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new TurnRefreshTask(this));
    }
}
