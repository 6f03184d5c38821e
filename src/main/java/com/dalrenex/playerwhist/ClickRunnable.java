/*
 * Simulates a tap on the daily bonus collect button, running whatever click listener that button
 * has.
 */
package com.dalrenex.playerwhist;

final class ClickRunnable implements Runnable {
    private DailyBonusHandler owner;

    ClickRunnable(DailyBonusHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.dailyBonus.collectButton.performClick();
    }
}
