package com.dalrenex.playerwhist;

final class DealFourthCardTask implements Runnable {
    private int index = 0;
    private Playing playing = null;

    DealFourthCardTask(Playing playing2, int i) {
        this.playing = playing2;
        this.index = i;
    }

    /**
     * Defers animateExchangeCard for the card at index, so the call can be posted with a delay.
     */
    public final void run() {
        Playing.animateExchangeCard(this.playing, this.index);
    }
}
