package com.dalrenex.playerwhist;

import android.view.animation.TranslateAnimation;

/**
 * Posted by animateCardDeal for each card index: the top seat's card slides up from the deck to the
 * top of the table.
 */
final class DealSecondSeatTask implements Runnable {
    private Playingtwo game;
    private int index;

    DealSecondSeatTask(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    public final void run() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -this.game.deckY);
        translateAnimation.setDuration(200L);
        translateAnimation.setFillAfter(false);
        this.game.bottomCardsB[this.index].startAnimation(translateAnimation);
    }
}
