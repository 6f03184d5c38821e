package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;

final class DashboardOptionClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    DashboardOptionClickListener(Dashboard dashboard2) {
        this.dashboard = dashboard2;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!(dashboard.isFinishing())) {
                if (!(SystemClock.elapsedRealtime() - dashboard.lastTimerTick < 1000)) {
                    dashboard.lastTimerTick = SystemClock.elapsedRealtime();
                    dashboard.soundPlayer.playClick();
                    dashboard.rateUsDialog.dismiss();
                    dashboard.openChipsDialog(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
