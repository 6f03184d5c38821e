/*
 * Listens to an animation on the Playing screen and does its work only when the animation ends. At
 * that point rightCard, topCard and the turn cards are restacked. Any exception is printed.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class TrickCardAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    TrickCardAnimationListener(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Swaps rightCard for topCard. The turn cards are raised last so topCard does not cover
     * them.
     */
    public final void onAnimationEnd(Animation animation) {
        try {
            // INVISIBLE, unlike GONE, keeps rightCard's space in the layout, so the other views do
            // not move.
            this.playing.rightCard.setVisibility(View.INVISIBLE);
            this.playing.topCard.setVisibility(View.VISIBLE);
            this.playing.topCard.bringToFront();
            this.playing.bringTurnCardsToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
