/*
 * Posts an EmptyUiRunnable to the Playing activity's UI thread, printing and swallowing any
 * exception thrown while posting.
 */
package com.dalrenex.playerwhist;

final class DelayedTurnRunnable implements Runnable {
    private Playing playing;

    DelayedTurnRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new EmptyUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
