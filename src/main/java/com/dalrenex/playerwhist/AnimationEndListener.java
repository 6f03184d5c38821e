/*
 * Listener that does work only when its animation ends, changing which of two card views on
 * Playing is visible; start and repeat do nothing.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    private Playing playing;

    AnimationEndListener(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Swaps rightCardRight for topCardTop. The turn cards are raised last so topCardTop does not
     * cover them.
     */
    public final void onAnimationEnd(Animation animation) {
        // An error in the swap is printed and dropped, so the animation callback still returns
        // normally.
        try {
            this.playing.rightCardRight.setVisibility(View.INVISIBLE);
            this.playing.topCardTop.setVisibility(View.VISIBLE);
            this.playing.topCardTop.bringToFront();
            this.playing.bringTurnCardsToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
