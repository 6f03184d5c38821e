/*
 * Moves work onto the UI thread: run posts a RoundEndTask, built with this task, to the game's UI
 * thread.
 */
package com.dalrenex.playerwhist;

final class GameOverTask implements Runnable {
    final Playingtwo game;

    GameOverTask(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new RoundEndTask(this));
    }
}
