package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class PlayedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playingtwo game;
    private int index;

    PlayedLayoutListener(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    /**
     * Runs on every layout pass, so bidHistory[index] always holds the latest screen x and y of
     * cardViews2[index], where an exchange card starts.
     */
    public final void onGlobalLayout() {
        this.game.cardViews2[this.index].getLocationOnScreen(this.game.bidHistory[this.index]);
    }
}
