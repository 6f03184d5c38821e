/*
 * Ends one seat's bid step. Seat 1 with noTrump fixes trump as "N" and takes the highest bidder's
 * order. Otherwise trump stays undecided and the seat's turn glow shows.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class BidDoneRunnable implements Runnable {

	private Playingtwo game;

	private int seat;

	BidDoneRunnable(Playingtwo game, int seat) {
		this.game = game;
		this.seat = seat;
	}

	@Override
	public final void run() {
		if (game.bidders.get(Integer.valueOf(seat)).noTrump) {
			if (seat == 1) {
				game.gameState.trumpSuit = "N";
				game.gameState.trumpDecided = true;
				game.gameState.currentOrder = game.bidders
						.get(game.gameState.highestBidderSeat).order;
			} else {
				// Other seats lose their noTrump flag, so only seat 1 can settle no-trump here.
				game.bidders.get(Integer.valueOf(seat)).noTrump = false;
				game.gameState.trumpDecided = false;
				game.showTurnGlow(seat);
			}
		} else {
			game.gameState.trumpDecided = false;
			game.showTurnGlow(seat);
			if (seat == 1) {
				game.overlayLayout.setVisibility(View.VISIBLE);
			}
		}

		// Seats other than 1 go on to sendHukam, and its failures are only printed.
		if (seat != 1) {
			try {
				game.sendHukam(seat);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
