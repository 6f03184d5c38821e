package com.dalrenex.playerwhist;

final class TrickInnerRunnable implements Runnable {
    private TrickRunnable owner;

    TrickInnerRunnable(TrickRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Playing.playBidTurn(owner.playing, owner.playing.gameState.highestBidderSeat);
        Playing.setActiveBidder(owner.playing, owner.playing.gameState.highestBidderSeat);
    }
}
