/*
 * Click handler that plays a click sound, dismisses rateUsDialog and passes true to the
 * dashboard's onRateChoice. Clicks that come while the dashboard is finishing are ignored.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;

final class RateUsYesClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    RateUsYesClickListener(Dashboard dashboard2) {
        this.dashboard = dashboard2;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!(dashboard.isFinishing())) {
                // The dashboard's timerElapsed is shared with the other rate listener, so a double
                // tap within 1000 ms reports only one choice.
                if (!(SystemClock.elapsedRealtime() - dashboard.timerElapsed < 1000)) {
                    dashboard.timerElapsed = SystemClock.elapsedRealtime();
                    dashboard.soundPlayer.playClick();
                    dashboard.rateUsDialog.dismiss();
                    dashboard.onRateChoice(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
