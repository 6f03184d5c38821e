package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class HandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playingtwo game;
    private int index;

    HandLayoutListener(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    /**
     * Runs on every layout pass, so daminScore[index] always holds the latest screen x and y of
     * arrowViews[index].
     */
    public final void onGlobalLayout() {
        this.game.arrowViews[this.index].getLocationOnScreen(this.game.daminScore[this.index]);
    }
}
