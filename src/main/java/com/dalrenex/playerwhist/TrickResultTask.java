/*
 * Carries a team number and a score from any thread to Playingtwo's UI thread, where a
 * ScoreUpdateTask built with this task uses them.
 */
package com.dalrenex.playerwhist;

final class TrickResultTask implements Runnable {
    final Playingtwo game;
    final int score;
    final int team;

    /**
     * The constructor takes team before score.
     */
    TrickResultTask(final Playingtwo game, final int team, final int score) {
        super();
        this.game = game;
        this.team = team;
        this.score = score;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new ScoreUpdateTask(this));
    }
}
