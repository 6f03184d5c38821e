/*
 * Gives the next turn to gameState.winner, which TurnCheckRunnable sets after a trick, unless the
 * activity is finishing.
 */
package com.dalrenex.playerwhist;

final class WinnerTurnUiRunnable implements Runnable {
    private WinnerTurnRunnable source;

    WinnerTurnUiRunnable(WinnerTurnRunnable source) {
        this.source = source;
    }

    public final void run() {
        try {
            if (!this.source.playing.isFinishing()) {
                new StringBuilder(">>>>>>.  player turn after winner declared = ").append(this.source.playing.gameState.winner).append("------------------------------->>>>>.....");
                // The winner's seat number passes through unchanged, so a trick won by seat 3
                // makes seat 3 play next.
                this.source.playing.sendPlayingTurn(this.source.playing.gameState.winner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
