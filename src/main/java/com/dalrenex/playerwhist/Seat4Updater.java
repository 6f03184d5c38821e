package com.dalrenex.playerwhist;

final class Seat4Updater implements Runnable
{
    private TimeoutRunnable parent;

    Seat4Updater(TimeoutRunnable asd)
    {
        parent = asd;
    }

    /**
     * Created only by TimeoutRunnable, so it runs on the UI thread.
     */
    public final void run()
    {
        Playingtwo.forceOrderUpBid(parent.activity, 4);
    }
}
