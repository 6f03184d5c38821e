/*
 * Runs after a seat has bid and sets the game state's trump mode from that seat's entry in
 * Playing.seatBids. The user's seat (1) then gets the rank popup or the board. A robot seat gets
 * the turn indicator, and the kitty cards are hidden.
 */
package com.dalrenex.playerwhist;

import android.view.View;

// Settles the no-trump choice of a seat and moves play on.
final class AfterBidTask implements Runnable {
    private Playing playing;
    private int seat;

    AfterBidTask(Playing playing, int seat) {
        this.playing = playing;
        this.seat = seat;
    }

    @Override
    public final void run() {
        if (playing.seatBids.get(seat).noTrump) {
            if (seat == 1) {
                playing.gameState.trumpSuit = "N";
                playing.gameState.isHukamOpen = true;
                // The order is read from the highest bidder's bid, which need not be seat 1's own.
                playing.gameState.currentOrder = playing.seatBids.get(playing.gameState.highestBidderSeat).order;
                // The player then chooses Uptown or Downtown in the rank popup.
                playing.infoLayout.setVisibility(View.VISIBLE);
            } else {
                // A robot seat does not keep a no-trump choice: its flag is cleared and play goes
                // on with open trump off.
                playing.seatBids.get(seat).noTrump = false;
                playing.gameState.isHukamOpen = false;
                playing.showTurnIndicator(seat);
            }
        } else {
            playing.gameState.isHukamOpen = false;
            playing.showTurnIndicator(seat);
            if (seat == 1) {
                playing.boardLayout.setVisibility(View.VISIBLE);
            }
        }
        if (seat != 1) {
            try {
                Playing.hideKittyCards(playing, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
