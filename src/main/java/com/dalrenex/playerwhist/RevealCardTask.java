package com.dalrenex.playerwhist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

final class RevealCardTask implements Runnable {
    private Playing playing;
    private int index;

    RevealCardTask(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    public final void run() {
        Playing owner = this.playing;
        ImageView faceCard = this.playing.handCards[this.index];
        ImageView backCard = this.playing.handCards[this.index];
        final int i = this.index;
        AnimatorSet flipAnimatorSet = new AnimatorSet();
        // Plays in order: turn the face to 90 degrees in 200 ms, set visible, show the card back
        // while the card is edge-on, jump to -90, set visible, then turn to 0 in 200 ms. The flip
        // takes 400 ms in all.
        flipAnimatorSet.playSequentially(new Animator[]{ObjectAnimator.ofFloat(faceCard, "rotationY", new float[]{90.0f}).setDuration(200), ObjectAnimator.ofInt(faceCard, "visibility", new int[]{View.VISIBLE}).setDuration(0), ObjectAnimator.ofInt(backCard, "imageResource", new int[]{R.drawable.back_card, R.drawable.back_card}).setDuration(0), ObjectAnimator.ofFloat(backCard, "rotationY", new float[]{-90.0f}).setDuration(0), ObjectAnimator.ofInt(backCard, "visibility", new int[]{View.VISIBLE}).setDuration(0), ObjectAnimator.ofFloat(backCard, "rotationY", new float[]{0.0f}).setDuration(200)});
        flipAnimatorSet.start();
        // Added after start but before the 400 ms set ends, so onAnimationEnd still reaches it.
        flipAnimatorSet.addListener(new FlipAnimatorListener(owner, i));
    }
}
