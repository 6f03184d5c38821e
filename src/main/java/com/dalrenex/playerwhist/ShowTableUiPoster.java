/*
 * Posts RoundStartTask onto the activity's UI thread, so the table update can be started from any
 * thread.
 */
package com.dalrenex.playerwhist;

final class ShowTableUiPoster implements Runnable {
    final HukamSendTask parent;

    ShowTableUiPoster(HukamSendTask asd) {
        parent = asd;
    }

    public final void run() {
        parent.activity.runOnUiThread(new RoundStartTask(this));
    }
}
