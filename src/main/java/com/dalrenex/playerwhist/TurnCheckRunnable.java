/*
 * After a play, checks whether the trick is complete. If it is not, passes the turn to the next
 * seat. If it is, finds the trick winner, shows it and records it in gameState. Exceptions are
 * printed.
 */
package com.dalrenex.playerwhist;

final class TurnCheckRunnable implements Runnable {
    private Playing playing;
    private int choice;

    TurnCheckRunnable(Playing playing, int choice) {
        this.playing = playing;
        this.choice = choice;
    }

    public final void run() {
        int winner;
        try {
            new StringBuilder(">>>>>>  in handler checking is last turn....= isLastTurn() = ").append(Playing.isTrickComplete(this.playing));
            if (!Playing.isTrickComplete(this.playing)) {
                if (!this.playing.isFinishing()) {
                    // Maps choice to the next seat: 1 goes to 4, 2 to 1, 3 to 2 and 4 to 3. Any
                    // other value sends no turn.
                    if (this.choice == 1) {
                        this.playing.sendPlayingTurn(4);
                    } else if (this.choice == 2) {
                        this.playing.sendPlayingTurn(1);
                    } else if (this.choice == 3) {
                        this.playing.sendPlayingTurn(2);
                    } else if (this.choice == 4) {
                        this.playing.sendPlayingTurn(3);
                    }
                }
                return;
            }
            // Last turn: showTurnIndicator runs with 0, then the winner is read. The winner reaches the
            // screen only while the activity is not finishing.
            this.playing.showTurnIndicator(0);
            winner = Playing.findTrickWinner(this.playing);
            new StringBuilder(">>>>>> WINNER USER :: ").append(winner);
            if (!this.playing.isFinishing()) {
                Playing.finishTrick(this.playing, winner);
            }
            // The winner is recorded even while the activity is finishing, when finishTrick was
            // skipped. WinnerTurnUiRunnable reads this winner to choose who plays next.
            this.playing.gameState.winner = winner;
            this.playing.gameState.winnerDeclared = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
