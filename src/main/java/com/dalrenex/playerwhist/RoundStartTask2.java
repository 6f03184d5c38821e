/*
 * Deferred round start: hides the bunched cards, then begins the deal animation from index 0.
 */
package com.dalrenex.playerwhist;

final class RoundStartTask2 implements Runnable {
	private Playingtwo game;

	RoundStartTask2(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.hideBunchCards();
		game.animateCardDeal(0);
	}
}
