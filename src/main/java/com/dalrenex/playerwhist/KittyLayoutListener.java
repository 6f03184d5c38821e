package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class KittyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playingtwo game;
    private int index;

    KittyLayoutListener(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    /**
     * Runs on every layout pass, so playedCardScreenPos[index] always holds the latest screen x and y of
     * playedCardViews[index], where a discarded card starts.
     */
    public final void onGlobalLayout() {
        this.game.playedCardViews[this.index].getLocationOnScreen(this.game.playedCardScreenPos[this.index]);
    }
}
