package com.dalrenex.playerwhist;

/**
 * Posted by onExchangeAnimationEnd 500 ms after a hand card swaps with a kitty card, once both
 * moves have ended: the hand is laid out again with the new card.
 */
final class ExchangeRefreshRunnable implements Runnable {
    private Playingtwo game;

    ExchangeRefreshRunnable(Playingtwo game) {
        this.game = game;
    }

    public final void run() {
        this.game.layoutHandCards();
    }
}
