package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Listens to the rotation of one dealt card (animateCardMove). The last card, index 12 or above,
 * hides the four rows of dealt cards and shows the hand.
 */
final class CardRotateListener implements Animation.AnimationListener {
    private Playingtwo game;
    private int index;

    CardRotateListener(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    public final void onAnimationEnd(Animation animation) {
        if (this.index >= 12) {
            // All four rows are walked up to bottomCardsA.length, so the other three must be at
            // least that long.
            for (int i = 0; i < this.game.bottomCardsA.length; i++) {
                this.game.bottomCardsA[i].setVisibility(View.GONE);
                this.game.bottomCardsB[i].setVisibility(View.GONE);
                this.game.bottomAnimCards[i].setVisibility(View.GONE);
                this.game.bottomCardsD[i].setVisibility(View.GONE);
                // Leftover animations are cleared so none keeps running on the hidden views.
                if (this.game.bottomCardsA[i].getAnimation() != null) {
                    this.game.bottomCardsA[i].clearAnimation();
                }
                if (this.game.bottomCardsB[i].getAnimation() != null) {
                    this.game.bottomCardsB[i].clearAnimation();
                }
                if (this.game.bottomAnimCards[i].getAnimation() != null) {
                    this.game.bottomAnimCards[i].clearAnimation();
                }
                if (this.game.bottomCardsD[i].getAnimation() != null) {
                    this.game.bottomCardsD[i].clearAnimation();
                }
            }
            for (ImageView view : this.game.cardViews) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        // Every dealt card plays the sound as its animation starts.
        this.game.soundPlayer.playCardSound();
    }
}
