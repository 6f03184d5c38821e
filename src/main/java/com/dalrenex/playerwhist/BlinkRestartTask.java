/*
 * Delayed callback that reaches the game through its BlinkAnimationListener2 and calls
 * showTrumpSuit.
 */
package com.dalrenex.playerwhist;

final class BlinkRestartTask implements Runnable {
	private BlinkAnimationListener2 owner;

	BlinkRestartTask(BlinkAnimationListener2 owner2) {
		owner = owner2;
	}

	@Override
	public final void run() {
		owner.game.showTrumpSuit();
	}
}
