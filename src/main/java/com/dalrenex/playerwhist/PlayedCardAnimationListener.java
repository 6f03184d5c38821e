package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class PlayedCardAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    PlayedCardAnimationListener(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Swaps the moving avatarExtraOne for avatarBottom. The turn cards are raised last so the
     * avatar just brought forward does not cover them.
     */
    public final void onAnimationEnd(Animation animation) {
        try {
            this.playing.avatarExtraOne.setVisibility(View.INVISIBLE);
            this.playing.avatarBottom.setVisibility(View.VISIBLE);
            this.playing.avatarBottom.bringToFront();
            this.playing.bringTurnCardsToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
