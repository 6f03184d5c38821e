package com.dalrenex.playerwhist;

/**
 * Posted by showTrumpAndKitty 600 ms after the discard popup opens, so the table is redrawn
 * with the popup in front before the player picks the discards.
 */
final class KittyDiscardRunnable implements Runnable {
    private Playingtwo game;

    KittyDiscardRunnable(Playingtwo game) {
        this.game = game;
    }

    public final void run() {
        this.game.refreshTable();
    }
}
