/*
 * Posts a ScoreRefreshInnerRunnable via runOnUiThread; the inner runnable reads playing from here,
 * so that field is package-visible.
 */
package com.dalrenex.playerwhist;

// Schedules a score refresh on the UI thread.
final class ScoreRefreshRunnable implements Runnable {
    final Playing playing;

    ScoreRefreshRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        // Any exception from posting is printed, not thrown to the caller.
        try {
            playing.runOnUiThread(new ScoreRefreshInnerRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
