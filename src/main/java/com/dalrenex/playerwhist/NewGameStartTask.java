package com.dalrenex.playerwhist;

/**
 * Calls startGame on the game reached through the delay chain.
 */
final class NewGameStartTask implements Runnable {
    private NewGameDelayTask delayTask;

    NewGameStartTask(final NewGameDelayTask delayTask) {
        super();
        this.delayTask = delayTask;
    }

    @Override
    public final void run() {
        Playingtwo.startGame(this.delayTask.updater.timerTask.game);
    }
}
