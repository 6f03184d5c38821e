package com.dalrenex.playerwhist;

/**
 * Runs TurnRefreshTask on the UI thread.
 */
final class TurnRefreshDispatcher implements Runnable {
    final Playingtwo game;

    TurnRefreshDispatcher(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new TurnRefreshTask(this));
    }
}
