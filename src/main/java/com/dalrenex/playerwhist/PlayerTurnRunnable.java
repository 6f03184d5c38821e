package com.dalrenex.playerwhist;

/**
 * Runs sendTransferCard for the stored turn. Any exception is printed and never rethrown.
 */
final class PlayerTurnRunnable implements Runnable {
    private Playing playing;
    private int turn;

    PlayerTurnRunnable(Playing playing, int turn) {
        this.playing = playing;
        this.turn = turn;
    }

    public final void run() {
        try {
            Playing.sendTransferCard(this.playing, this.turn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
