/*
 * Runs when the played card's slide ends. It hides that card view and shows the arrow view at the
 * same index, so both arrays must share indexing.
 */
package com.dalrenex.playerwhist;

import android.view.View;

final class CardSwapTask implements Runnable {
	private CardMoveListener owner;

	CardSwapTask(CardMoveListener owner2) {
		owner = owner2;
	}

	@Override
	public final void run() {
		owner.game.playedCardViews[owner.cardIndex].setVisibility(View.INVISIBLE);
		owner.game.arrowViews[owner.cardIndex].setVisibility(View.VISIBLE);
	}
}
