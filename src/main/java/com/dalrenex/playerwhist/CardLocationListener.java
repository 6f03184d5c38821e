package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class CardLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playing playing;
    private int index;

    CardLocationListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Runs on every layout pass, so backCardScreenPos[index] always holds the back card's latest screen x
     * and y.
     */
    public final void onGlobalLayout() {
        this.playing.backCards[this.index].getLocationOnScreen(this.playing.backCardScreenPos[this.index]);
    }
}
