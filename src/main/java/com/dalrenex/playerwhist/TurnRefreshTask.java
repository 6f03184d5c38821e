/*
 * Runs after a trick is collected: it sends a scoreboard refresh, then updates the round score
 * unless the activity is finishing.
 */
package com.dalrenex.playerwhist;

final class TurnRefreshTask implements Runnable {
    private TrickCollectedRunnable dispatcher;

    TurnRefreshTask(final TrickCollectedRunnable dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // This call is outside the try and the finishing check, so it runs even on a closing
        // screen and any exception from it propagates.
        Playingtwo.sendScoreboardRefresh(this.dispatcher.game);
        try {
            if (!this.dispatcher.game.isFinishing()) {
                Playingtwo.updateRoundScore(this.dispatcher.game);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
