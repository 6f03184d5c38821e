/*
 * Listens to the exchange animation of one card index in Playing. Each card's start plays the card
 * sound; when a card with index 12 or more ends, the deal is finished: every animated copy in the
 * four seat arrays is hidden and any animation left on it is cleared, and the real cardViews are
 * shown.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.io.PrintStream;

final class ExchangeAnimationListener implements Animation.AnimationListener {
    private int index = 0;
    private Playing playing = null;

    ExchangeAnimationListener(Playing playing2, int i) {
        this.playing = playing2;
        this.index = i;
    }

    public final void onAnimationEnd(Animation animation) {
        // Lower indexes do nothing on end; e.g. index 11 ending leaves every view as it is.
        if (this.index >= 12) {
            PrintStream printStream = System.out;
            new StringBuilder("animation called times  333 :: ").append(this.index);
            // The bound comes from leftAnimCards, so the top, right and bottom arrays must be at
            // least as long.
            for (int i = 0; i < this.playing.leftAnimCards.length; i++) {
                this.playing.topAnimCards[i].setVisibility(View.GONE);
                this.playing.leftAnimCards[i].setVisibility(View.GONE);
                this.playing.rightAnimCards[i].setVisibility(View.GONE);
                this.playing.bottomAnimCards[i].setVisibility(View.GONE);
                if (this.playing.bottomAnimCards[i].getAnimation() != null) {
                    this.playing.bottomAnimCards[i].clearAnimation();
                }
                if (this.playing.topAnimCards[i].getAnimation() != null) {
                    this.playing.topAnimCards[i].clearAnimation();
                }
                if (this.playing.rightAnimCards[i].getAnimation() != null) {
                    this.playing.rightAnimCards[i].clearAnimation();
                }
                if (this.playing.leftAnimCards[i].getAnimation() != null) {
                    this.playing.leftAnimCards[i].clearAnimation();
                }
            }
            // Shown only after every animated copy is hidden, so the real hand takes the place of
            // the moving cards.
            for (ImageView view : this.playing.cardViews) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        this.playing.soundPlayer.playCardSound();
    }
}
