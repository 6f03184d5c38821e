package com.dalrenex.playerwhist;

final class Seat4Updater implements Runnable
{
    private DelayedUiPoster parent;

    Seat4Updater(DelayedUiPoster asd)
    {
        parent = asd;
    }

    /**
     * Created only by DelayedUiPoster, so it runs on the UI thread.
     */
    public final void run()
    {
        Playingtwo.access$4700(parent.activity, 4);
    }
}
