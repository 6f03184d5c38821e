package com.dalrenex.playerwhist;

import android.view.ViewTreeObserver;

final class TableLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private Playing playing;
    private int index;

    TableLocationListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    /**
     * Runs on every layout pass, so extraCardScreenPos[index] holds the latest screen x and y of
     * cardViews2[index].
     */
    public final void onGlobalLayout() {
        this.playing.cardViews2[this.index].getLocationOnScreen(this.playing.extraCardScreenPos[this.index]);
    }
}
