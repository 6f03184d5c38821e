package com.dalrenex.playerwhist;

/**
 * Runs sendBotTransferCard for one seat; any exception is printed and dropped.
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
