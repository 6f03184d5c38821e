package com.dalrenex.playerwhist;

/**
 * After seat plays, passes the turn on, or on the last turn declares the winner.
 */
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
            new StringBuilder(">>>>>>  in handler checking is last turn....= isLastTurn() = ").append(Playingtwo.access$7100(this.game));
            if (!Playingtwo.access$7100(this.game)) {
                if (!this.game.isFinishing()) {
                    // The turn passes to the seat numbered one lower, with 1 wrapping to 4. Seats
                    // outside 1 to 4 pass nothing on.
                    if (this.seat == 1) {
                        Playingtwo.access$3600(this.game, 4);
                    }
                    else if (this.seat == 2) {
                        Playingtwo.access$3600(this.game, 1);
                    }
                    else if (this.seat == 3) {
                        Playingtwo.access$3600(this.game, 2);
                    }
                    else if (this.seat == 4) {
                        Playingtwo.access$3600(this.game, 3);
                    }
                }
            }
            else {
                // On the last turn, access$4200 gets the winner only while not finishing.
                // gameState records the winner and winnerDeclared either way.
                Playingtwo.access$3900(this.game, 0);
                final int n = Playingtwo.access$7200(this.game);
                new StringBuilder(">>>>>> WINNER USER :: ").append(n);
                if (!this.game.isFinishing()) {
                    Playingtwo.access$4200(this.game, n);
                }
                this.game.gameState.winner = n;
                this.game.gameState.winnerDeclared = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
