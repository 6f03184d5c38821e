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
     * Swaps the moving leftCardLeft for bottomCard. The turn cards are raised last so the
     * avatar just brought forward does not cover them.
     */
    public final void onAnimationEnd(Animation animation) {
        try {
            this.playing.leftCardLeft.setVisibility(View.INVISIBLE);
            this.playing.bottomCard.setVisibility(View.VISIBLE);
            this.playing.bottomCard.bringToFront();
            this.playing.bringTurnCardsToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
