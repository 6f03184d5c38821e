/*
 * Posts a RefreshUiRunnableB, built with this task, to Playing's UI thread; any exception thrown
 * while posting is printed and swallowed.
 */
package com.dalrenex.playerwhist;

final class ClearTrickToSeatThree implements Runnable {
    final Playing playing;

    ClearTrickToSeatThree(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            this.playing.runOnUiThread(new RefreshUiRunnableB(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
