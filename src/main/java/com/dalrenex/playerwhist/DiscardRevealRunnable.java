/*
 * Flips one of Playingtwo's playedCardViews to show the card back, then hands the end of the flip
 * to a CardMoveListener for the same index.
 */
package com.dalrenex.playerwhist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

final class DiscardRevealRunnable implements Runnable {
	private Playingtwo game;

	private int cardIndex;

	DiscardRevealRunnable(Playingtwo game, int cardIndex) {
		this.game = game;
		this.cardIndex = cardIndex;
	}

	@Override
	public final void run() {
		// The same view is passed as both front and back, so the whole flip runs on one ImageView.
		flip(game.playedCardViews[cardIndex],
				game.playedCardViews[cardIndex], cardIndex);
	}

	/**
	 * The view turns edge-on over 200 ms, shows the card back, jumps to -90 degrees, then turns
	 * flat over 200 ms, for 400 ms in all.
	 */
	private void flip(ImageView cardView, ImageView cardBackView, int j) {
		AnimatorSet animatorSet = new AnimatorSet();
		// Each step starts only after the one before ends; the zero-length steps switch
		// visibility, image and angle at the 200 ms edge-on point, where the swap cannot be seen.
		animatorSet.playSequentially(
				ObjectAnimator.ofFloat(cardView, "rotationY", 90)
						.setDuration(200),
				ObjectAnimator.ofInt(cardView, "visibility", View.VISIBLE)
						.setDuration(0),
				ObjectAnimator.ofInt(cardBackView, "imageResource", R.drawable.back_card, R.drawable.back_card)
						.setDuration(0),
				ObjectAnimator.ofFloat(cardBackView, "rotationY", -90)
						.setDuration(0),
				ObjectAnimator.ofInt(cardBackView, "visibility", View.VISIBLE)
						.setDuration(0),
				ObjectAnimator.ofFloat(cardBackView, "rotationY", 0)
						.setDuration(200));
		animatorSet.start();
		// CardMoveListener receives the end of the whole set, 400 ms after start, with the card
		// index.
		animatorSet.addListener(new CardMoveListener(game, j));
	}
}
