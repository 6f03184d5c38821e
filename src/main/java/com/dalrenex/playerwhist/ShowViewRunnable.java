package com.dalrenex.playerwhist;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    private Playing playing;

    ShowViewRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            if (!this.playing.isFinishing()) {
                // Shows the help overlay above its siblings. tableLayout is then invalidated so
                // the table redraws with it.
                this.playing.helpLayout.setVisibility(View.VISIBLE);
                this.playing.helpLayout.bringToFront();
                this.playing.tableLayout.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
