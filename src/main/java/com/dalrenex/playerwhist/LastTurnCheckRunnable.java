/*
 * Moves play on after a seat has played. If the trick is still open, the turn goes to the next
 * seat. Otherwise the seat indicator is cleared, the trick's winner is found and collected, and
 * the winner is stored in gameState for the next lead.
 */
package com.dalrenex.playerwhist;

final class LastTurnCheckRunnable implements Runnable {
    private Playingtwo game;
    private int seat;

    LastTurnCheckRunnable(final Playingtwo game, final int seat) {
        super();
        this.game = game;
        this.seat = seat;
    }

    @Override
    public final void run() {
        try {
            new StringBuilder(">>>>>>  in handler checking is last turn....= isLastTurn() = ").append(Playingtwo.isTrickComplete(this.game));
            if (!Playingtwo.isTrickComplete(this.game)) {
                // No new turn starts once the activity is finishing.
                if (!this.game.isFinishing()) {
                    // Turns pass in the order 1, 4, 3, 2, 1: seat 1 hands to 4, 4 to 3, 3 to 2 and
                    // 2 to 1. A seat value outside 1 to 4 starts no turn.
                    if (this.seat == 1) {
                        Playingtwo.startPlayingTurn(this.game, 4);
                    }
                    else if (this.seat == 2) {
                        Playingtwo.startPlayingTurn(this.game, 1);
                    }
                    else if (this.seat == 3) {
                        Playingtwo.startPlayingTurn(this.game, 2);
                    }
                    else if (this.seat == 4) {
                        Playingtwo.startPlayingTurn(this.game, 3);
                    }
                }
            }
            else {
                // On the last turn, collectTrick gets the winner only while not finishing.
                // gameState records the winner and winnerDeclared either way.
                this.game.showSeatIndicator(0);
                final int n = Playingtwo.getTrickWinner(this.game);
                new StringBuilder(">>>>>> WINNER USER :: ").append(n);
                if (!this.game.isFinishing()) {
                    Playingtwo.collectTrick(this.game, n);
                }
                // These fields are written even while finishing, so gameState still records the
                // outcome when collectTrick was skipped.
                this.game.gameState.winner = n;
                this.game.gameState.winnerDeclared = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
