/*
 * Listener whose only effect is to play the card sound when its animation starts, reaching the
 * sound player through the DealThirdCardTask's playing field. End and repeat are empty.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;

final class ScaleOutListener implements Animation.AnimationListener {
    private DealThirdCardTask parent = null;

    ScaleOutListener(DealThirdCardTask scaleOutRunnable) {
        this.parent = scaleOutRunnable;
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        this.parent.playing.soundPlayer.playCardSound();
    }
}
