/*
 * Holds a Playingtwo activity reference given at construction; its run method reads nothing from
 * it.
 */
package com.dalrenex.playerwhist;

final class HukamStartTask implements Runnable
{
    private Playingtwo activity;

    HukamStartTask(Playingtwo asd)
    {
        activity = asd;
    }

    public final void run()
    {
        // Intentionally does nothing.
    }
}
