/*
 * When an animator ends, slides hand card index from its own screen position onto the card pile,
 * then after 400 ms swaps it for the back card at the same index through FlipEndRunnable. The
 * start and end points come from handCardScreenPos and pileScreenPos, which the layout listeners
 * keep current.
 */
package com.dalrenex.playerwhist;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

final class FlipAnimatorListener implements Animator.AnimatorListener {
    final Playing playing;
    final int index;

    FlipAnimatorListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    public final void onAnimationEnd(Animator animation) {
        this.playing.cardsBunchFrame.setVisibility(View.VISIBLE);
        // Clears any earlier animation so the slide starts cleanly.
        if (this.playing.handCards[this.index].getAnimation() != null) {
            this.playing.handCards[this.index].clearAnimation();
        }
        // Move the card from its hand position onto the pile
        TranslateAnimation animation2 = new TranslateAnimation(0.0f, (float) (this.playing.pileScreenPos[0] - this.playing.handCardScreenPos[this.index][0]), 0.0f, (float) (this.playing.pileScreenPos[1] - this.playing.handCardScreenPos[this.index][1]));
        // The offsets are pile minus card, so a card at (100, 800) and a pile at (400, 300) moves
        // by (300, -500).
        animation2.setDuration(400);
        // With no fill, the card snaps back to its layout spot at the end, where FlipEndRunnable
        // then hides it.
        animation2.setFillAfter(false);
        this.playing.handCards[this.index].setRotation(0.0f);
        this.playing.handCards[this.index].startAnimation(animation2);
        // This delay matches the 400 ms duration, so the swap happens as the slide finishes.
        new Handler().postDelayed(new FlipEndRunnable(this), 400);
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationStart(Animator animation) {
    }
}
