/*
 * Posts RoundResetTask onto the Playingtwo UI thread, so a round reset can be triggered from any
 * thread.
 */
package com.dalrenex.playerwhist;

final class RoundResetUiPoster implements Runnable {
    final Playingtwo activity;

    RoundResetUiPoster(Playingtwo playingtwo) {
        activity = playingtwo;
    }

    public final void run() {
        activity.runOnUiThread(new RoundResetTask(this));
    }
}
