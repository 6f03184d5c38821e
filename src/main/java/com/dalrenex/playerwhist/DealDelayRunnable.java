package com.dalrenex.playerwhist;

import android.view.View;

/**
 * Posted by DealClickListener2: clears and hides the card view at every discard index.
 */
final class DealDelayRunnable implements Runnable {
    private DealClickListener2 source;

    DealDelayRunnable(DealClickListener2 source) {
        this.source = source;
    }

    public final void run() {
        // Loops over playedCardViews.length, one entry per discard index.
        for (int i = 0; i < this.source.game.playedCardViews.length; i++) {
            // Resource id 0 clears the image.
            this.source.game.playedCardViews[i].setImageResource(0);
            this.source.game.playedCardViews[i].setVisibility(View.GONE);
        }
    }
}
