/*
 * Posts a RedrawUiRunnable, built with this task, to Playing's UI thread; any exception thrown
 * while posting is printed and swallowed.
 */
package com.dalrenex.playerwhist;

final class ClearTrickToSeatOne implements Runnable {
    final Playing playing;

    ClearTrickToSeatOne(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new RedrawUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
