/*
 * When run, sets the held Playing's bottomLayout to VISIBLE and changes no other view.
 */
package com.dalrenex.playerwhist;

import android.view.View;

// Shows the bottom layout.
final class ShowBoardRunnable implements Runnable {
    private Playing playing;

    ShowBoardRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        playing.bottomLayout.setVisibility(View.VISIBLE);
    }
}
