package com.dalrenex.playerwhist;

/**
 * Posted by animateCardDeal for each card index: runs animateCardMove for that card, so the call
 * can be posted with a delay.
 */
final class DealFourthSeatTask implements Runnable {
    private Playingtwo game;
    private int index;

    DealFourthSeatTask(Playingtwo game, int index) {
        this.game = game;
        this.index = index;
    }

    public final void run() {
        Playingtwo.animateCardMove(this.game, this.index);
    }
}
