package com.dalrenex.playerwhist;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import java.io.PrintStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener {

	/**
	 * These statics are shared by every instance and keep their values for as long as the process
	 * lives.
	 */
	public static boolean isActive;
	public static Handler handler;
	public static int bidStep;
	static int bidWinnerSeat;
	public static boolean isPaused;
	public static boolean isRunning;
	public static int counter;
	public static int turnCount;
	public static long delayMillis = 100L;
	public static boolean biddingActive;
	TextView messageText;
	FrameLayout tableFrame;
	ImageView trumpImage;
	TextView firstCountText;
	TextView secondCountText;
	TextView thirdCountText;
	TextView fourthCountText;
	ImageView avatarView;
	Button scoreButton;
	android.support.b.a_2 adapterHolder;
	BidAdapter scoreAdapter;
	UserDatabase statsStore;
	private Animation progressRingAnim;
	private float animOffset;
	TextView totalMyScoreText;
	TextView totalOppoScoreText;
	int myScore;
	int oppoScore;
	TextView myScoreText;
	TextView oppoScoreText;
	FrameLayout cardFrame;
	LinearLayout bottomLayout2;
	FrameLayout cardsBunchFrame;
	int roundCount;
	ArrayList<Integer> myScoreHistory;
	ArrayList<Integer> oppoScoreHistory;
	boolean isScoring;
	ImageView[] cardViews;
	ImageView[] cardViews2;
	int roundPoints;
	int dealerId;
	ImageView[] arrowViews;
	HashMap<String, String> playerNames;
	GameSettings gameConfig;
	int myTricks;
	int oppoTricks;
	GameState gameState;
	ArrayList<HashMap<String, String>> historyEntries;
	ArrayList<android.support.constraint.g> bidEntries;
	int bidLevel;
	HashMap<Integer, android.support.a.a_2.a_3> bidders;

	// Forces the given seat to take the bid as an "order up" at level 3.
	static void forceOrderUpBid(Playingtwo playingtwo, int seat) {
		PrintStream out = System.out;
		new StringBuilder("_SET FORCE FULLY BID.....ORDER.......").append(playingtwo.bidders.get(Integer.valueOf(seat)).b)
				.append(":::::BID:::::").append(playingtwo.getCurrentBid());
		// Every field is read through bidders.get(seat), so the seat must already have an entry,
		// or a NullPointerException follows.
		playingtwo.bidders.get(seat).a = 3;
		playingtwo.bidLevel = 3;
		playingtwo.gameState.bidWinner = seat;
		playingtwo.bidders.get(seat).d = false;
		playingtwo.gameState.bidType = "order_up";
		android.support.a.a_2.a_3 bidder = playingtwo.bidders.get(seat);
		bidder.b = "order_up";
		playingtwo.bidders.get(seat).e = false;
		playingtwo.bidders.get(seat).f = true;
		// Trump becomes the suit held on the forced bidder's entry.
		playingtwo.gameState.trumpSuit = playingtwo.bidders.get(seat).c;
		if (playingtwo.bidders.get(seat).e) {
			playingtwo.gameState.isDoubled = false;
			playingtwo.bidders.get(seat).e = false;
		}
	}

	static void triggerGameWon(Playingtwo playingtwo) {
		onGameWon();
	}

	static void forwardPlayerTurn(Playingtwo playingtwo, int seat) {
		playingtwo.handlePlayerTurn(seat);
	}

	/**
	 * Returns true if any card in the hand contains the trump suit text. It is always false for a
	 * no-trump "N" round or an empty hand.
	 */
	final boolean hasTrumpCard() {

		boolean flag = false;

		// Checked firsly whether the Player has trump cards or not.
		for (int i = 0; i < gameState.cards.size(); i++) {
			if (!gameState.trumpSuit.equals("N")) {
				if (gameState.cards.get(i).contains(gameState.trumpSuit)) {
                    flag = true;
                }
			}
		}

		return flag;

	}

	/**
	 * Returns the largest number after the first "-" among trump cards. With no trump card, or in
	 * a no-trump "N" round, it returns 0. A trump card without a number after "-" throws.
	 */
	private int highestTrumpRank() {
		int highestTrump = 0;

		for (int i = 0; i < gameState.cards.size(); i++) {

			if (!gameState.trumpSuit.equals("N")) {
				if (gameState.cards.get(i).contains(gameState.trumpSuit)) {

                    int card = Integer.parseInt(gameState.cards.get(i).split("-")[1]);
                    if (card >= highestTrump) {
                        highestTrump = card;
                    }
                }
			}

			
		}
		return highestTrump;
	}

	// Scores the finished hand, then shows either the scoreboard or the winner screen.
	static void updateRoundScore(Playingtwo playingtwo) {
		android.support.constraint.g entry = new android.support.constraint.g();
		if (playingtwo.gameConfig.message.equals("bidwhist_mode")) {
			// The label uses the same adapterHolder.b() that decides the end of a bid whist game
			// below.
			entry.i("(-" + playingtwo.adapterHolder.b() + "/" + playingtwo.adapterHolder.b() + ")");
			// Seats 1 and 3 are this player's side, and seats 2 and 4 are the opponents. Any other
			// bidWinnerSeat scores nothing here and changes neither score.
			if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
				if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
					// The contract is made at six tricks plus the bid level, so a bid of 3 needs 9
					// tricks.
					if (playingtwo.oppoTricks >= playingtwo.bidLevel + 6) {
						entry.i(0);
						int oppoPoints;
						if (playingtwo.gameState.isDoubled) {
							// Doubled, a made bid scores twice the bid plus the overtricks, which
							// equals tricks - 6 + bidLevel. For a bid of 4 with 11 tricks that is
							// 8 + 1 = 9 doubled, or 5 undoubled.
							oppoPoints = (playingtwo.bidLevel << 1) + (playingtwo.oppoTricks - 6 - playingtwo.bidLevel);
						} else {
							oppoPoints = playingtwo.oppoTricks - 6;
						}
						entry.j(oppoPoints);
						int points;
						if (playingtwo.gameState.isDoubled) {
							points = (playingtwo.bidLevel << 1) + (playingtwo.oppoTricks - 6 - playingtwo.bidLevel);
						} else {
							points = playingtwo.oppoTricks - 6;
						}
						playingtwo.roundPoints = points;
					} else {
						entry.i(0);
						// A failed bid costs the bid level, doubled when isDoubled is set. A bid
						// of 4 gives -4, or -8 doubled.
						playingtwo.roundPoints = 0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel);
						entry.j(0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel));
					}
					playingtwo.oppoScore += entry.n();
				}
			} else {
				if (playingtwo.myTricks >= playingtwo.bidLevel + 6) {
					StringBuilder scoreLog = new StringBuilder(">>>>>>>0000 MY SCORE TO UPDATE  USER MyScore = ");
					scoreLog.append(playingtwo.myTricks - 6).append(" OppoScore = ").append(playingtwo.oppoTricks - 6);
					PrintStream out = System.out;
					StringBuilder finalScoreLog = new StringBuilder("MYHATH _  --   final my score 1 ");
					int loggedPoints;
					if (playingtwo.gameState.isDoubled) {
						loggedPoints = playingtwo.myTricks - 6 << 1;
					} else {
						loggedPoints = playingtwo.myTricks - 6;
					}
					finalScoreLog.append(loggedPoints);
					int myPoints;
					if (playingtwo.gameState.isDoubled) {
						myPoints = (playingtwo.bidLevel << 1) + (playingtwo.myTricks - 6 - playingtwo.bidLevel);
					} else {
						myPoints = playingtwo.myTricks - 6;
					}
					entry.i(myPoints);
					entry.j(0);
					int points;
					if (playingtwo.gameState.isDoubled) {
						points = (playingtwo.bidLevel << 1) + (playingtwo.myTricks - 6 - playingtwo.bidLevel);
					} else {
						points = playingtwo.myTricks - 6;
					}
					playingtwo.roundPoints = points;
				} else {
					PrintStream out = System.out;
					new StringBuilder("MYHATH _  --   final my score 2 ")
							.append(0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel));
					entry.i(0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel));
					playingtwo.roundPoints = 0 - (playingtwo.gameState.isDoubled ? playingtwo.bidLevel << 1 : playingtwo.bidLevel);
					entry.j(0);
				}
				playingtwo.myScore += entry.m();
			}
		} else {
			// Outside bid whist only tricks beyond six count, and scoring resets the other side to
			// 0. The game ends once either score passes 6.
			entry.i("(7)");
			if (playingtwo.myTricks > 6) {
				entry.i(playingtwo.myTricks - 6);
				entry.j(0);
				playingtwo.myScore += entry.m();
				playingtwo.oppoScore = 0;
			} else if (playingtwo.oppoTricks > 6) {
				entry.i(0);
				entry.j(playingtwo.oppoTricks - 6);
				playingtwo.oppoScore += entry.n();
				playingtwo.myScore = 0;
			} else {
				entry.i(0);
				entry.j(0);
			}
		}
		entry.h(playingtwo.gameState.trumpSuit);
		// The four counts are parsed from the on-screen text, and non-numeric text throws
		// NumberFormatException.
		entry.e(Integer.parseInt(playingtwo.firstCountText.getText().toString()));
		entry.g(Integer.parseInt(playingtwo.thirdCountText.getText().toString()));
		entry.f(Integer.parseInt(playingtwo.secondCountText.getText().toString()));
		entry.h(Integer.parseInt(playingtwo.fourthCountText.getText().toString()));
		entry.g(playingtwo.playerNames.get("left_user_name"));
		entry.e(playingtwo.playerNames.get("top_user_name"));
		entry.d(playingtwo.playerNames.get("right_user_name"));
		entry.f(playingtwo.playerNames.get("bottom_user_name"));
		entry.a(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.imageColumn));
		entry.c(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.imageColumn));
		entry.b(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.imageColumn));
		entry.c(playingtwo.dealerId);
		playingtwo.gameState.trumpSuit.equals("N");
		entry.d(playingtwo.roundPoints);
		entry.a(playingtwo.myScore);
		entry.b(playingtwo.oppoScore);
		playingtwo.gameConfig.message.equals("bidwhist_mode");
		// This round's entry replaces the last entry of bidEntries, so the list must hold at least
		// one entry or this throws.
		playingtwo.bidEntries.remove(playingtwo.bidEntries.size() - 1);
		playingtwo.bidEntries.add(entry);
		if (playingtwo.scoreAdapter != null) {
			playingtwo.scoreAdapter.notifyDataSetChanged();
		}
		JSONObject object = new JSONObject();
		try {
			object.put("LeftName", playingtwo.playerNames.get("left_user_name"));
			object.put("RightName", playingtwo.playerNames.get("right_user_name"));
			object.put("TopName", playingtwo.playerNames.get("top_user_name"));
			object.put("LeftImage", playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.imageColumn));
			object.put("RightImage", playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.imageColumn));
			object.put("TopImage", playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.imageColumn));
			object.put("prize", playingtwo.adapterHolder.d());
			object.put("myTricks", playingtwo.myTricks - 6);
			object.put("opponentTricks", playingtwo.oppoTricks);
			if (!playingtwo.gameConfig.message.equals("bidwhist_mode")) {
				if (playingtwo.myScore <= 6 && playingtwo.oppoScore <= 6) {
					playingtwo.clearTable();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					// isActive is cleared before the scoreboard starts, while the winner path
					// leaves it as it was.
					isActive = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<android.support.constraint.g>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.bidEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				} else {
					// A win credits this user and the partner at historyEntries index 1, the top
					// seat. A loss credits indexes 0 and 2, the left and right seats. Only a win
					// for this side adds the prize to the local coin balance.
					if (playingtwo.myScore > 6) {
						playingtwo.statsStore.incrementWins(PreferenceManager.getStoredUserId(),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(PreferenceManager.getStoredUserId(), playingtwo.adapterHolder.d(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.adapterHolder.d(), true);
						PreferenceManager.setChips(PreferenceManager.getChips() + playingtwo.adapterHolder.d());
						playingtwo.scoreButton.setText(String.valueOf("" + playingtwo.gameConfig.formatChips(PreferenceManager.getChips())));
					} else {
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.adapterHolder.d(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.adapterHolder.d(), true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					playingtwo.clearTable();
					playingtwo.bidEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myScore = 0;
					playingtwo.oppoScore = 0;
				}
			} else {
				String winnerGroup;
				// The game ends once myScore reaches adapterHolder.b() or oppoScore falls to its
				// negative, which is a win for this side. The reverse is a win for the opponents.
				// If neither holds, no winnerGroup is set and play goes back to the scoreboard.
				if (playingtwo.myScore < playingtwo.adapterHolder.b() && playingtwo.oppoScore > -playingtwo.adapterHolder.b()) {
					if (playingtwo.myScore <= -playingtwo.adapterHolder.b() || playingtwo.oppoScore >= playingtwo.adapterHolder.b()) {
						object.put("SCORE_my", playingtwo.myScore);
						object.put("SCORE_oppo", playingtwo.oppoScore);
						winnerGroup = "oppo";
						object.put("winnerGroup", winnerGroup);
					}
				} else {
					object.put("SCORE_my", playingtwo.myScore);
					object.put("SCORE_oppo", playingtwo.oppoScore);
					winnerGroup = "mine";
					object.put("winnerGroup", winnerGroup);
				}
				// A winnerGroup key is present only when the game is over, and without it the next
				// round continues through the scoreboard.
				if (object.has("winnerGroup")) {
					if (object.getString("winnerGroup").equals("mine")) {
						playingtwo.statsStore.incrementWins(PreferenceManager.getStoredUserId(),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(PreferenceManager.getStoredUserId(), playingtwo.adapterHolder.d(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(1).get(playingtwo.gameConfig.idColumn),
								playingtwo.adapterHolder.d(), true);
						onGameWon();
						PreferenceManager.setChips(PreferenceManager.getChips() + playingtwo.adapterHolder.d());
						playingtwo.scoreButton.setText(String.valueOf("" + playingtwo.gameConfig.formatChips(PreferenceManager.getChips())));
					} else {
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.incrementWins(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.gameConfig.message.equals("bidwhist_mode"));
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(0).get(playingtwo.gameConfig.idColumn),
								playingtwo.adapterHolder.d(), true);
						playingtwo.statsStore.updateChips(playingtwo.historyEntries.get(2).get(playingtwo.gameConfig.idColumn),
								playingtwo.adapterHolder.d(), true);
					}
					Intent intent = new Intent(playingtwo.getApplicationContext(), Winner.class);
					intent.putExtra("DATA", object.toString());
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					playingtwo.clearTable();
					playingtwo.bidEntries.clear();
					playingtwo.scoreAdapter.notifyDataSetChanged();
					playingtwo.myScore = 0;
					playingtwo.oppoScore = 0;
				} else {
					playingtwo.clearTable();
					Intent intent = new Intent(playingtwo.getApplicationContext(), Scoreboard.class);
					isActive = false;
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<android.support.constraint.g>>() {
					}.getType();
					intent.putExtra("DATA", gson.toJson(playingtwo.bidEntries, type));
					playingtwo.startActivity(intent);
					playingtwo.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		playingtwo.myScoreText.setText(String.valueOf("" + playingtwo.myScore));
		playingtwo.oppoScoreText.setText(String.valueOf("" + playingtwo.oppoScore));
		playingtwo.myScoreHistory.clear();
		playingtwo.oppoScoreHistory.clear();
		// Both totals are rebuilt from every entry in bidEntries. Whatever the branches above
		// assigned to myScore and oppoScore, including the resets to 0, is replaced by these sums.
		// After a finished game the list is empty, so both become 0.
		int oppoTotal = 0;
		int myTotal = 0;
		if (playingtwo.bidEntries != null) {
			for (int index = 0; index < playingtwo.bidEntries.size(); index++) {
				playingtwo.myScoreHistory.add(Integer.valueOf(playingtwo.bidEntries.get(index).m()));
				playingtwo.oppoScoreHistory.add(Integer.valueOf(playingtwo.bidEntries.get(index).n()));
				myTotal += playingtwo.bidEntries.get(index).m();
				oppoTotal += playingtwo.bidEntries.get(index).n();
			}
		}
		playingtwo.totalMyScoreText.setText(String.valueOf("" + myTotal));
		playingtwo.totalOppoScoreText.setText(String.valueOf("" + oppoTotal));
		playingtwo.myScoreText.setText(String.valueOf("" + myTotal));
		playingtwo.oppoScoreText.setText(String.valueOf("" + oppoTotal));
		playingtwo.myScore = myTotal;
		playingtwo.oppoScore = oppoTotal;
		// isScoring is released only after the totals have been rebuilt.
		playingtwo.isScoring = false;
	}
}
