package com.dalrenex.playerwhist;

/**
 * Runnable whose run does nothing, so posting it has no effect.
 */
final class EmptyTask implements Runnable {
	private Playingtwo game;

	EmptyTask(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void run() {
	}
}
