/*
 * Last step of the next-round delay chain: on the UI thread, it calls beginTrick on the game
 * reached through the delay task, updater and timer task.
 */
package com.dalrenex.playerwhist;

final class NextRoundStartTask implements Runnable {
    private NextRoundDelayTask delayTask;

    NextRoundStartTask(final NextRoundDelayTask delayTask) {
        super();
        this.delayTask = delayTask;
    }

    @Override
    public final void run() {
        this.delayTask.updater.timerTask.game.beginTrick();
    }
}
