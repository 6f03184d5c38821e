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
     * Swaps avatarExtraTwo for avatarTop. The turn cards are raised last so avatarTop does not
     * cover them.
     */
    public final void onAnimationEnd(Animation animation) {
        try {
            this.playing.avatarExtraTwo.setVisibility(View.INVISIBLE);
            this.playing.avatarTop.setVisibility(View.VISIBLE);
            this.playing.avatarTop.bringToFront();
            this.playing.bringTurnCardsToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
