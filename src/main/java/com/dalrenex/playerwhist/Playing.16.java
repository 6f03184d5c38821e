package com.dalrenex.playerwhist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.b.a_2;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.g;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class Playing extends BaseActivity implements android.view.View.OnClickListener{
	private long lastClickTime;
	public static boolean autoPlay,isSoundOn,isGameOver,isBidding3;
	public static int trickCount,dealer,roundNumber,bidCount6,gameMode;
	// Seat (1-4) of the player who took the kitty.
	static int bidWinnerSeat;
	public static long animationDelay = 100;
	private Animation fadeAnimation;
	public static TextView statusText2,messageText2,bidLabel;
	SoundPlayer player;
	GameSettings sets;
	UserDatabase db;
	public static Handler uiHandler;
	GameState gs;
	a_2 ads;
	a_2.a_3 loader;
	boolean busy,hasKitty;
	String[] cardCodes;
	private ImageView cardFace4, menuButton;
	boolean isBusy,isBidding4;
	boolean noTrumpScoreAdded;
	ImageView[] backCards,bottomCards2;
	ArrayList<String> playedCards;
	HashMap<Integer,android.support.a.a_2.a_3>hm;
	ImageView profileImage1;
	ImageView profileImage2;
	ImageView profileImage3;
	ImageView profileImage4;
	ImageView bottomAvatar;
	TextView topBooksText;
	TextView leftBooksText;
	TextView rightBooksText;
	ImageView bootCoin1;
	ImageView bootCoin2;
	ImageView bootCoin3;
	ImageView bootCoin4;
	ConstraintLayout bidBubble1;
	ConstraintLayout bidBubble2;
	ConstraintLayout bidBubble3;
	ConstraintLayout bidBubble4;
	TextView headerText;
	String[] kittyCards;
	ConstraintLayout bidLayout;
	ConstraintLayout bidSelectionLayout;
	ListView scoreListView;
	ImageView cardSlot4;
	ImageView avatarTop;
	ImageView avatarBottom;
	ImageView avatarLeft;
	FrameLayout overlayFrame;
	ImageView[] kittySlots;
	Button doneButton;
	int cardIndex;
	ScoreAdapter scoreAdapter;
	ConstraintLayout tableLayout;
	LinearLayout kittyCardRow;
	ConstraintLayout bidLayout2;
	LinearLayout kittyPanel;
	ImageView trumpImage;
	ImageView trumpIcon;
	TextView statusText;
	int[] cardImages;
	ImageView[] kittyCardViews;
	Button[] bidButtons;
	ArrayList<g> scoreEntries;
	int bidRound;
	int bidTeam;
	int ourTeamBooks;
	int theirTeamBooks;
	String[] suits;

	/**
	 * Shows the trump suit, records a no-trump bid on the score list and hands the
	 * kitty to the bid winner: the user picks discards, the other seats choose theirs.
	 */
	private void applyTrumpAndKitty() {
		bidBubble3.setVisibility(View.GONE);
		bidBubble2.setVisibility(View.GONE);
		bidBubble4.setVisibility(View.GONE);
		bidBubble1.setVisibility(View.GONE);
		trumpIcon.setVisibility(View.VISIBLE);
		// Any trump code other than K, L, S or F takes the no-trump branch, which also touches the
		// score list.
		switch (gs.trumpSuit) {
			case "K":
				trumpImage.setBackgroundResource(R.drawable.trump_spade);
				trumpIcon.setBackgroundResource(R.drawable.icn_spade_color);
				break;
			case "L":
				trumpImage.setBackgroundResource(R.drawable.trump_heart);
				trumpIcon.setBackgroundResource(R.drawable.icn_heart_color);
				break;
			case "S":
				trumpImage.setBackgroundResource(R.drawable.trump_diamond);
				trumpIcon.setBackgroundResource(R.drawable.icn_diamond_color);
				break;
			case "F":
				trumpImage.setBackgroundResource(R.drawable.trump_club);
				trumpIcon.setBackgroundResource(R.drawable.icn_club_color);
				break;
			default:
				trumpImage.setBackgroundResource(R.drawable.trump_no);
				trumpIcon.setBackgroundResource(R.drawable.icn_nt_color);
				if (scoreEntries.size() == 0) {
					g entry = new g();
					entry.h(gs.trumpSuit);
					entry.i(0);
					entry.j(0);
					// In bidwhist_mode the row shows "(-x/x)" built from ads.b(); other modes show
					// the bare number.
					entry.i(sets.message.equals("bidwhist_mode") ? "(-" + ads.b() + "/" + ads.b() + ")"
							: String.valueOf(ads.b()));
					scoreEntries.add(entry);
				} else {
					// After the first row, a no-trump row is added only after bidding round 1, and
					// only once, because noTrumpScoreAdded latches true.
					if (bidRound <= 1 || noTrumpScoreAdded)
						break;
					noTrumpScoreAdded = true;
					g entry = new g();
					entry.i(sets.message.equals("bidwhist_mode") ? "(-" + ads.b() + "/" + ads.b() + ")"
							: String.valueOf(ads.b()));
					entry.h(gs.trumpSuit);
					entry.i(0);
					entry.j(0);
					scoreEntries.add(entry);
				}
				// A fresh adapter is set so the list redraws with the new row.
				scoreAdapter = new ScoreAdapter();
				scoreListView.setAdapter(scoreAdapter);
				break;
		}
		playedCards.clear();
		if (playedCards.size() >= 6) {
			doneButton.setBackgroundResource(R.drawable.btn);
			doneButton.setEnabled(true);
		} else {
			doneButton.setBackgroundResource(R.drawable.btn);
			doneButton.setEnabled(false);
		}
		// Seat 1 is the user and picks discards on screen. Seat 4 plays from leftCards, 2 from
		// rightCards and 3 from topCards. Seats 1 and 3 form bidTeam 1, and seats 2 and 4 form
		// bidTeam 2.
		if (gs.turn == 1) {
			prepareKittyView();
			// kept has six slots, so kittyCardViews must have at most six views, and kittySlots
			// and kittyCards must be at least as long.
			String[] kept = new String[6];
			hasKitty = true;
			overlayFrame.setVisibility(View.VISIBLE);
			overlayFrame.bringToFront();
			bidLayout2.setVisibility(View.VISIBLE);
			kittyPanel.setVisibility(View.VISIBLE);
			bidLayout2.bringToFront();
			kittyPanel.bringToFront();
			kittyCardRow.bringToFront();
			layoutKittyCards();
			for (int slot = 0; slot < kittyCardViews.length; slot++) {
				kittySlots[slot].setTag("empty");
				kittySlots[slot].setBackgroundResource(0);
				kittyCardViews[slot].setVisibility(View.VISIBLE);
				for (int c = 0; c < cardImages.length; c++) {
					// Null kitty entries are skipped, so an unfilled slot stays empty.
					if (kittyCards[slot] != null && kittyCards[slot].contains(cardCodes[c])) {
						kept[slot] = kittyCards[slot];
						kittyCardViews[slot].setVisibility(View.VISIBLE);
					}
				}
			}
			// The bidding team's book count starts at one.
			ourTeamBooks = 1;
			bidTeam = 1;
		}
		if (gs.turn == 4) {
			// chooseKittyCards replaces the whole kitty array, so the joker swap below must run
			// after it or it would be overwritten.
			kittyCards = gs.chooseKittyCards(kittyCards, gs.leftCards);
			new StringBuilder("IIIIIIIII LEFT CARDS AFTER CHOOSING KITTY CARDS::::::::::").append(gs.leftCards);
			// Jokers (J-15, J-16) are kept in the hand in place of the first two kitty cards.
			for (int k = 0; k < gs.leftCards.size() && hm.get(4).e; k++) {
				if (gs.leftCards.get(k).contains("J-15")) {
					String joker = gs.leftCards.get(k);
					gs.leftCards.set(k, kittyCards[0]);
					kittyCards[0] = joker;
				} else if (gs.leftCards.get(k).contains("J-16")) {
					String joker = gs.leftCards.get(k);
					gs.leftCards.set(k, kittyCards[1]);
					kittyCards[1] = joker;
				}
			}
			theirTeamBooks = 1;
			bidTeam = 2;
			leftBooksText.setText("1");
		}
		if (gs.turn == 2) {
			kittyCards = gs.chooseKittyCards(kittyCards, gs.rightCards);
			bidTeam = 2;
			new StringBuilder("IIIIIIIII RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe:::::")
					.append(gs.rightCards);
			for (int k = 0; k < gs.rightCards.size() && hm.get(2).e; k++) {
				if (gs.rightCards.get(k).contains("J-15")) {
					String joker = gs.rightCards.get(k);
					gs.rightCards.set(k, kittyCards[0]);
					kittyCards[0] = joker;
				} else if (gs.rightCards.get(k).contains("J-16")) {
					String joker = gs.rightCards.get(k);
					gs.rightCards.set(k, kittyCards[1]);
					kittyCards[1] = joker;
				}
			}
			theirTeamBooks = 1;
			rightBooksText.setText("1");
		}
		if (gs.turn == 3) {
			kittyCards = gs.chooseKittyCards(kittyCards, gs.topCards);
			bidTeam = 1;
			for (int k = 0; k < gs.topCards.size() && hm.get(3).e; k++) {
				if (gs.topCards.get(k).contains("J-15")) {
					String joker = gs.topCards.get(k);
					gs.topCards.set(k, kittyCards[0]);
					kittyCards[0] = joker;
				} else if (gs.topCards.get(k).contains("J-16")) {
					String joker = gs.topCards.get(k);
					gs.topCards.set(k, kittyCards[1]);
					kittyCards[1] = joker;
				}
			}
			ourTeamBooks = 1;
			topBooksText.setText("1");
		}
		try {
			// The winning seat is stored before bot handling, so it stays set even if
			// handleBotKitty throws.
			bidWinnerSeat = gs.turn;
			if (gs.turn != 1) {
				try {
					handleBotKitty(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when the user still holds a card of the led suit, counting jokers ("J")
	 * as trump in both directions.
	 */
	final boolean canFollowLead() {
		for (int p = 0; p < gs.userCards.size(); p++) {
			if (gs.userCards.get(p).contains(gs.leadSuit))
				return true;
			if (gs.leadSuit.equals("J") && gs.userCards.get(p).contains(gs.trumpSuit))
				return true;
			if (gs.leadSuit.equals(gs.trumpSuit) && gs.userCards.get(p).contains("J"))
				return true;
		}
		return false;
	}

	/**
	 * Posts the scoreboard update message.
	 */
	static void notifyScoreboard() {
		Message msg = new Message();
		// The message code must match what the scoreboard handler checks. If that screen has no
		// handler, the message is dropped.
		msg.what = 2012;
		if (Scoreboard.uiHandler != null)
			Scoreboard.uiHandler.sendMessage(msg);
	}

	final boolean hasTrumpCards() {
		boolean ot = false;

		for (int i = 0; i < gs.tableCards.size(); i++) {
			// With trump "N" no card counts as trump.
			if (gs.tableCards.get(i).contains(gs.trumpSuit) && !gs.trumpSuit.equals("N")) {
				ot = true;
			}
		}
		return ot;
	}

	private void postDelayedTurn() {
		if (uiHandler != null) {
			// The next turn is posted 7000 ms later and is skipped if the handler has been
			// cleared.
			uiHandler.postDelayed(new DelayedTurnRunnable(this), 7000);
		}
	}

	/**
	 * Only the first table card, the lead, is checked, and an empty table gives false.
	 */
	private boolean isLeadTrump() {
		boolean thisIsTrump = false;
		if (gs.tableCards.size() > 0)
			if (gs.tableCards.get(0).contains(gs.trumpSuit))
				thisIsTrump = true;
		return thisIsTrump;
	}

	private int getHighestTrumpValue() {
		int thisTrump = 0;
		for (int i = 0; i < gs.tableCards.size(); i++) {
			if (gs.tableCards.get(i).contains(gs.trumpSuit) && !gs.trumpSuit.equals("N")) {
				// Cards are coded "suit-value"; "K-12" parses to 12. The method returns 0 when no
				// trump is on the table or the trump is "N".
				int value = Integer.parseInt(gs.tableCards.get(i).split("-")[1]);
				if (value >= thisTrump) {
					thisTrump = value;
				}
			}
		}
		
		return thisTrump;
	}

	/**
	 * Animates the four boot coins to the centre of the screen.
	 */
	private void collectBootValues() {
		statusText.setText(String.valueOf("COLLECTING BOOT VALUES"));
		try {
			bootCoin1.setVisibility(View.VISIBLE);
			bootCoin3.setVisibility(View.VISIBLE);
			bootCoin2.setVisibility(View.VISIBLE);
			bootCoin4.setVisibility(View.VISIBLE);
			float dx1 = sets.screenWidth / 2 - getViewX(bootCoin1);
			float dy1 = sets.screenHeight / 2 - getViewY(bootCoin1);
			TranslateAnimation animation = new TranslateAnimation(0.0F, dx1, 0.0F, dy1);
			animation.setDuration(500);
			// With fill-after off, the coins snap back when the 500 ms slide ends. The follow-up
			// runnable is timed to that same 500 ms.
			animation.setFillAfter(false);
			float dx3 = sets.screenWidth / 2 - getViewX(bootCoin3);
			float dy3 = sets.screenHeight / 2 - getViewY(bootCoin3);
			TranslateAnimation animation1 = new TranslateAnimation(0.0F, dx3, 0.0F, dy3);
			animation1.setDuration(500);
			animation1.setFillAfter(false);
			float dx2 = sets.screenWidth / 2 - getViewX(bootCoin2);
			float dy2 = sets.screenHeight / 2 - getViewY(bootCoin2);
			TranslateAnimation animation2 = new TranslateAnimation(0.0F, dx2, 0.0F, dy2);
			animation2.setDuration(500);
			animation2.setFillAfter(false);
			float dx4 = sets.screenWidth / 2 - getViewX(bootCoin4);
			float dy4 = sets.screenHeight / 2 - getViewY(bootCoin4);
			TranslateAnimation animation3 = new TranslateAnimation(0.0F, dx4, 0.0F, dy4);
			animation3.setDuration(500);
			animation3.setFillAfter(false);
			bootCoin1.startAnimation(animation);
			bootCoin3.startAnimation(animation1);
			bootCoin2.startAnimation(animation2);
			bootCoin4.startAnimation(animation3);
			trumpImage.setImageResource(0);
			trumpImage.setVisibility(View.INVISIBLE);
			new Handler().postDelayed(new BootCollectedRunnable(this), 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The lead card sets the suit and the starting value, and later cards count only if they
	 * contain that suit. For ["S-9","S-12","K-14"] it returns 12. An empty table gives 0.
	 */
	private int getHighestLeadValue() {
		String st = "N";
		int hig = 0;

		if (gs.tableCards.size() > 0) {
			st = gs.tableCards.get(0).split("-")[0];
			hig = Integer.parseInt(gs.tableCards.get(0).split("-")[1]);
		}
		
		for (int i = 1; i < gs.tableCards.size(); i++) {
			if (gs.tableCards.get(i).contains(st)) {
				int value = Integer.parseInt(gs.tableCards.get(i).split("-")[1]);
				if (value >= hig) {
					hig = value;
				}
			}
		}
		return hig;
	}

	private String getLeadSuit() {
		String s = "N";

		if (gs.tableCards.size() > 0)
			s = gs.tableCards.get(0).split("-")[0];
		return s;
	}

	/**
	 * Draws one card of a random suit for each seat; the highest card decides who
	 * plays first, then dealing starts.
	 */
	private void decideFirstTurn() {
		new StringBuilder("CARDS VAL : USER ").append(gs.userCards);
		new StringBuilder("CARDS VAL : TOP ").append(gs.topCards);
		new StringBuilder("CARDS VAL : LEFT ").append(gs.leftCards);
		new StringBuilder("CARDS VAL : RIGHT ").append(gs.rightCards);
		updateControls(false, false);
		int suitIndex = gs.random.nextInt(4);
		String suit = suits[suitIndex];
		ArrayList<String> drawn = new ArrayList<>();
		for (String code : cardCodes) {
			if (code.contains(suit)) {
				drawn.add(code);
			}
		}
		Collections.shuffle(drawn);
		int best = getCardValue(drawn.get(0));
		int first = 0;
		// Because the test is >=, seat 1 is always picked first, and any later seat with an equal
		// or higher card replaces it, so ties go to the later seat. This needs at least four codes
		// of the chosen suit.
		for (int k = 0; k < 4; k++) {
			int value = getCardValue(drawn.get(k));
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..::: ").append(drawn.get(k)).append(",,,, temp1: ")
					.append(best).append(",,,, temp: ").append(value);
			if (value >= best) {
				// Draw index k maps to seat k + 1, so seats run from 1 to 4.
				first = k + 1;
				best = value;
			}
		}
		gs.turn = first;
		gs.firstTurn = first;
		try {
			JSONArray array = new JSONArray();
			for (int k = 0; k < 4; k++) {
				array.put(drawn.get(k));
			}
			JSONObject data = new JSONObject();
			data.put("W", first);
			data.put("card", array);
			JSONObject event = new JSONObject();
			event.put("en", "TC");
			event.put("data", data);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. DECIDE TURN::: ").append(event.toString());
			try {
				beginDealing();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshBoard() {
		try {
			tableLayout.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each view raised goes above the ones before it, so the last one is drawn on top. The order
	 * rotates by one view for each turn value.
	 */
	final void bringTurnCardsToFront() {
		if (gs.turn == 1) {
			avatarLeft.bringToFront();
			avatarBottom.bringToFront();
			cardSlot4.bringToFront();
			avatarTop.bringToFront();
		} else if (gs.turn == 4) {
			avatarBottom.bringToFront();
			cardSlot4.bringToFront();
			avatarTop.bringToFront();
			avatarLeft.bringToFront();
		} else if (gs.turn == 3) {
			cardSlot4.bringToFront();
			avatarTop.bringToFront();
			avatarLeft.bringToFront();
			avatarBottom.bringToFront();
		} else if (gs.turn == 2) {
			avatarTop.bringToFront();
			avatarLeft.bringToFront();
			avatarBottom.bringToFront();
			cardSlot4.bringToFront();
		}
	}

	/**
	 * Posts the dashboard update message.
	 */
	static void notifyDashboard() {
		Message msg = new Message();
		// The code must match the dashboard handler's case, and nothing is sent while that handler
		// is null.
		msg.what = 2042;
		if (Dashboard.messageHandler != null)
			Dashboard.messageHandler.sendMessage(msg);
	}

	final void scheduleNextStep() {
		try {
			new Handler().postDelayed(new NextStepRunnable(this), 600);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final int getEnabledButtonIndex() {
		for (int l = 0; l < bidButtons.length; l++) {
			if (bidButtons[l].isEnabled())
				return l+3;
		}
		return 0;
	}

	@Override
	public void finish() {
		super.finish();

		try {
			// Pending callbacks are dropped and the handler nulled, so delayed turn runnables stop
			// posting to this screen.
			if (uiHandler != null) {
				uiHandler.removeCallbacksAndMessages(null);
				uiHandler = null;
			} else {
				// When no handler exists, the app's launch activity is restarted with CLEAR_TOP.
				Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(
						getBaseContext().getPackageName()
				);
				if (i != null)
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		} catch (Exception er) {
			er.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the kitty panel or the bid selection is showing.
		if (bidLayout2.getVisibility() == View.VISIBLE)
			return;
		else if (bidSelectionLayout.getVisibility() == View.VISIBLE)
			return;
		else {
			showExitDialog();
			setButtonsEnabled(true);
			cardFace4.setEnabled(false);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Overlay taps return before the timestamp is taken, so they do not reset the double-tap
		// window.
		if (v == overlayFrame)
			return;
		// A tap within 1000 ms of the last accepted one is ignored.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
		
		// cardFace4 is re-enabled on every accepted tap, even when isBusy stops further handling.
		cardFace4.setEnabled(true);
		if (isBusy)
			return;
		// Any accepted tap hides bidLayout before the panel checks below.
		if (bidLayout.getVisibility() == View.VISIBLE) {
			bidLayout.setVisibility (View.GONE);
		}
		if (bidLayout2.getVisibility() == View.VISIBLE)
			return;
		else if (bidSelectionLayout.getVisibility() == View.VISIBLE)
			return;
		else if (v == tableLayout) {
			// Taps on the table itself do nothing.
        } else if (v == menuButton) {
			player.playClickSound();
			showExitDialog();
			setButtonsEnabled(true);
			cardFace4.setEnabled(false);
		} else if (v == bottomAvatar) {
			player.playClickSound();
			Intent i = new Intent(getApplicationContext(), Profile.class);
			i.putExtra("MyProfile", true);
			i.putExtra("FromWhere", true);
			startActivity(i);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
	}
}
