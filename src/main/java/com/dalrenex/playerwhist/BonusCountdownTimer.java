package com.dalrenex.playerwhist;

import android.os.CountDownTimer;

/**
 * The dashboard's bonus countdown: runs for the given time in the given steps; the dashboard keeps
 * it to cancel it.
 */
final class BonusCountdownTimer extends CountDownTimer {
    private Dashboard dashboard;

    BonusCountdownTimer(Dashboard dashboard, long millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dashboard = dashboard;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
    }
}
