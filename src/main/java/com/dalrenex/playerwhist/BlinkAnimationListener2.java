/*
 * Drives the blinking trump indicator on the shared Playingtwo. Each animation repeat toggles
 * isAnimationEnabled and switches trumpBackground between the bidSuit and bidAmount images. At the
 * end it leaves bidAmount showing and, two seconds later, calls showTrumpSuit through a
 * BlinkRestartTask.
 */
package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.animation.Animation;

final class BlinkAnimationListener2 implements Animation.AnimationListener {
	final Playingtwo game;

	BlinkAnimationListener2(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		game.trumpBackground.setBackgroundResource(game.bidAmount);
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's looper, so the restart runs on the thread
		// that ended the animation.
		handler.postDelayed(new BlinkRestartTask(this), 2000);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// The flag flips on every repeat, so the two images alternate whatever the flag's starting
		// value.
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
