/*
 * Posted with a delay by RoundCountdownUpdater while the game is awaiting play. It switches to the
 * game's UI thread and runs NextRoundStartTask there.
 */
package com.dalrenex.playerwhist;

final class NextRoundDelayTask implements Runnable {
    final RoundCountdownUpdater updater;

    NextRoundDelayTask(final RoundCountdownUpdater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public final void run() {
        try {
            this.updater.timerTask.game.runOnUiThread(new NextRoundStartTask(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
