/*
 * Animates one card of Playing's bottomAnimCards: it shrinks to 40% about its own center while
 * sliding down, and a ScaleOutListener built with this task is attached to the scale part.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final class DealThirdCardTask implements Runnable {
    final Playing playing;
    private int index = 0;

    DealThirdCardTask(Playing playing2, int i) {
        this.playing = playing2;
        this.index = i;
    }

    public final void run() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration((long) this.playing.bidTimeout);
        animationSet.addAnimation(scaleAnimation);
        // The slide is half the screen width, e.g. 1080 / 2 = 540 px downward; integer division
        // drops the odd pixel of an odd width.
        float offsetY = (float) (this.playing.gameSettings.screenWidth / 2);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, offsetY);
        translateAnimation.setDuration(427);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(false);
        // The set's 427 ms duration is pushed down to both children when it starts, and fillAfter
        // false returns the card to its start once done.
        animationSet.setDuration(427);
        this.playing.bottomAnimCards[this.index].startAnimation(animationSet);
        ((Animation) animationSet.getAnimations().get(0)).setAnimationListener(new ScaleOutListener(this));
    }
}
