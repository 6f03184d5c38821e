/*
 * Runnable bound to a Playingtwo game; running it does nothing.
 */
package com.dalrenex.playerwhist;

final class PileMoveEndTask implements Runnable {
	private Playingtwo game;

	PileMoveEndTask(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void run() {
	}
}
