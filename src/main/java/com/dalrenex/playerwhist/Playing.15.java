package com.dalrenex.playerwhist;

import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.SoundPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener {
	UserDatabase deck; SoundPlayer soundPlayer;
	TextView bidLabel, statusText2, counterLabel2, statusText; public static TextView moveLabel, leftBetLabel;
	ImageView avatarTop, avatarRight, avatarBottom, cardSlot4, avatarLeft, avatarExtraOne, avatarExtraTwo, trumpIcon;
	Button actionButton;
	ImageView[] cardViews; private ImageView[] bidIcons;
	ConstraintLayout bidLayout2; int seatOneX, seatOneY, seatThreeX, seatThreeY, seatTwoX, seatTwoY;
	boolean humanTurn, bidPhase, isGameOver, isCollecting; public static boolean autoPlay, isBidding3, isBusy;
	GameSettings gameSettings; public static int trickCount, bidCount6, dealer;
	int teamBooks, opponentBooks, leaderSeat, tricksPlayed, bidLevel, bidLevelIndexE, bidLevelIndexF;
	int dimColor; private int[] cardResIds; boolean firstCardPlayed;
	static int gameMode; GameState gameState;

	public static long animationDelay = 100; long animationDuration;
	private Button hiddenButton; private boolean isHelpShown;
	android.support.b.a_2 adManager; android.support.b.a_2.a_3 typefaces;
	public static Handler uiHandler;

	// Records the trick won by the given seat, moves the played cards towards the winner and checks whether the hand is over.
	static void finishTrick(Playing playing, int winner) {
		try {
			JSONObject trick = new JSONObject(); trick.put("w", winner);
			JSONArray moves;
			// Seats 1 and 3 form the player's team; every other value, even one outside 1 to 4, is
			// counted as an opponents' book.
			if (winner != 1 && winner != 3) { playing.opponentBooks++; trick.put("hc", playing.opponentBooks); moves = new JSONArray(); }
			else { playing.teamBooks++; trick.put("hc", playing.teamBooks); moves = new JSONArray(); }
			trick.put("m", moves);
			JSONObject event = new JSONObject(); event.put("data", trick); event.put("en", "WOR");
			String payload = event.toString();
			playing.tricksPlayed++;
			// This message is sent only on the last card of seat one and only when the scoreboard
			// has a handler.
			if (playing.gameState.seatOneCards.size() == 1 && Scoreboard.visible) {
				Message message = new Message(); message.what = 770077;
				if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
			}
			// Table state is reset before the animation starts, so the next trick begins from an
			// empty table.
			playing.gameState.cardsOnTable = 0; playing.gameState.tableCards.clear();
			playing.isCollecting = false; playing.humanTurn = true; playing.bidPhase = false; playing.firstCardPlayed = false;
			playing.gameState.trickStatus = "N"; playing.gameState.firstPlayedCard = ""; playing.gameState.secondPlayedCard = "";
			playing.gameState.thirdPlayedCard = ""; playing.gameState.fourthPlayedCard = "";
			GameState.trickInProgress = false;
			playing.updateTrickDisplay();
			try {
				// Winner and book count are read back from the serialized event, so the animation
				// and result task see exactly what the event carries.
				JSONObject data = new JSONObject(payload).getJSONObject("data");
				int winnerSeat = data.getInt("w"); data.getJSONArray("m"); int handCount = data.getInt("hc");
				playing.refreshSeat(0);
				new StringBuilder("...refresh start count  of seat =").append(winnerSeat);
				playing.leaderSeat = -1; playing.gameState.cardsOnTable = 0;
				new StringBuilder("_WINNER OF ROUND : ").append(winnerSeat);
				// A winner outside 1 to 4 gets no collect animation, but the sound, result and
				// end-of-hand checks still run.
				if (winnerSeat >= 1 && winnerSeat <= 4) {
					int targetX, targetY;
					if (winnerSeat == 1) { targetX = playing.seatOneX; targetY = playing.seatOneY; }
					else if (winnerSeat == 3) { targetX = playing.seatThreeX; targetY = playing.seatThreeY; }
					else if (winnerSeat == 4) { targetX = playing.bidLevelIndexE; targetY = playing.bidLevelIndexF; }
					else { targetX = playing.seatTwoX; targetY = playing.seatTwoY; }
					AnimationSet leftSet = new AnimationSet(true);
					RotateAnimation leftRotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					// The rotation starts 50 ms late and is shortened by the same 50 ms, so it
					// ends with the move; animationDuration must be at least 50, because Android
					// rejects a negative duration and the catch below would then skip the rest of
					// the trick.
					leftRotate.setStartOffset(50L); leftRotate.setDuration(playing.animationDuration - 50L); leftSet.addAnimation(leftRotate);
					// Translate deltas are relative to the view's own position, so each card moves
					// by the target minus its left/top, e.g. target 400 with left 150 moves it 250
					// px.
					TranslateAnimation leftMove = new TranslateAnimation(0.0F, targetX - playing.avatarLeft.getLeft(), 0.0F, targetY - playing.avatarLeft.getTop());
					// No fill after, so the cards snap back when the motion ends; the clear task
					// posted with the same delay hides them at that moment.
					leftMove.setDuration(playing.animationDuration); leftSet.addAnimation(leftMove); leftSet.setFillAfter(false);
					AnimationSet bottomSet = new AnimationSet(true);
					RotateAnimation bottomRotate = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					bottomRotate.setStartOffset(50L); bottomRotate.setDuration(playing.animationDuration - 50L); bottomSet.addAnimation(bottomRotate);
					TranslateAnimation bottomMove = new TranslateAnimation(0.0F, targetX - playing.avatarBottom.getLeft(), 0.0F, targetY - playing.avatarBottom.getTop());
					bottomMove.setDuration(playing.animationDuration); bottomSet.addAnimation(bottomMove); bottomSet.setFillAfter(false);
					TranslateAnimation slotMove = new TranslateAnimation(0.0F, targetX - playing.cardSlot4.getLeft(), 0.0F, targetY - playing.cardSlot4.getTop());
					slotMove.setDuration(playing.animationDuration); slotMove.setFillAfter(false);
					AnimationSet topSet = new AnimationSet(true);
					RotateAnimation topRotate = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					topRotate.setStartOffset(50L); topRotate.setDuration(playing.animationDuration - 50L); topSet.addAnimation(topRotate);
					TranslateAnimation topMove = new TranslateAnimation(0.0F, targetX - playing.avatarTop.getLeft(), 0.0F, targetY - playing.avatarTop.getTop());
					topMove.setDuration(playing.animationDuration); topSet.addAnimation(topMove); topSet.setFillAfter(false);
					playing.avatarLeft.startAnimation(leftSet); playing.avatarBottom.startAnimation(bottomSet);
					playing.cardSlot4.startAnimation(slotMove); playing.avatarTop.startAnimation(topSet);
					Runnable afterCollect;
					if (winnerSeat == 1) afterCollect = new ClearTrickToSeatOne(playing);
					else if (winnerSeat == 3) afterCollect = new ClearTrickToSeatThree(playing);
					else if (winnerSeat == 4) afterCollect = new ClearTrickToSeatFour(playing);
					else afterCollect = new ClearTrickToSeatTwo(playing);
					new Handler().postDelayed(afterCollect, playing.animationDuration);
				}
				playing.soundPlayer.playTrickSound();
				new Handler().postDelayed(new RoundResultTask(playing, winnerSeat, handCount), 600L);
				new StringBuilder(">>>>>>>>>>.....GAME TYPE::::").append(gameMode);
				// a bid of n needs n + 6 of the 13 books
				boolean gameOver = false;
				if (playing.gameSettings.message.equals("bidwhist_mode")) {
					// Modes 1 and 3 test the player's team against the bid and modes 2 and 4 test
					// the opponents; the losing test fires early, e.g. a bid of 4 needs 10 books,
					// so 4 books for the other side ends it.
					if (gameMode == 1 || gameMode == 3) {
						new StringBuilder(">>>>>>>>>>.....total tricks to be done::::").append(playing.bidLevel + 6);
						// A made bid only ends the hand once both team hands are empty.
						if (playing.teamBooks >= playing.bidLevel + 6 && playing.gameState.seatOneCards.size() == 0 && playing.gameState.seatThreeCards.size() == 0) {
							playing.statusText.setText(" Your team made \n" + playing.teamBooks + " book(s) Opponents lose! ");
							noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
						} else if (playing.opponentBooks > 13 - (playing.bidLevel + 6)) {
							playing.statusText.setText("You lost, bid cannot be\n obtained! Opponents made\n " + playing.opponentBooks + " book(s)\n");
							noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
						}
					} else if (gameMode == 4 || gameMode == 2) {
						if (playing.opponentBooks >= playing.bidLevel + 6 && playing.gameState.seatFourCards.size() == 0 && playing.gameState.seatTwoCards.size() == 0) {
							noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
						} else if (playing.teamBooks > 13 - (playing.bidLevel + 6)) {
							noteGameEnd(); playing.actionButton.setEnabled(false);
							playing.statusText.setText(" Your team made \n" + playing.teamBooks + " book(s) Opponents lose! ");
							gameOver = true;
						}
					}
				} else if (playing.opponentBooks >= 6 && playing.teamBooks > 0 && playing.gameState.seatFourCards.size() == 0 && playing.gameState.seatTwoCards.size() == 0) {
					noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
				} else if (playing.teamBooks > 6 && playing.opponentBooks > 0 && playing.gameState.seatFourCards.size() == 0 && playing.gameState.seatTwoCards.size() == 0) {
					noteGameEnd(); playing.actionButton.setEnabled(false); gameOver = true;
				}
				// An empty seat-one hand always ends the hand, whatever the score.
				if (!gameOver && playing.gameState.seatOneCards.size() <= 0) { noteGameEnd(); gameOver = true; }
				// Returning here keeps the game-over steps from running.
				if (!gameOver) { new Handler().postDelayed(new NextTrickTask(playing), 1000L); return; }
				noteGameEnd(); playing.isGameOver = true; playing.setCardsEnabled(false);
				if (playing.gameSettings.message.equals("bidwhist_mode")) {
					noteGameEnd();
					playing.trumpIcon.setImageResource(0); playing.trumpIcon.setVisibility(View.INVISIBLE); playing.statusText.bringToFront();
					playing.revealHand(4, playing.gameState.seatFourCards); playing.revealHand(3, playing.gameState.seatThreeCards);
					playing.revealHand(2, playing.gameState.seatTwoCards); playing.revealHand(1, playing.gameState.seatOneCards);
				}
				// Posted after the 600 ms result task, so the round result shows before the
				// game-over screen.
				new Handler().postDelayed(new GameOverTask(playing), 2000L);
			} catch (Exception e) { e.printStackTrace(); }
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Clears any running animation before hiding each card view, then dims every card still held
	 * by seat one.
	 */
	final void resetRound() {
		try {
			isCollecting = bidPhase = false; humanTurn = true; firstCardPlayed = false; gameState.trickStatus = "N";
			if (avatarExtraOne.getAnimation() != null) avatarExtraOne.clearAnimation();
			if (avatarRight.getAnimation() != null) avatarRight.clearAnimation();
			if (avatarExtraTwo.getAnimation() != null) avatarExtraTwo.clearAnimation();
			if (avatarLeft.getAnimation() != null) avatarLeft.clearAnimation();
			if (avatarBottom.getAnimation() != null) avatarBottom.clearAnimation();
			if (cardSlot4.getAnimation() != null) cardSlot4.clearAnimation();
			if (avatarTop.getAnimation() != null) avatarTop.clearAnimation(); avatarExtraOne.setVisibility(View.INVISIBLE);
			avatarRight.setVisibility(View.INVISIBLE); avatarExtraTwo.setVisibility(View.INVISIBLE); avatarLeft.setVisibility(View.INVISIBLE);
			avatarBottom.setVisibility(View.INVISIBLE); cardSlot4.setVisibility(View.INVISIBLE); avatarTop.setVisibility(View.INVISIBLE);
			// cardViews must have at least as many entries as seat one holds cards.
			for (int i = 0; i < gameState.seatOneCards.size(); i++) { cardViews[i].setColorFilter(dimColor); }
		} catch (Exception e) { e.printStackTrace(); }
	}
}
