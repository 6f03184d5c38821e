/*
 * Posted with a delay by RoundCountdownUpdater when no play is awaited. It runs NewGameStartTask
 * on the game's UI thread, which calls startGame.
 */
package com.dalrenex.playerwhist;

final class NewGameDelayTask implements Runnable {
    final RoundCountdownUpdater updater;

    NewGameDelayTask(final RoundCountdownUpdater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public final void run() {
        try {
            this.updater.timerTask.game.runOnUiThread(new NewGameStartTask(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
