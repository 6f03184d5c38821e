/*
 * Runs on the UI thread through RoundEndRunnable and readies the table for bidding. It shows the
 * turn indicator for roundStartSeat, hides the panels, shows the hand and lays it out with code 4,
 * and enables the controls. Last, it opens the bid choice for that same seat.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class RoundEndUiRunnable implements Runnable {
    private RoundEndRunnable parent = null;

    RoundEndUiRunnable(RoundEndRunnable roundEndRunnable) {
        this.parent = roundEndRunnable;
    }

    /**
     * Resets the table for gameState.roundStartSeat. The kitty panels and bottom layout are hidden
     * and bottomAvatar is re-enabled. confirmBidButton ends disabled with the plain background.
     */
    public final void run() {
        // This is the same flag that EnableRunnable sets and that GameMessageHandler's round
        // resets clear.
        this.parent.playing.isBidding4 = true;
        this.parent.playing.showTurnIndicator(this.parent.playing.gameState.roundStartSeat);
        this.parent.playing.leftInfoPanel.setVisibility(View.GONE);
        this.parent.playing.bottomLayout.setVisibility(View.GONE);
        this.parent.playing.topInfoPanel.setVisibility(View.GONE);
        this.parent.playing.rightInfoPanel.setVisibility(View.GONE);
        this.parent.playing.showHand(true, false);
        Playing.relayoutHand(this.parent.playing, 4);
        this.parent.playing.bottomAvatar.setEnabled(true);
        this.parent.playing.setButtonsEnabled2(true);
        this.parent.playing.confirmBidButton.setBackgroundResource(R.drawable.btn);
        this.parent.playing.confirmBidButton.setEnabled(false);
        Playing.showBidSelection(this.parent.playing, this.parent.playing.gameState.roundStartSeat);
    }
}
