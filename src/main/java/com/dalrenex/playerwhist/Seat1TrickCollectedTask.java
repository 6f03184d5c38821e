/*
 * Posts a TableRefreshTask built with this task to Playingtwo's UI thread, so the work can start
 * from any thread; failures are printed.
 */
package com.dalrenex.playerwhist;

final class Seat1TrickCollectedTask implements Runnable
{
    final Playingtwo activity;

    Seat1TrickCollectedTask(Playingtwo main)
    {
        activity = main;
    }

    public final void run()
    {
        try
        {
            activity.runOnUiThread(new TableRefreshTask(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
