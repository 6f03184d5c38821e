/*
 * Resets the table for a new bidding pass. It hides the card back, the seat image and all four
 * info panels, redraws the hand, shows the kitty choice for 4 and resets the bid buttons. It then
 * starts bid selection for the seat in gameState.currentTurn.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class RoundResetTask implements Runnable {
    private RoundResetUiPoster parent;

    RoundResetTask(RoundResetUiPoster poster) {
        parent = poster;
    }

    public final void run() {
        parent.activity.isPlayerTurn = true;
        if (parent.activity.cardBackC.getAnimation() != null) {
            parent.activity.cardBackC.clearAnimation();
        }

        parent.activity.cardBackC.setVisibility(View.GONE);
        parent.activity.bottomSeatImage.setVisibility(View.GONE);
        // The seat indicator and the later selectBid both read gameState.currentTurn, so they
        // point at the same seat.
        parent.activity.showSeatIndicator(parent.activity.gameState.currentTurn);
        parent.activity.leftInfoPanel.setVisibility(View.GONE);
        parent.activity.rightInfoPanel.setVisibility(View.GONE);
        parent.activity.topInfoPanel.setVisibility(View.GONE);
        parent.activity.bottomUserInfoLinear.setVisibility(View.GONE);
        parent.activity.updateHandImages(true, false);
        Playingtwo.showChoosingKitty(parent.activity, 4);
        parent.activity.bottomUserImage.setEnabled(true);
        // The bid buttons are reset before the main bid button is disabled, and both happen before
        // selectBid runs.
        parent.activity.resetBidButtons(true);
        parent.activity.bidButton.setBackgroundResource(R.drawable.btn);
        parent.activity.bidButton.setEnabled(false);
        Playingtwo.selectBid(parent.activity, parent.activity.gameState.currentTurn);
    }
}
