/*
 * Starts the next turn for the seat stored in gameState.winner, so the player who took the last
 * trick leads. It does nothing once the activity is finishing.
 */
package com.dalrenex.playerwhist;

final class PlayerTurnTask implements Runnable {
    private NextTrickTask dispatcher;

    PlayerTurnTask(final NextTrickTask dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            if (!this.dispatcher.game.isFinishing()) {
                new StringBuilder(">>>>>>.  player turn after winner declared = ").append(this.dispatcher.game.gameState.winner).append("------------------------------->>>>>.....");
                // gameState.winner is the value LastTurnCheckRunnable writes when a trick
                // completes. Any seat value is passed on as is.
                Playingtwo.startPlayingTurn(this.dispatcher.game, this.dispatcher.game.gameState.winner);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
