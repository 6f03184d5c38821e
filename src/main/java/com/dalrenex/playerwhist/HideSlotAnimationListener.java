/*
 * When a slot's hide animation ends, removes bottomCards2[index] from the layout. Only the
 * listener with index 0 also schedules the next turn and reports a chip change. Exceptions are
 * printed and swallowed.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

final class HideSlotAnimationListener implements Animation.AnimationListener {
    private Playing playing;
    private int index;

    HideSlotAnimationListener(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            this.playing.bottomCards2[this.index].setVisibility(View.GONE);
            // Only index 0 does this, so the animations of the other slots do not repeat it.
            if (this.index == 0) {
                // Passes tableBet times four as a long. For example, 50 gives 200.
                Playing.scheduleNextTurn(this.playing, Playing.tableBet * 4L);
                // Passes the balance plus tableBet, then the current balance. For example,
                // 500 chips and 50 give (550, 500).
                this.playing.postChipsChanged(PreferenceManager.getChips() + Playing.tableBet, PreferenceManager.getChips());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
