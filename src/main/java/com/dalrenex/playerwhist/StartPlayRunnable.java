/*
 * Starts Playingtwo's card deal by calling animateCardDeal(0) on whatever thread runs it.
 */
package com.dalrenex.playerwhist;

final class StartPlayRunnable implements Runnable {
	private Playingtwo game;

	StartPlayRunnable(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.animateCardDeal(0);
	}
}
