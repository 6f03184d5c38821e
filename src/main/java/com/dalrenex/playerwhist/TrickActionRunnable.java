package com.dalrenex.playerwhist;

/**
 * Runs access$4400 for one card index; any exception is printed and dropped.
 */
final class TrickActionRunnable implements Runnable {
    private Playingtwo game;
    private int cardIndex;

    TrickActionRunnable(final Playingtwo game, final int cardIndex) {
        super();
        this.game = game;
        this.cardIndex = cardIndex;
    }

    @Override
    public final void run() {
        try {
            this.game.sendBotTransferCard(this.cardIndex);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
