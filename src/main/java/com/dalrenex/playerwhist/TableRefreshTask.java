package com.dalrenex.playerwhist;

final class TableRefreshTask implements Runnable
{
    private TableRefreshUiPoster parent;

    TableRefreshTask(TableRefreshUiPoster asd)
    {
        parent = asd;
    }

    /**
     * Runs on the UI thread through TableRefreshUiPoster. resetRound is called without a guard.
     */
    public final void run()
    {
        parent.activity.resetRound();
    }
}
