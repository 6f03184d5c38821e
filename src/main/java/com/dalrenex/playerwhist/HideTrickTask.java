package com.dalrenex.playerwhist;

import android.view.View;

/**
 * Hides one arrow view. Only the last index triggers the next step.
 */
final class HideTrickTask implements Runnable {
	private Playingtwo game;

	private int cardIndex;

	private boolean flag;

	HideTrickTask(Playingtwo game, int cardIndex, boolean flag) {
		this.game = game;
		this.cardIndex = cardIndex;
		this.flag = flag;
	}

	@Override
	public final void run() {
		game.arrowViews[cardIndex].setVisibility(View.INVISIBLE);
		// With flag set, a winner other than seat 1 selects trump, while seat 1 gets nothing
		// further. Without flag, the trump and kitty are shown (the discard popup for seat 1), and
		// any other winner plays its turn.
		if (cardIndex == game.arrowViews.length - 1) {
			game.cardsBunchFrame.setVisibility(View.INVISIBLE);
			if (flag) {
				if (game.gameState.highestBidderSeat != 1) {
					game.sendHukam(game.gameState.highestBidderSeat);
					return;
				}

			} else if (game.gameState.highestBidderSeat == 1) {
				Playingtwo.showTrumpAndKitty(game);
				return;
			} else {
				Playingtwo.startPlayingTurn(game, game.gameState.highestBidderSeat);
				Playingtwo.showTrumpAndKitty(game);
			}
		}
	}
}
