package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class BidLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playingtwo game;

    BidLayoutListener(Playingtwo game) {
        this.game = game;
    }

    /**
     * Runs on every layout pass, so cardOffsets always holds the latest screen x and y of bidCardView.
     */
    public final void onGlobalLayout() {
        this.game.bidCardView.getLocationOnScreen(this.game.cardOffsets);
    }
}
