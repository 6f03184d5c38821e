/*
 * Playingtwo version of the hand-card exit listener: when a card's animation ends, it collapses
 * slot cardIndex of cardViews2 to zero size, clears its image, tags it "empty" and hides it, then
 * passes faceUp and position to onExchangeAnimationEnd.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class HandCardExchangeListener implements Animation.AnimationListener {

	private Playingtwo game;

	private int cardIndex;

	private boolean faceUp;
	private int position;

	HandCardExchangeListener(Playingtwo game, int cardIndex,
			boolean faceUp, int position) {
		this.game = game;
		this.cardIndex = cardIndex;
		this.faceUp = faceUp;
		this.position = position;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		LinearLayout.LayoutParams vs = (LinearLayout.LayoutParams) game.cardViews2[cardIndex]
				.getLayoutParams();
		vs.width = 0;
		vs.height = 0;
		vs.leftMargin = 0;
		game.cardViews2[cardIndex].setImageResource(0);
		game.cardViews2[cardIndex].setTag("empty");
		game.cardViews2[cardIndex].setVisibility(View.INVISIBLE);
		// Runs last so the exchange step sees this slot already free.
		Playingtwo.onExchangeAnimationEnd(game, faceUp, position);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
