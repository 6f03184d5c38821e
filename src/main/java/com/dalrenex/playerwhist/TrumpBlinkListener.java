/*
 * The animating flag is a field on Playing, not on this listener, so the alternation state is
 * shared across the screen. Each repeat flips that flag and swaps the icon between bidWinner and
 * bidLevel. The end callback settles on bidLevel and then queues BlinkRestartRunnable.
 */
package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.animation.Animation;

// Alternates the trump icon background on each repeat; when done, re-applies the trump background after a delay.
final class TrumpBlinkListener implements Animation.AnimationListener {
    final Playing playing;

    TrumpBlinkListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        playing.trumpIcon.setBackgroundResource(playing.bidLevel);
        // new Handler() binds to the calling thread's Looper; view animation callbacks run on the
        // UI thread, so the runnable runs there after 2000 ms.
        new Handler().postDelayed(new BlinkRestartRunnable(this), 2000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Example: animating true becomes false and shows bidWinner; the next repeat sets it true
        // and shows bidLevel.
        if (playing.animating) {
            playing.animating = false;
            playing.trumpIcon.setBackgroundResource(playing.bidWinner);
        } else {
            playing.animating = true;
            playing.trumpIcon.setBackgroundResource(playing.bidLevel);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
