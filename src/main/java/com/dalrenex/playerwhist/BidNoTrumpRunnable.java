/*
 * Makes the game's boardLayout visible when run; nothing else changes.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class BidNoTrumpRunnable implements Runnable {
	private Playingtwo game;

	BidNoTrumpRunnable(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.boardLayout.setVisibility(View.VISIBLE);
	}
}
