package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import java.util.ArrayList;
import java.util.HashMap;

public class Playingtwo extends BaseActivity implements View.OnClickListener
{
	public static boolean isPaused;

	public static Handler handler;

	public static int counter;

	public static boolean paused;

	// Stake taken from each player when a game starts.
	public static long delayMillis2 = 100L;

	public static boolean isRunning;

	ImageView leftImage, rightImage, topImage, bottomSeatImage, trumpBackground, trumpImage, avatarView;

	FrameLayout cardsBunchFrame, trumpFrame, tableFrame;

	Button scoreButton;

	SoundPlayer dealer;

	UserDatabase statsStore;

	android.support.b.a_2.b animListener;

	int roundCount;

	ImageView[] cardViews, coinIcons;

	boolean awaitingPlay, isAnimationEnabled;

	GameSettings gameConfig;

	GameState gameState;

	ArrayList<HashMap<String, String>> historyEntries;

	// Drawable resources for the trump badge and its animated variant.
	int bidAmount, bidSuit;

	int[] cardOffsets;

	// Rebuilds each player's ace/ten/void flags and suit counts from the hands.
	final void recountHands() {
		// Every flag is reset first so the pass below only has to set values. Without this, cards
		// from an earlier deal would linger in the flags and counts.
		int i;
		for (i = 0; i < gameState.players.length; i++) {
			gameState.players[i].hasAceOfDiamonds = false;
			gameState.players[i].hasAceOfClubs = false;
			gameState.players[i].hasAceOfSpades = false;
			gameState.players[i].hasAceOfHearts = false;
			gameState.players[i].hasTenOfDiamonds = false;
			gameState.players[i].hasTenOfClubs = false;
			gameState.players[i].hasTenOfSpades = false;
			gameState.players[i].hasTenOfHearts = false;
			gameState.players[i].noDiamonds = true;
			gameState.players[i].noClubs = true;
			gameState.players[i].noSpades = true;
			gameState.players[i].noHearts = true;
			gameState.players[i].hasTrump = false;
			gameState.players[i].diamondCount = 0;
			gameState.players[i].clubCount = 0;
			gameState.players[i].spadeCount = 0;
			gameState.players[i].heartCount = 0;
		}
		// Player index 0 to 3 reads firstHand to fourthHand, and any further player keeps only the
		// reset values. Cards match by substring: S is diamonds, F clubs, K spades and L hearts,
		// "14" marks an ace and "10" a ten.
		for (i = 0; i < gameState.players.length; i++) {
			int j;
			if (i == 0) {
				for (j = 0; j < gameState.firstHand.size(); j++) {
					if (gameState.firstHand.get(j).contains("14")) {
						if (gameState.firstHand.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.firstHand.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.firstHand.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.firstHand.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
						
					}
					if (gameState.firstHand.get(j).contains("10")) {
						if (gameState.firstHand.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.firstHand.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.firstHand.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.firstHand.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.firstHand.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.firstHand.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.firstHand.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.firstHand.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					// With no trump ("N") only the trump test is skipped, so hasTrump stays false
					// for every player. The suit counts above are still kept.
					if(gameState.trumpSuit.equals("N"))
						continue;
					
					if (gameState.firstHand.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			} else if (i == 1) {
				for (j = 0; j < gameState.secondHand.size(); j++) {
					if (gameState.secondHand.get(j).contains("14")) {
						if (gameState.secondHand.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.secondHand.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.secondHand.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.secondHand.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
					}
					if (gameState.secondHand.get(j).contains("10")) {
						if (gameState.secondHand.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.secondHand.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.secondHand.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.secondHand.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.secondHand.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.secondHand.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.secondHand.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.secondHand.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					if(gameState.trumpSuit.equals("N"))
						continue;
					if (gameState.secondHand.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			} else if (i == 2) {
				for (j = 0; j < gameState.thirdHand.size(); j++) {
					if (gameState.thirdHand.get(j).contains("14")) {
						if (gameState.thirdHand.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.thirdHand.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.thirdHand.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.thirdHand.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
					}
					if (gameState.thirdHand.get(j).contains("10")) {
						if (gameState.thirdHand.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.thirdHand.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.thirdHand.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.thirdHand.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.thirdHand.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.thirdHand.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.thirdHand.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.thirdHand.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					if(gameState.trumpSuit.equals("N"))
						continue;
					if (gameState.thirdHand.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			} else if (i == 3) {
				for (j = 0; j < gameState.fourthHand.size(); j++) {
					if (gameState.fourthHand.get(j).contains("14")) {
						if (gameState.fourthHand.get(j).contains("S")) {
							gameState.players[i].hasAceOfDiamonds = true;
						}
						if (gameState.fourthHand.get(j).contains("F")) {
							gameState.players[i].hasAceOfClubs = true;
						}
						if (gameState.fourthHand.get(j).contains("K")) {
							gameState.players[i].hasAceOfSpades = true;
						}
						if (gameState.fourthHand.get(j).contains("L")) {
							gameState.players[i].hasAceOfHearts = true;
						}
					}
					if (gameState.fourthHand.get(j).contains("10")) {
						if (gameState.fourthHand.get(j).contains("S")) {
							gameState.players[i].hasTenOfDiamonds = true;
						}
						if (gameState.fourthHand.get(j).contains("F")) {
							gameState.players[i].hasTenOfClubs = true;
						}
						if (gameState.fourthHand.get(j).contains("K")) {
							gameState.players[i].hasTenOfSpades = true;
						}
						if (gameState.fourthHand.get(j).contains("L")) {
							gameState.players[i].hasTenOfHearts = true;
						}
					}
					if (gameState.fourthHand.get(j).contains("S")) {
						gameState.players[i].noDiamonds = false;
						gameState.players[i].diamondCount++;
					}
					if (gameState.fourthHand.get(j).contains("F")) {
						gameState.players[i].noClubs = false;
						gameState.players[i].clubCount++;
					}
					if (gameState.fourthHand.get(j).contains("K")) {
						gameState.players[i].noSpades = false;
						gameState.players[i].spadeCount++;
					}
					if (gameState.fourthHand.get(j).contains("L")) {
						gameState.players[i].noHearts = false;
						gameState.players[i].heartCount++;
					}
					if(gameState.trumpSuit.equals("N"))
						continue;
					if (gameState.fourthHand.get(j).contains(gameState.trumpSuit)) {
						gameState.players[i].hasTrump = true;
					}
				}
			}
		}
	}

	static void savePreferences(Playingtwo playingtwo) {
		PreferenceManager.save();
	}

	final void delayedStart() {
		try {
			// A no-argument Handler binds to the calling thread's Looper and throws where there is
			// none. The catch only logs that, and then nothing is posted.
			new Handler().postDelayed(new ScoreTextPoster(this), 600L);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Takes the stake from every player, records the game and animates the coins to the pot.
	static void startGame(Playingtwo playingtwo) {
		// This is set before the try, so it stays true even if anything below throws.
		isRunning = true;
		try {
			playingtwo.tableFrame.invalidate();
			playingtwo.dealer.play();
			playingtwo.animListener = new android.support.b.a_2.b();
			playingtwo.animListener.a(7);
			// Coin size scales at 48 px per 1280 px of screen width. Multiplying before dividing
			// keeps precision: a width of 1080 gives 51840 / 1280 = 40 px.
			int coinSize = playingtwo.gameConfig.screenWidth * 48 / 1280;
			// All seven coins share this one LayoutParams instance, which puts each coin at the
			// screen centre before it animates.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
			params.leftMargin = playingtwo.gameConfig.screenWidth / 2;
			params.topMargin = playingtwo.gameConfig.screenHeight / 2;
			// coinIcons must hold at least seven views, the same count passed to animListener.a
			// above.
			for (int k = 0; k < 7; k++) {
				playingtwo.coinIcons[k].setLayoutParams(params);
			}
			playingtwo.statsStore.incrementGamesPlayed(PreferenceManager.getUserName(),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			// historyEntries needs at least three entries. With a shorter list this line throws,
			// and the outer catch swallows it. The stake deduction and coin animation below are
			// then skipped, while isRunning stays true.
			playingtwo.statsStore.incrementGamesPlayed(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.nameColumn),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			playingtwo.statsStore.incrementGamesPlayed(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.nameColumn),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			playingtwo.statsStore.incrementGamesPlayed(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.nameColumn),
					playingtwo.gameConfig.message.equals("bidwhist_mode"));
			playingtwo.statsStore.updateChips(PreferenceManager.getUserName(), Playingtwo.delayMillis2, false);
			playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.nameColumn), Playingtwo.delayMillis2, false);
			playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.nameColumn), Playingtwo.delayMillis2, false);
			playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.nameColumn), Playingtwo.delayMillis2, false);
			PreferenceManager.setChips(PreferenceManager.getChips() - Playingtwo.delayMillis2);
			refreshCoinDisplay();
			playingtwo.scoreButton.setText(String.valueOf("" + playingtwo.gameConfig.formatChips(PreferenceManager.getChips())));
			GameSettings.sessionCount++;
			// This has its own try so that a failing games-played counter does not stop the coin
			// animation below.
			try {
				PreferenceManager.setGamePlayed(PreferenceManager.getGamePlayed() + 1L);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// cardOffsets must hold at least two values.
			playingtwo.animListener.a(playingtwo.gameConfig.screenWidth / 2, playingtwo.cardOffsets[0],
					playingtwo.gameConfig.screenHeight / 2, playingtwo.cardOffsets[1]);
			for (int k = 0; k < 7; k++) {
				playingtwo.coinIcons[k].setVisibility(View.VISIBLE);
				playingtwo.coinIcons[k].startAnimation(playingtwo.animListener.a[k]);
				playingtwo.animListener.a[k].setAnimationListener(new CoinAnimationListener(playingtwo, k));
			}
			// The handler is static and is created only while it is still null, so all instances
			// share it.
			if (handler == null) {
				playingtwo.initHandler();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is kept in its own try so the next step is still posted 1200 ms later, even when
		// the stake and animation block above failed.
		try {
			// awaitingPlay picks ResumePlayRunnable instead of StartPlayRunnable; both run after
			// the same 1200 ms.
			if (!playingtwo.awaitingPlay) {
				new Handler().postDelayed(new StartPlayRunnable(playingtwo), 1200L);
				return;
			}
			new Handler().postDelayed(new ResumePlayRunnable(playingtwo), 1200L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the badge for the trump suit, hides trumpFrame, and blinks the badge.
	 */
	final void showTrumpSuit() {
		// Letters are compared case-insensitively. For any other value, such as "N", bidAmount and
		// bidSuit keep whatever an earlier call left in them.
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			bidAmount = R.drawable.trump_spade;
			bidSuit = R.drawable.trump_s;
		} else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			bidAmount = R.drawable.trump_heart;
			bidSuit = R.drawable.trump_h;
		} else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			bidAmount = R.drawable.trump_diamond;
			bidSuit = R.drawable.trump_d;
		} else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			bidAmount = R.drawable.trump_club;
			bidSuit = R.drawable.trump_c;
		}
		ScaleAnimation s;
		// s and scaleAnimation are the same object. It scales from 60% to full size about the
		// view's centre, since type 1 is relative to self.
		final ScaleAnimation scaleAnimation = s = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, 1, 0.5f, 1, 0.5f);
		s.setDuration(1000L);
		scaleAnimation.setFillAfter(false);
		// Six repeats in reverse mode give seven one-second passes, so the badge pulses for about
		// 7 s before the animation ends.
		scaleAnimation.setRepeatCount(6);
		scaleAnimation.setRepeatMode(2);
		this.trumpBackground.setVisibility(View.VISIBLE);
		this.trumpBackground.startAnimation(scaleAnimation);
		this.trumpFrame.setVisibility(View.GONE);
		this.isAnimationEnabled = true;
		// The background is set after the animation has started. The badge shown is bidAmount,
		// which may be a value left from an earlier call.
		this.trumpBackground.setBackgroundResource(bidAmount);
		scaleAnimation.setAnimationListener(new BlinkAnimationListener2(this));
	}

	static void postNextTurn(Playingtwo playingtwo) {
		try {
			// This posts NextTurnRunnable after 600 ms. As with the other posts, a failure is only
			// logged.
			new Handler().postDelayed(new NextTurnRunnable(playingtwo), 600L);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Picks the uptown/downtown badge for the trump suit and bid order, then blinks it.
	final void showBidResult() {
		// A suit badge follows bidOrder, or follows noTrumpOrder when bidOrder is
		// "order_no_trump".
		if (gameState.trumpSuit.equalsIgnoreCase("K")) {
			if (gameState.bidOrder.equals("order_up")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_up"))) {
				bidAmount = R.drawable.uptown_spade;
				bidSuit = R.drawable.uptown_s;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder.equals("order_down"))) {
				bidAmount = R.drawable.downtown_spade;
				bidSuit = R.drawable.downtown_s;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
			if (gameState.bidOrder.equals("order_up")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_up"))) {
				bidAmount = R.drawable.uptown_heart;
				bidSuit = R.drawable.uptown_h;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_down"))) {
				bidAmount = R.drawable.downtown_heart;
				bidSuit = R.drawable.downtown_h;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
			if (gameState.bidOrder.equals("order_up")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_up"))) {
				bidAmount = R.drawable.uptown_diamond;
				bidSuit = R.drawable.uptown_d;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_down"))) {
				bidAmount = R.drawable.downtown_diamond;
				bidSuit = R.drawable.downtown_d;
			}
		} else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
			if (gameState.bidOrder.equals("order_up")) {
				bidAmount = R.drawable.uptown_club;
				bidSuit = R.drawable.uptown_c;
			} else if (gameState.bidOrder.equals("order_down")
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_up"))
					|| (gameState.bidOrder.equals("order_no_trump") && gameState.noTrumpOrder
							.equals("order_down"))) {
				bidAmount = R.drawable.downtown_club;
				bidSuit = R.drawable.downtown_c;
			}
		} else if (gameState.noTrump
				&& (gameState.bidOrder.equals("order_up") || gameState.bidOrder.equals("order_down"))) {
			if (gameState.bidOrder
					.equals("order_up")) {
				bidAmount = R.drawable.nt_uptown;
				bidSuit = R.drawable.nt_uptown_anim;
			} else if (gameState.bidOrder
					.equals("order_down")) {
				bidAmount = R.drawable.nt_downtown;
				bidSuit = R.drawable.nt_down_anim;
			}
		} else {
			new StringBuilder("_HUKAM CARD : . . . . ").append(gameState.bidOrder)
					.append(" . . . . ").append(gameState.noTrumpOrder);
			// This path sets a badge only for "order_no_trump" with noTrumpOrder up or down. Any
			// other pair leaves the previous drawables in place.
			if (gameState.bidOrder.equals("order_no_trump")
					&& gameState.noTrumpOrder.equals("order_up")) {
				bidAmount = R.drawable.nt_uptown;
				bidSuit = R.drawable.nt_uptown_anim;
			} else if (gameState.bidOrder
					.equals("order_no_trump")
					&& gameState.noTrumpOrder
							.equals("order_down")) {
				bidAmount = R.drawable.nt_downtown;
				bidSuit = R.drawable.nt_down_anim;
			}
		}
		ScaleAnimation s;
		final ScaleAnimation scaleAnimation = s = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, 1, 0.5f, 1, 0.5f);
		s.setDuration(1000L);
		scaleAnimation.setFillAfter(false);
		scaleAnimation.setRepeatCount(6);
		scaleAnimation.setRepeatMode(2);
		// This uses the same seven-pass blink as showTrumpSuit. It ends through BlinkListener
		// instead of BlinkAnimationListener2.
		this.trumpBackground.setVisibility(View.VISIBLE);
		this.trumpBackground.startAnimation(scaleAnimation);
		this.trumpFrame.setVisibility(View.GONE);
		this.trumpBackground.setBackgroundResource(bidAmount);
		this.isAnimationEnabled = true;
		scaleAnimation.setAnimationListener(new BlinkListener(this));
	}
}
