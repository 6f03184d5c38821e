/*
 * Posts HideCardsTask onto the Playingtwo UI thread, so the hide can be triggered from a
 * background thread.
 */
package com.dalrenex.playerwhist;

final class HideCardsUiPoster implements Runnable {
    final Playingtwo activity;

    HideCardsUiPoster(Playingtwo playingtwo) {
        activity = playingtwo;
    }

    public final void run() {
        activity.runOnUiThread(new HideCardsTask(this));
    }
}
