/*
 * Posted by TrickRunnable onto the UI thread; shows the kitty choice and the turn indicator for
 * gameState.highestBidderSeat.
 */
package com.dalrenex.playerwhist;

final class TrickInnerRunnable implements Runnable {
    private TrickRunnable owner;

    TrickInnerRunnable(TrickRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Playing.showChoosingKitty(owner.playing, owner.playing.gameState.highestBidderSeat);
        owner.playing.showTurnIndicator(owner.playing.gameState.highestBidderSeat);
    }
}
