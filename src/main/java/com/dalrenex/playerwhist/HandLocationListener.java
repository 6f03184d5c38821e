package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class HandLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playing playing;
    private int index;

    HandLocationListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Runs on every layout pass. FlipAnimatorListener reads handCardScreenPos[index] as the card's start
     * x and y.
     */
    public final void onGlobalLayout() {
        this.playing.handCards[this.index].getLocationOnScreen(this.playing.handCardScreenPos[this.index]);
    }
}
