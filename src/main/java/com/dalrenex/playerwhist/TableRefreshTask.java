package com.dalrenex.playerwhist;

final class TableRefreshTask implements Runnable
{
    private Seat1TrickCollectedTask parent;

    TableRefreshTask(Seat1TrickCollectedTask asd)
    {
        parent = asd;
    }

    /**
     * Runs on the UI thread through Seat1TrickCollectedTask. resetRound is called without a guard.
     */
    public final void run()
    {
        parent.activity.resetRound();
    }
}
