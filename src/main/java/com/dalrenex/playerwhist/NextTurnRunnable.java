/*
 * Moves work onto the UI thread: run posts a ScoreUpdateTask2 built with this runnable.
 */
package com.dalrenex.playerwhist;

final class NextTurnRunnable implements Runnable {
    final Playingtwo activity;

    NextTurnRunnable(Playingtwo playingtwo) {
        activity = playingtwo;
    }

    public final void run() {
        activity.runOnUiThread(new ScoreUpdateTask2(this));
    }
}
