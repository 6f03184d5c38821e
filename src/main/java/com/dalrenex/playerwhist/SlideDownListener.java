/*
 * Listener whose only effect is to play the card sound when its animation starts, reaching the
 * sound player through the DealSecondCardTask's playing field. End and repeat do nothing.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;

final class SlideDownListener implements Animation.AnimationListener {
    private DealSecondCardTask parent = null;

    SlideDownListener(DealSecondCardTask slideDownRunnable) {
        this.parent = slideDownRunnable;
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        this.parent.playing.soundPlayer.playCardSound();
    }
}
