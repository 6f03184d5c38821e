/*
 * Sends message 1016 with the text PC1 through the activity's handler; it is reached on the UI
 * thread through DelayedErrorPoster.
 */
package com.dalrenex.playerwhist;

final class SendPcMessageTask implements Runnable
{
    private DelayedErrorPoster parent;

    SendPcMessageTask(DelayedErrorPoster asd)
    {
        parent = asd;
    }

    public final void run()
    {
        parent.parent.activity.sendMessageToHandler(1016, "PC1");
    }
}
