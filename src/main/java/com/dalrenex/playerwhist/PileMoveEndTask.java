package com.dalrenex.playerwhist;

import android.view.View;

/**
 * Posted runnable that makes the board layout visible.
 */
final class PileMoveEndTask implements Runnable {
	private Playingtwo game;

	PileMoveEndTask(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.boardLayout.setVisibility(View.VISIBLE);
	}
}
