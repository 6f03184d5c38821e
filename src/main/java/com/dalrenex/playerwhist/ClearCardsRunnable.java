/*
 * Blanks the image of the back cards and collapses them once the 3500 ms delay posted by
 * DealClickListener ends.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class ClearCardsRunnable implements Runnable {
    private DealClickListener source;

    ClearCardsRunnable(DealClickListener source) {
        this.source = source;
    }

    public final void run() {
        // The loop bound is handCards.length, so backCards needs at least that many entries.
        for (int i = 0; i < this.source.playing.handCards.length; i++) {
            this.source.playing.backCards[i].setImageResource(0);
            this.source.playing.backCards[i].setVisibility(View.GONE);
        }
    }
}
