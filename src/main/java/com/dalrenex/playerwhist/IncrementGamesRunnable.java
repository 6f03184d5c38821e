/*
 * Adds one to levelBonusD in the game settings of the dashboard reached through the timer task
 * that created this runnable.
 */
package com.dalrenex.playerwhist;

final class IncrementGamesRunnable implements Runnable {
    private DashboardTimerTask owner;

    IncrementGamesRunnable(DashboardTimerTask bonusTimerTask) {
        this.owner = bonusTimerTask;
    }

    @Override
    public final void run() {
        this.owner.dashboard.gameSettings.levelBonusD++;
    }
}
