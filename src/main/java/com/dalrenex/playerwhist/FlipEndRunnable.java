/*
 * Finishes the move from FlipAnimatorListener by hiding the hand card while keeping its layout
 * space, and showing the back card at the same index.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class FlipEndRunnable implements Runnable {
    private FlipAnimatorListener source;

    FlipEndRunnable(FlipAnimatorListener source) {
        this.source = source;
    }

    public final void run() {
        this.source.playing.handCards[this.source.index].setVisibility(View.INVISIBLE);
        this.source.playing.backCards[this.source.index].setVisibility(View.VISIBLE);
    }
}
