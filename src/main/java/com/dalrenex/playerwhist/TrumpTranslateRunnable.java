/*
 * Third stage of the trump reveal, run on the UI thread 1500 ms after HukamRunnable. It slides
 * frameSlot2 from its own place onto scoreTrumpIcon's place over 500 ms and keeps centerCard
 * hidden. With fillAfter false, frameSlot2 jumps back at the end. The slide ends at about 2000 ms,
 * which is when AddBidRowRunnable hides frameSlot2.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class TrumpTranslateRunnable implements Runnable {
    private MoveTrumpRunnable parent = null;

    TrumpTranslateRunnable(MoveTrumpRunnable moveTrumpRunnable) {
        this.parent = moveTrumpRunnable;
    }

    public final void run() {
        // The x shift is getAbsoluteLeft of scoreTrumpIcon minus that of frameSlot2, and the y shift uses
        // getAbsoluteTop the same way. For example, values 400 and 150 give a 250 px shift.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (this.parent.parent.playing.getAbsoluteLeft(this.parent.parent.playing.scoreTrumpIcon) - this.parent.parent.playing.getAbsoluteLeft(this.parent.parent.playing.frameSlot2)), 0.0f, (float) (this.parent.parent.playing.getAbsoluteTop(this.parent.parent.playing.scoreTrumpIcon) - this.parent.parent.playing.getAbsoluteTop(this.parent.parent.playing.frameSlot2)));
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(false);
        // Any animation left on either view, such as HideTrumpRunnable's zoom, is cleared before
        // the slide starts.
        if (this.parent.parent.playing.frameSlot2.getAnimation() != null) {
            this.parent.parent.playing.frameSlot2.clearAnimation();
        }
        if (this.parent.parent.playing.centerCard.getAnimation() != null) {
            this.parent.parent.playing.centerCard.clearAnimation();
        }
        this.parent.parent.playing.centerCard.setVisibility(View.GONE);
        this.parent.parent.playing.frameSlot2.startAnimation(translateAnimation);
    }
}
