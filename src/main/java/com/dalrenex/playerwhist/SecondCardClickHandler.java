/*
 * Decides what a tap on a hand card in cardViews does. The hand layout is hidden first. In the
 * exchange phase the card is sent to an exchange slot. In the play phase, during bidding with bids
 * locked, a card is passed to selectHandCard only if it passes the rules below: the hint name
 * under autoPlay, otherwise following the led suit or the trump-and-jack cases. Exceptions are
 * printed and dropped.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;
import com.dalrenex.model.GameState;

final class SecondCardClickHandler implements View.OnClickListener {

	private Playingtwo game;

	SecondCardClickHandler(Playingtwo game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		game.hideHandLayout();
		try {
			for (int i = 0; i < game.cardViews.length; i++) {
				if (view == game.cardViews[i]) {
					// In the exchange phase the same 500 ms gate as the other handlers applies,
					// and the true flag marks a card coming from the hand. TableClickHandler
					// passes false for a slot tap.
					if (game.isPassed) {
						if (SystemClock.elapsedRealtime() - game.startTime < 500) {
							return;
						}
						game.startTime = SystemClock.elapsedRealtime();
						game.soundPlayer.notifyTurn();
						Playingtwo.animateToExchangeSlot(game, true, i);
						return;
					}

					if (game.isBidding && game.bidsLocked) {
						// With autoPlay on, only a card whose string contains the hinted name
						// gameNames[hintStage] is played; any other card is skipped.
						if (game.autoPlay) {
							try {
								if (game.gameState.myCards.get(i).contains(
										game.gameNames[game.hintStage])) {
									Playingtwo.selectHandCard(game, i);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							continue;
						}

						// When currentColor is "N" the checks below are skipped and any card may
						// be played.
						if (!game.gameState.currentColor.equals("N")) {
							// Example: with currentColor and trumpSuit both "S", a card string
							// holding "J" passes even without an "S".
							if (game.hasFollowSuit()) {
								// a card may follow the led suit, or pair the trump suit with a jack
								if (!(game.gameState.myCards.get(i).contains(
										game.gameState.currentColor)
										|| game.gameState.currentColor
												.equals(game.gameState.trumpSuit)
										&& game.gameState.myCards.get(i)
												.contains("J")
										|| game.gameState.currentColor.equals("J")
										&& game.gameState.myCards.get(i).contains(
												game.gameState.trumpSuit))) {
									continue;
								}
							} else if (game.isHintShown) {
								// This clears a static flag on GameState, so every reader of it
								// sees the change. A non-trump card is then refused only while
								// isHintShown2 is false and the app is in the foreground.
								GameState.hintActive = false;
								if (!game.isHintShown2
										&& game.isAppInForeground()
										&& !game.gameState.myCards.get(i).contains(
												game.gameState.trumpSuit)) {
									continue;
								}
							}
						}
						Playingtwo.selectHandCard(game, i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
