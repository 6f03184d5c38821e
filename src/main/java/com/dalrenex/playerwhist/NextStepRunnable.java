/*
 * Posts a NoopUiRunnable to the Playing activity's UI thread, printing and swallowing any
 * exception raised while posting.
 */
package com.dalrenex.playerwhist;

final class NextStepRunnable implements Runnable {
    private Playing playing;

    NextStepRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new NoopUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
