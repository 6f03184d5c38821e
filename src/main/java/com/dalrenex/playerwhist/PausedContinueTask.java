/*
 * Hands a TutorialHintTask built around this task to the game's runOnUiThread, so run can be
 * called from any thread.
 */
package com.dalrenex.playerwhist;

/**
 * Runs TutorialHintTask on the UI thread.
 */
final class PausedContinueTask implements Runnable {
    final Playingtwo game;

    PausedContinueTask(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new TutorialHintTask(this));
    }
}
