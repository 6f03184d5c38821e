/*
 * On each timer tick, posts a BonusTimerUiTask to the UI thread and adds the fixed step to
 * lastSavedAmount. The addition itself runs on the timer thread.
 */
package com.dalrenex.playerwhist;

import java.util.TimerTask;

final class ElapsedTimeTask extends TimerTask
{
    private long increment;
    final Dailybonus activity;

    ElapsedTimeTask(Dailybonus asd, long step)
    {
        super();
        activity = asd;
        increment = step;
    }

    public final void run()
    {
        activity.runOnUiThread(new BonusTimerUiTask(this));
        activity.lastSavedAmount = activity.lastSavedAmount + increment;
    }
}
