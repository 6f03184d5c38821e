/*
 * Uses a repeating animation to make trumpIcon blink. The animating field acts as a toggle that
 * chooses bidWinner or bidLevel as the background.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;

// Alternates the trump icon background on each repeat.
final class TrumpAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    TrumpAnimationListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Whatever the toggle state, the end sets bidLevel, so the icon settles on it.
        playing.trumpIcon.setBackgroundResource(playing.bidLevel);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // If animating is true, one repeat sets bidWinner and clears the flag, so the next repeat
        // sets bidLevel.
        if (playing.animating) {
            playing.animating = false;
            playing.trumpIcon.setBackgroundResource(playing.bidWinner);
        } else {
            playing.animating = true;
            playing.trumpIcon.setBackgroundResource(playing.bidLevel);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
