package com.dalrenex.playerwhist;

import android.view.View;

final class HideCardsRunnable implements Runnable {
    private Playing playing;

    HideCardsRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        try {
            // Hides all four boot cards and then calls decideFirstTurn. All of this is skipped once
            // the activity is finishing.
            if (!this.playing.isFinishing()) {
                this.playing.bootCard1.setVisibility(View.INVISIBLE);
                this.playing.bootCard3.setVisibility(View.INVISIBLE);
                this.playing.bootCard2.setVisibility(View.INVISIBLE);
                this.playing.bootCard4.setVisibility(View.INVISIBLE);
                this.playing.decideFirstTurn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
