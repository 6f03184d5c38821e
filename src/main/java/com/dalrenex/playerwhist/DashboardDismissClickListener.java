/*
 * Closes the dashboard's rate-now dialog with a click sound unless the activity is finishing. Any
 * exception on the way is caught and its stack trace printed.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class DashboardDismissClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    DashboardDismissClickListener(Dashboard dashboard2) {
        this.dashboard = dashboard2;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!(dashboard.isFinishing())) {
                dashboard.soundPlayer.playClick();
                dashboard.rateNowDialog.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
