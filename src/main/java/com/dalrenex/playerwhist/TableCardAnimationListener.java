/*
 * Ties a kitty slot view in Playing's cardViews2 to the end of its move. slotIndex picks the view,
 * and reveal is passed on unchanged. No try block surrounds this, so a slotIndex outside
 * cardViews2 throws on the first access.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the animation ends, re-enables the slot and removes it from layout, then calls onKittyCardChosen
 * with slotIndex as the second argument.
 */
final class TableCardAnimationListener implements Animation.AnimationListener {
    private Playing game;
    private int slotIndex;
    private boolean reveal;

    TableCardAnimationListener(final Playing game, final int slotIndex, final boolean reveal) {
        super();
        this.game = game;
        this.slotIndex = slotIndex;
        this.reveal = reveal;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Clearing the ended animation keeps it from staying attached to the view when the slot is
        // shown again.
        if (this.game.cardViews2[this.slotIndex].getAnimation() != null) {
            this.game.cardViews2[this.slotIndex].clearAnimation();
        }
        this.game.cardViews2[this.slotIndex].setEnabled(true);
        this.game.cardViews2[this.slotIndex].setVisibility(View.GONE);
        // This runs only after the slot is reset, so onKittyCardChosen sees the view enabled and
        // GONE.
        Playing.onKittyCardChosen(this.game, this.reveal, this.slotIndex);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
