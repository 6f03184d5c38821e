package com.dalrenex.playerwhist;

import android.view.View;

/**
 * Runs once the trump frame has flown to the trump target after the player's no-trump bid: the
 * target shows the no-trump icon.
 */
final class PlayerNoTrumpTask implements Runnable {
    private Playing playing;

    PlayerNoTrumpTask(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        playing.scoreTrumpIcon.setBackgroundResource(R.drawable.icn_nt_color);
        playing.scoreTrumpIcon.setVisibility(View.VISIBLE);
    }
}
