/*
 * Shows winnerFrame over the table on Playing's screen, brings it to the front and invalidates
 * tableLayout to redraw. It is skipped once the activity is finishing, and exceptions are only
 * printed.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class ShowResultTask implements Runnable {
    private Playing playing;

    ShowResultTask(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            if (!this.playing.isFinishing()) {
                this.playing.winnerFrame.setVisibility(View.VISIBLE);
                this.playing.winnerFrame.bringToFront();
                this.playing.tableLayout.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
