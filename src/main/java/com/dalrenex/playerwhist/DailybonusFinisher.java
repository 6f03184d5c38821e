/*
 * Closes the Dailybonus activity it was built with when this runnable is run.
 */
package com.dalrenex.playerwhist;

final class DailybonusFinisher implements Runnable
{
    private Dailybonus activity;

    DailybonusFinisher(Dailybonus dailybonus)
    {
        activity = dailybonus;
    }

    public final void run()
    {
        activity.finish();
    }
}
