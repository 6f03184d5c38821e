package com.dalrenex.playerwhist;

final class IdleRunnable implements Runnable
{
    private Playingtwo activity;

    IdleRunnable(Playingtwo asd)
    {
        activity = asd;
    }

    /**
     * Runs nothing. It fits wherever a Runnable is required but no action is wanted.
     */
    public final void run()
    {
        // Intentionally does nothing.
    }
}
