/*
 * Moves onto the Dailybonus activity's UI thread to run a CoinBurstRunnable built around this
 * runnable.
 */
package com.dalrenex.playerwhist;

final class DailyBonusRunnable implements Runnable {
    final Dailybonus dailyBonus;

    DailyBonusRunnable(Dailybonus dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public final void run() {
        this.dailyBonus.runOnUiThread(new CoinBurstRunnable(this));
    }
}
