/*
 * Restarts the game by calling Playingtwo.startGame when run; any exception is printed and not
 * rethrown.
 */
package com.dalrenex.playerwhist;

final class GameResetRunnable implements Runnable {
    private Playingtwo game;

    GameResetRunnable(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void run() {
        try {
            Playingtwo.startGame(this.game);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
