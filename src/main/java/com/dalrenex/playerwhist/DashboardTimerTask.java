package com.dalrenex.playerwhist;

import java.util.TimerTask;

/**
 * Counts the seconds the dashboard's timer runs (started when the player shares the app), on the
 * UI thread.
 */
final class DashboardTimerTask extends TimerTask {
    final Dashboard dashboard;

    DashboardTimerTask(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        dashboard.runOnUiThread(new IncrementGamesRunnable(this));
    }
}
