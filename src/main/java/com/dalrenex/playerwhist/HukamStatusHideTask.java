package com.dalrenex.playerwhist;

import android.view.View;

/**
 * First step after the player's bid is sent: hides the player's bid panel again.
 */
final class HukamStatusHideTask implements Runnable {
    private Playing playing;

    HukamStatusHideTask(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        playing.bidPanel.setVisibility(View.GONE);
    }
}
