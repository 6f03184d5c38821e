/*
 * Second stage of the trump reveal, posted 1000 ms after HukamRunnable. It stops and hides the
 * centerCard that slid in, and rewrites centerCard's constraints in tableLayout with zero
 * horizontal and vertical bias. Then it zooms frameSlot2 in from nothing over 500 ms. That zoom
 * ends at about the 1500 ms mark, when MoveTrumpRunnable starts sliding frameSlot2 on.
 */
package com.dalrenex.playerwhist;

import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class HideTrumpRunnable implements Runnable {
    /**
     * The reveal step that scheduled this one; its playing field is how this class reaches
     * Playing.
     */
    private HukamRunnable parent = null;

    HideTrumpRunnable(HukamRunnable hukamRunnable) {
        this.parent = hukamRunnable;
    }

    public final void run() {
        if (this.parent.playing.centerCard.getAnimation() != null) {
            this.parent.playing.centerCard.clearAnimation();
        }
        this.parent.playing.centerCard.setVisibility(View.GONE);
        // Cloning the current constraints of tableLayout means only centerCard's entries change
        // when the set is applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.parent.playing.tableLayout);
        constraintSet.connect(this.parent.playing.centerCard.getId(), ConstraintSet.TOP, this.parent.playing.centerCard.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(this.parent.playing.centerCard.getId(), ConstraintSet.LEFT, this.parent.playing.centerCard.getId(), ConstraintSet.LEFT, 0);
        constraintSet.setHorizontalBias(this.parent.playing.centerCard.getId(), 0.0f);
        constraintSet.setVerticalBias(this.parent.playing.centerCard.getId(), 0.0f);
        constraintSet.applyTo(this.parent.playing.tableLayout);
        // Set again because applyTo also applies the visibility held in the set.
        this.parent.playing.centerCard.setVisibility(View.GONE);
        // Grows from zero to full size about its own center, since the pivot is relative to
        // self and 0.5 is the middle. It lasts 500 ms; with fillAfter false the view keeps its
        // normal size after.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        this.parent.playing.frameSlot2.setVisibility(View.VISIBLE);
        this.parent.playing.frameSlot2.startAnimation(scaleAnimation);
    }
}
