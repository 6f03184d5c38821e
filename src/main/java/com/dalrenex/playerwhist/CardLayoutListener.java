package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class CardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playingtwo game;
    private int index;

    CardLayoutListener(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    /**
     * Runs on every layout pass, so cardPositions[index] always holds the latest screen x and y of
     * cardImages[index], the target of an exchange card.
     */
    public final void onGlobalLayout() {
        this.game.cardImages[this.index].getLocationOnScreen(this.game.cardPositions[this.index]);
    }
}
