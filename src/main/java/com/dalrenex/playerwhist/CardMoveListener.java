/*
 * Runs the second stage of a played-card animation. When the Animator on the card finishes, it
 * shows cardsBunchFrame and slides playedCardViews[cardIndex] toward the pile for 400 ms. It then
 * posts a CardSwapTask, timed to the end of the slide, that hides the card and shows its arrow.
 */
package com.dalrenex.playerwhist;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * After the flip ends, slides the played card from its own spot toward pileScreenPos.
 */
final class CardMoveListener implements Animator.AnimatorListener {
	final Playingtwo game;

	final int cardIndex;

	CardMoveListener(Playingtwo game, int cardIndex) {
		this.game = game;
		this.cardIndex = cardIndex;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		game.cardsBunchFrame.setVisibility(View.VISIBLE);
		// Any earlier view animation is cleared first, so the slide starts from the card's own
		// position.
		if (game.playedCardViews[cardIndex].getAnimation() != null) {
			game.playedCardViews[cardIndex].clearAnimation();
		}

		// The offset is target minus own position. With pileScreenPos (500, 300) and
		// playedCardScreenPos[cardIndex] (200, 100), the card moves by (300, 200).
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				game.pileScreenPos[0] - game.playedCardScreenPos[cardIndex][0], 0,
				game.pileScreenPos[1] - game.playedCardScreenPos[cardIndex][1]);
		translateAnimation.setDuration(400);
		// With fillAfter false the card returns to its spot when the slide ends; CardSwapTask
		// hides it at that moment.
		translateAnimation.setFillAfter(false);
		// Rotation is reset so no tilt left on the card skews the slide.
		game.playedCardViews[cardIndex].setRotation(0);
		game.playedCardViews[cardIndex].startAnimation(translateAnimation);
		Handler handler = new Handler();
		// This 400 ms delay matches the slide duration, so changing one needs the other.
		handler.postDelayed(new CardSwapTask(CardMoveListener.this), 400);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}
}
