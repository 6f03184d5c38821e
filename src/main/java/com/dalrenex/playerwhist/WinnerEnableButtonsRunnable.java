/*
 * Enables the winner screen's leave and continue buttons together when run.
 */
package com.dalrenex.playerwhist;

final class WinnerEnableButtonsRunnable implements Runnable {

    private Winner winner;

    WinnerEnableButtonsRunnable(Winner winner) {
        this.winner = winner;
    }

    @Override
    public final void run() {
        this.winner.leaveButton.setEnabled(true);
        this.winner.continueButton.setEnabled(true);
    }
}
