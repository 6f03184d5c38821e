package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class DiscardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playingtwo game;

    DiscardLayoutListener(Playingtwo game) {
        this.game = game;
    }

    /**
     * Runs on every layout pass, so pileScreenPos always holds the latest screen x and y of cardsBunchFrame, where discarded cards go.
     */
    public final void onGlobalLayout() {
        this.game.cardsBunchFrame.getLocationOnScreen(this.game.pileScreenPos);
    }
}
