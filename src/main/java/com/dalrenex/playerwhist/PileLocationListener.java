package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class PileLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playing playing;

    PileLocationListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * pileScreenPos holds the pile's screen x and y. FlipAnimatorListener uses it as the move target.
     */
    public final void onGlobalLayout() {
        this.playing.cardsBunchFrame.getLocationOnScreen(this.playing.pileScreenPos);
    }
}
