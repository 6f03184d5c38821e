package com.dalrenex.playerwhist;

import android.view.animation.Animation;

final class TurnAnimationListener implements Animation.AnimationListener {
    private Playing playing;
    private int index;

    TurnAnimationListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            // The flag is cleared before the call, so a repeated end callback cannot run
            // removeCardFromHand twice for one move.
            if (this.playing.cardAnimating) {
                this.playing.cardAnimating = false;
                this.playing.removeCardFromHand(this.index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
