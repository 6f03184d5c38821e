package com.dalrenex.playerwhist;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Animates one left-side card. It makes a quarter turn counter-clockwise about its center while
 * moving toward leftUserImage's screen position.
 */
final class DealFirstCardTask implements Runnable {
    final Playing playing;
    private int index = 0;

    DealFirstCardTask(Playing playing2, int i) {
        this.playing = playing2;
        this.index = i;
    }

    public final void run() {
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(285);
        animationSet.addAnimation(rotateAnimation);
        // leftAvatarX and leftAvatarY hold leftUserImage's screen x and y from LeftAvatarLayoutTask. For
        // example, 500 minus a dealOriginX of 100 gives a 400 px x shift.
        float f = this.playing.leftAvatarX - this.playing.dealOriginX;
        float f2 = this.playing.leftAvatarY - this.playing.dealOriginY;
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, f, 0.0f, f2);
        translateAnimation.setDuration(285);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(false);
        // 285 ms on the set applies to both children.
        animationSet.setDuration(285);
        this.playing.leftAnimCards[this.index].startAnimation(animationSet);
        ((Animation) animationSet.getAnimations().get(0)).setAnimationListener(new RotateOutListener(this));
    }
}
