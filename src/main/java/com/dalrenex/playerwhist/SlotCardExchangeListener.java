/*
 * Finishes the move of an exchange slot card. The animation on cardViews2[cardIndex] is cleared
 * and the view is reset. Then flag and the index are handed unchanged to
 * Playingtwo.onExchangeAnimationEnd.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;

final class SlotCardExchangeListener implements Animation.AnimationListener {

	private Playingtwo game;

	private int cardIndex;

	private boolean flag;

	SlotCardExchangeListener(Playingtwo game, int cardIndex, boolean flag) {
		this.game = game;
		this.cardIndex = cardIndex;
		this.flag = flag;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (game.cardViews2[cardIndex].getAnimation() != null) {
			game.cardViews2[cardIndex].clearAnimation();
		}
		// Re-enabling before GONE means the slot already accepts taps when it is next made
		// visible.
		game.cardViews2[cardIndex].setEnabled(true);
		game.cardViews2[cardIndex].setVisibility(View.GONE);
		Playingtwo.onExchangeAnimationEnd(game, flag, cardIndex);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
