/*
 * Finishes a card's exit from the player's hand in the Playing screen, so the hand's layout
 * shrinks before control passes back to the game.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * When a card's animation ends, empties its slot in cardViews2, then calls onKittyCardChosen with reveal
 * and seat.
 */
final class HandCardAnimationListener implements Animation.AnimationListener {
    private Playing game;
    /**
     * Index into game.cardViews2 of the slot to empty; reveal and seat are not read here, only
     * passed on.
     */
    private int slotIndex;
    private boolean reveal;
    private int seat;

    HandCardAnimationListener(final Playing game, final int slotIndex, final boolean reveal, final int seat) {
        super();
        this.game = game;
        this.slotIndex = slotIndex;
        this.reveal = reveal;
        this.seat = seat;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The cast expects each cardViews2 slot to sit in a LinearLayout; zero width, height and
        // left margin make the slot take no room, so the neighbouring cards close the gap.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.game.cardViews2[this.slotIndex].getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.leftMargin = 0;
        this.game.cardViews2[this.slotIndex].setImageResource(0);
        this.game.cardViews2[this.slotIndex].setTag("empty");
        this.game.cardViews2[this.slotIndex].setVisibility(View.INVISIBLE);
        // Called after the slot is cleared, so the views already show the card gone when
        // onKittyCardChosen runs.
        Playing.onKittyCardChosen(this.game, this.reveal, this.seat);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
