/*
 * Hands the round start to the UI thread through a RefreshInnerRunnable that holds this task;
 * exceptions are printed rather than thrown.
 */
package com.dalrenex.playerwhist;

// Starts the round on the UI thread.
final class AlternateStartTask implements Runnable {
    final Playing playing;

    AlternateStartTask(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        try {
            playing.runOnUiThread(new RefreshInnerRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
