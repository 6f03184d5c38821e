/*
 * Sends message 1016 with the text PC through the activity's handler, and prints and swallows any
 * exception the call throws.
 */
package com.dalrenex.playerwhist;

final class SendPcRequestTask implements Runnable
{
    private Playingtwo activity;

    SendPcRequestTask(Playingtwo main)
    {
        activity = main;
    }

    public final void run()
    {
        try
        {
            activity.sendMessageToHandler(1016, "PC");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
