/*
 * Sends a scoreboard refresh, then finishes the round unless the activity is finishing.
 */
package com.dalrenex.playerwhist;

final class RefreshUiRunnable implements Runnable {
    private NewGameTask source;

    RefreshUiRunnable(NewGameTask source) {
        this.source = source;
    }

    public final void run() {
        // This runs outside the try and before the isFinishing check, so its exceptions propagate.
        Playing.sendScoreboardRefresh(this.source.playing);
        try {
            if (!this.source.playing.isFinishing()) {
                Playing.finishRound(this.source.playing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
