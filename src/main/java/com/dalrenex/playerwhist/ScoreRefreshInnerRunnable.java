/*
 * Reads Playing through its ScoreRefreshRunnable owner and passes it to
 * Playing.sendScoreboardRefresh; runs where the owner posts it.
 */
package com.dalrenex.playerwhist;

// Calls refreshScores on the UI thread.
final class ScoreRefreshInnerRunnable implements Runnable {
    private ScoreRefreshRunnable owner;

    ScoreRefreshInnerRunnable(ScoreRefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Playing.sendScoreboardRefresh(owner.playing);
    }
}
