/*
 * Carries a team number and a score from any thread to Playing's UI thread, where a
 * ScoreTextUpdater built with this task uses them.
 */
package com.dalrenex.playerwhist;

final class RoundResultTask implements Runnable {
    final Playing playing;
    final int score;
    final int team;

    RoundResultTask(Playing playing, int team, int score) {
        this.playing = playing;
        this.team = team;
        this.score = score;
    }

    public final void run() {
        this.playing.runOnUiThread(new ScoreTextUpdater(this));
    }
}
