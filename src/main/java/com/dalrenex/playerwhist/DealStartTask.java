package com.dalrenex.playerwhist;

/**
 * Posted runnable that starts dealing from index 0.
 */
final class DealStartTask implements Runnable {
	private Playingtwo game;

	DealStartTask(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.startDealing(0);
	}
}
