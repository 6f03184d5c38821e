/*
 * Closes the daily reward dialog after a click and plays the click sound first. When the title is
 * Daily Rewards and the player has not rated, it also asks the dashboard for a rating on stored
 * day counts 1, 3 and 5.
 */
package com.dalrenex.playerwhist;

import android.view.View;

import com.utils.PreferenceManager;

final class DailyRewardClickListener implements View.OnClickListener {

    private Dashboard dashboard;
    private String title;

    DailyRewardClickListener(Dashboard dashboard2, String title) {
        this.dashboard = dashboard2;
        this.title = title;

    }

    @Override
    public final void onClick(View v) {
        this.dashboard.soundPlayer.playClick();
        // The title is matched ignoring case, so "DAILY REWARDS" also qualifies.
        if (title.equalsIgnoreCase("Daily Rewards")) {
            new StringBuilder("<<<<<<<<<<<<< Daily Rewards rate ").append(PreferenceManager.isRated());
            if (!PreferenceManager.isRated()) {

                new StringBuilder("<<<<<<<<<<<<< Daily Rewards day ").append(PreferenceManager.getDbCount());
                // Only these three day counts trigger the request; at count 2 or 4 the dialog just
                // closes.
                if (PreferenceManager.getDbCount() == 1 || PreferenceManager.getDbCount() == 3 || PreferenceManager.getDbCount() == 5) {
                    this.dashboard.onRateRequested("Daily Bonus Submit");
                }

            }
        }

        // Dismissal happens for every title, whether or not a rating was requested.
        dashboard.rewardDialog.dismiss();
    }
}
