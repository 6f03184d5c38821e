package com.dalrenex.playerwhist;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Posted by animateCardDeal for each card index: the left seat's card turns a quarter
 * counter-clockwise while it flies from the deck to the left card spot.
 */
final class DealFirstSeatTask implements Runnable {
    private Playingtwo game;
    private int index;

    DealFirstSeatTask(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    public final void run() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F));
        animationSet.addAnimation(new TranslateAnimation(0.0F, this.game.offsetX - this.game.deckX, 0.0F,
                this.game.sideCardTop - this.game.deckY));
        animationSet.setFillAfter(false);
        animationSet.setDuration(200L);
        this.game.bottomCardsA[this.index].startAnimation(animationSet);
    }
}
