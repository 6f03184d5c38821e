/*
 * Hops to the UI thread; PlayerTurnTask receives this task, whose game field is package-visible.
 */
package com.dalrenex.playerwhist;

/**
 * Runs PlayerTurnTask on the UI thread.
 */
final class NextTrickTask implements Runnable {
    final Playingtwo game;

    NextTrickTask(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new PlayerTurnTask(this));
    }
}
