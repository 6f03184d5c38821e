package com.dalrenex.playerwhist;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Posted by animateCardDeal for each card index: the player's card shrinks while it slides down
 * from the deck towards the hand.
 */
final class DealThirdSeatTask implements Runnable {
    private Playingtwo game;
    private int index;

    DealThirdSeatTask(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    public final void run() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F));
        animationSet.addAnimation(new TranslateAnimation(0.0F, 0.0F, 0.0F,
                this.game.gameConfig.screenWidth / 2));
        animationSet.setFillAfter(false);
        animationSet.setDuration(200L);
        this.game.bottomAnimCards[this.index].startAnimation(animationSet);
    }
}
