/*
 * Does the same per-repeat alternation as BlinkAnimationListener2, toggling isAnimationEnabled and
 * switching trumpBackground between bidSuit and bidAmount. When the animation ends it only leaves
 * bidAmount showing and schedules no restart, so the blink stops there.
 */
package com.dalrenex.playerwhist;

import android.view.animation.Animation;

final class BlinkListener implements Animation.AnimationListener {
	private Playingtwo game;

	BlinkListener(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		game.trumpBackground.setBackgroundResource(game.bidAmount);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		if (game.isAnimationEnabled) {
			game.isAnimationEnabled = false;
			game.trumpBackground.setBackgroundResource(game.bidSuit);
		} else {
			game.isAnimationEnabled = true;
			game.trumpBackground.setBackgroundResource(game.bidAmount);
		}
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
