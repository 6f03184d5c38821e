package com.dalrenex.playerwhist;

import android.view.animation.TranslateAnimation;

/**
 * Slides topAnimCards[index] down by topAvatarY minus dealOriginY over 285 ms, e.g. 900 − 300 =
 * 600 px. With fillAfter false it snaps back after.
 */
final class DealSecondCardTask implements Runnable {
    final Playing playing;
    private int index = 0;

    DealSecondCardTask(Playing playing2, int i) {
        this.playing = playing2;
        this.index = i;
    }

    public final void run() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.playing.topAvatarY - this.playing.dealOriginY);
        translateAnimation.setDuration(285);
        translateAnimation.setFillAfter(false);
        this.playing.topAnimCards[this.index].startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new SlideDownListener(this));
    }
}
