/*
 * Moves onto the activity's UI thread, where SendPcMessageTask sends message 1016 with the text
 * PC1.
 */
package com.dalrenex.playerwhist;

final class DelayedErrorPoster implements Runnable {
    final HukamSendTask parent;

    DelayedErrorPoster(HukamSendTask asd) {
        parent = asd;
    }

    public final void run() {
        parent.activity.runOnUiThread(new SendPcMessageTask(this));
    }
}
