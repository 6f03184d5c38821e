/*
 * Posts a Seat4Updater built with this task to Playingtwo's UI thread, from any thread.
 */
package com.dalrenex.playerwhist;

final class TimeoutRunnable implements Runnable {
    final Playingtwo activity;

    TimeoutRunnable(Playingtwo playingtwo) {
        activity = playingtwo;
    }

    public final void run() {
        activity.runOnUiThread(new Seat4Updater(this));
    }
}
