/*
 * Handles the confirm button of the rate-now dialog. After a one-second debounce it plays a click,
 * closes the dialog and sets the dashboard's adsLoaded flag. Only when a network is connected does
 * it open the market page and record the player as rated.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;

import com.utils.PreferenceManager;

final class DashboardConfirmClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    DashboardConfirmClickListener(Dashboard dashboard2) {
        this.dashboard = dashboard2;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!(dashboard.isFinishing())) {
                // Clicks less than 1000 ms after the last accepted one are ignored. For example, a
                // tap at 5400 ms after one accepted at 5000 ms does nothing. The stored time
                // changes only for accepted clicks.
                if (!(SystemClock.elapsedRealtime() - dashboard.timerElapsed < 1000)) {
                    dashboard.timerElapsed = SystemClock.elapsedRealtime();
                    dashboard.soundPlayer.playClick();
                    dashboard.rateNowDialog.dismiss();
                    dashboard.adsLoaded = true;
                    if(dashboard.isNetworkConnected()){
                        dashboard.openMarketPage();
                        PreferenceManager.setRated(true);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the steps above is printed, and the click ends without further
            // action.
            e.printStackTrace();
        }
    }


}
