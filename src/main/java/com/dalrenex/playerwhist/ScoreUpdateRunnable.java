package com.dalrenex.playerwhist;

/**
 * Carries team and score to ScoreTextUpdater, which applies them on the UI thread.
 */
final class ScoreUpdateRunnable implements Runnable {
    final Playing playing;
    final int score;
    final int team;

    ScoreUpdateRunnable(Playing playing, int team, int score) {
        this.playing = playing;
        this.team = team;
        this.score = score;
    }

    public final void run() {
        this.playing.runOnUiThread(new ScoreTextUpdater(this));
    }
}
