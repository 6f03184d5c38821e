package com.dalrenex.playerwhist;

/**
 * Asks the player whether they enjoy the game, the first step of the rate prompt.
 */
final class RateAskTask implements Runnable {
    private Dashboard dashboard;

    RateAskTask(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        dashboard.showEnjoyingDialog();
    }
}
