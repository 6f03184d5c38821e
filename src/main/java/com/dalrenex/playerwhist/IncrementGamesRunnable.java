package com.dalrenex.playerwhist;

final class IncrementGamesRunnable implements Runnable {
    private BonusTimerTask owner;

    IncrementGamesRunnable(BonusTimerTask bonusTimerTask) {
        this.owner = bonusTimerTask;
    }

    @Override
    public final void run() {
        this.owner.dashboard.gameState.levelBonusD++;
    }
}
