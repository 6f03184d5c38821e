package com.dalrenex.playerwhist;

import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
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
import com.utils.SoundPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends BaseActivity implements View.OnClickListener {
    public static long entryFee = 100L;
    public static boolean isRoundActive;
    static int bidWinnerSeat;
    public static int currentTurn;
    public static int dealerSeat;
    public static TextView messageText;
    public static TextView timerText;
    public static TextView hintText;
    public static Handler gameTimerHandler;
    public static int selectedBid;
    public static boolean isBidding;
    public static int currentBidder;
    public static boolean gameStarted;
    ImageView leftAvatar;
    ImageView topAvatar;
    ImageView rightAvatar;
    ImageView bottomAvatar;
    TextView leftBidText;
    TextView topBidText;
    TextView rightBidText;
    TextView bottomBidText;
    ImageView trumpImage;
    ConstraintLayout bidPanel;
    TextView trumpText;
    ImageView dealerIcon;
    ImageView turnIcon;
    FrameLayout overlayFrame;
    RoundAdapter roundAdapter;
    int myScore;
    int oppScore;
    ConstraintLayout rootLayout;
    ConstraintLayout bidLayout;
    LinearLayout bottomBar;
    private TextView errorLabel;
    TextView myTotalText;
    TextView oppTotalText;
    private Animation cardAnimation;
    LinearLayout revealedCardsRow;
    android.support.b.a_2.b coinAnimator;
    ImageView closeRevealButton;
    ImageView revealBackground;
    private TextView rankTitleLabel;
    TextView myScoreText;
    TextView oppScoreText;
    SoundPlayer soundPlayer;
    android.support.b.a_2 tableConfig;
    UserDatabase userDatabase;
    ArrayList<Integer> myRoundScores;
    ArrayList<Integer> oppRoundScores;
    GameSettings gameSettings;
    GameState gameState;
    ImageView[] coinViews;
    String[] cardCodes;
    int[] cardFaceIds;
    ArrayList<String> playedCards;
    int[] coinTargetPosition;
    HashMap<String, String> userNames;
    int bidTricks;
    boolean scoringInProgress;
    int roundScore;
    ArrayList<android.support.constraint.g> scoreRows;
    int handNumber;
    int myTricks;
    int oppTricks;
    boolean useAlternateStart;
    ArrayList<HashMap<String, String>> opponents;
    ImageView[] revealCardViews;

    // Scores the finished hand, stores it in the score rows and moves on to the scoreboard or the winner screen.
    // A team makes its bid with six tricks (the book) plus the bid.
    static void finishRound(Playing playing) {
        android.support.constraint.g row = new android.support.constraint.g();
        if (playing.gameSettings.message.equals("bidwhist_mode")) {
            row.i("(-" + playing.tableConfig.b() + "/" + playing.tableConfig.b() + ")");
            // Seats 1 and 3 (bottom and top) are the player's side, and seats 2 and 4 (left and
            // right) are the opponents. Any other seat value scores nothing, but a row is still
            // stored.
            if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
                if (bidWinnerSeat == 4 || bidWinnerSeat == 2) {
                    if (playing.oppTricks >= playing.bidTricks + 6) {
                        row.i(0);
                        int score;
                        if (playing.gameState.doublePoints) {
                            // A made bid under doubling scores twice the bid plus each trick over
                            // book and bid. Example: bid 4 with 11 tricks gives 8 + 1 = 9. Without
                            // doubling it is 11 - 6 = 5.
                            score = (playing.bidTricks << 1) + (playing.oppTricks - 6 - playing.bidTricks);
                        } else {
                            score = playing.oppTricks - 6;
                        }
                        row.j(score);
                        int score1;
                        if (playing.gameState.doublePoints) {
                            score1 = (playing.bidTricks << 1) + (playing.oppTricks - 6 - playing.bidTricks);
                        } else {
                            score1 = playing.oppTricks - 6;
                        }
                        playing.roundScore = score1;
                    } else {
                        row.i(0);
                        // When the bid is set, the bidding side loses the bid, or twice the bid
                        // when doubled. A bid of 4 costs -4, or -8 doubled.
                        playing.roundScore = 0 - (playing.gameState.doublePoints ? playing.bidTricks << 1 : playing.bidTricks);
                        row.j(0 - (playing.gameState.doublePoints ? playing.bidTricks << 1 : playing.bidTricks));
                    }
                    playing.oppScore += row.n();
                }
            } else {
                if (playing.myTricks >= playing.bidTricks + 6) {
                    new StringBuilder(">>>>>>>0000 MY SCORE TO UPDATE  USER MyScore = ").append(playing.myTricks - 6)
                            .append(" OppoScore = ").append(playing.oppTricks - 6);
                    StringBuilder builder = new StringBuilder("MYHATH _  --   final my score 1 ");
                    int doubled;
                    if (playing.gameState.doublePoints) {
                        doubled = (playing.myTricks - 6) << 1;
                    } else {
                        doubled = playing.myTricks - 6;
                    }
                    builder.append(doubled);
                    int score;
                    if (playing.gameState.doublePoints) {
                        score = (playing.bidTricks << 1) + (playing.myTricks - 6 - playing.bidTricks);
                    } else {
                        score = playing.myTricks - 6;
                    }
                    row.i(score);
                    row.j(0);
                    int score1;
                    if (playing.gameState.doublePoints) {
                        score1 = (playing.bidTricks << 1) + (playing.myTricks - 6 - playing.bidTricks);
                    } else {
                        score1 = playing.myTricks - 6;
                    }
                    playing.roundScore = score1;
                } else {
                    new StringBuilder("MYHATH _  --   final my score 2 ")
                            .append(0 - (playing.gameState.doublePoints ? playing.bidTricks << 1 : playing.bidTricks));
                    row.i(0 - (playing.gameState.doublePoints ? playing.bidTricks << 1 : playing.bidTricks));
                    playing.roundScore = 0 - (playing.gameState.doublePoints ? playing.bidTricks << 1 : playing.bidTricks);
                    row.j(0);
                }
                playing.myScore += row.m();
                new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data ").append(playing.myScore).append(" ::")
                        .append(row.m());
            }
        } else {
            row.i(String.valueOf(playing.tableConfig.b()));
            new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data 222 oppo ::").append(row.n());
            playing.gameSettings.leadIndex = row.n();
            // In whist only the side taking more than six tricks scores, getting its tricks over
            // six, and the other side's running total is set to 0. Eight tricks give 2.
            if (playing.myTricks > 6) {
                row.i(playing.myTricks - 6);
                row.j(0);
                playing.myScore += row.m();
                playing.oppScore = 0;
            } else if (playing.oppTricks > 6) {
                row.i(0);
                row.j(playing.oppTricks - 6);
                playing.oppScore += row.n();
                playing.myScore = 0;
            } else {
                row.i(0);
                row.j(0);
            }
            new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data 222 ").append(playing.myScore).append(" ::")
                    .append(row.m());
            playing.gameSettings.dealerIndex = playing.myScore;
        }
        row.h(playing.gameState.trumpSuit);
        // Each bid label must hold a plain integer. Any other text makes parseInt throw
        // NumberFormatException, which is not caught in this method.
        row.e(Integer.parseInt(playing.leftBidText.getText().toString()));
        row.g(Integer.parseInt(playing.rightBidText.getText().toString()));
        row.f(Integer.parseInt(playing.topBidText.getText().toString()));
        row.h(Integer.parseInt(playing.bottomBidText.getText().toString()));
        row.g(playing.userNames.get("left_user_name"));
        row.e(playing.userNames.get("top_user_name"));
        row.d(playing.userNames.get("right_user_name"));
        row.f(playing.userNames.get("bottom_user_name"));
        row.a(playing.opponents.get(0).get(playing.gameSettings.imageColumn));
        row.c(playing.opponents.get(1).get(playing.gameSettings.imageColumn));
        row.b(playing.opponents.get(2).get(playing.gameSettings.imageColumn));
        row.c(playing.handNumber);
        playing.gameState.trumpSuit.equals("N");
        row.d(playing.roundScore);
        row.a(playing.myScore);
        row.b(playing.oppScore);
        new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE data 222 FINALL >>> ").append(row.m()).append(" :: ")
                .append(row.a()).append(" OPPO :: ").append(row.n()).append(" :: ").append(row.b());
        playing.gameSettings.message.equals("bidwhist_mode");
        // Replaces the last row instead of appending, so scoreRows must already hold at least one
        // entry here. An empty list makes remove throw IndexOutOfBoundsException.
        playing.scoreRows.remove(playing.scoreRows.size() - 1);
        playing.scoreRows.add(row);
        if (playing.roundAdapter != null) {
            playing.roundAdapter.notifyDataSetChanged();
        }
        JSONObject object = new JSONObject();
        new StringBuilder("_SCORE OF PLAYERS  : PLAYING ").append(playing.myTricks);
        // A sweep of 13 tricks is sent to the winner screen as 7. Any other count is passed
        // unchanged.
        if (playing.myTricks == 13) {
            playing.myTricks -= 6;
        }
        try {
            object.put("LeftName", playing.userNames.get("left_user_name"));
            object.put("RightName", playing.userNames.get("right_user_name"));
            object.put("TopName", playing.userNames.get("top_user_name"));
            object.put("LeftImage", playing.opponents.get(0).get(playing.gameSettings.imageColumn));
            object.put("RightImage", playing.opponents.get(2).get(playing.gameSettings.imageColumn));
            object.put("TopImage", playing.opponents.get(1).get(playing.gameSettings.imageColumn));
            object.put("prize", playing.tableConfig.d());
            object.put("myTricks", playing.myTricks);
            object.put("opponentTricks", playing.oppTricks);
            if (!playing.gameSettings.message.equals("bidwhist_mode")) {
                // Whist play continues while both totals are at most 6. The first total above 6
                // ends the game.
                if (playing.myScore <= 6 && playing.oppScore <= 6) {
                    playing.stopGameTimer();
                    Intent intent = new Intent(playing.getApplicationContext(), Scoreboard.class);
                    isRoundActive = false;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<android.support.constraint.g>>() {
                    }.getType();
                    new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE  : type : WHIST ").append(type)
                            .append(" ********:").append(playing.scoreRows);
                    intent.putExtra("DATA", gson.toJson(playing.scoreRows, type));
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                } else {
                    if (playing.myScore > 6) {
                        // The partner is opponents.get(1), the top seat, matching TopName and
                        // TopImage. Both winners are credited tableConfig.d() coins. Only the
                        // local player's coin count in PreferenceManager is adjusted to match.
                        playing.userDatabase.incrementWins(PreferenceManager.getStoredUserId(),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(PreferenceManager.getStoredUserId(), playing.tableConfig.d(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.tableConfig.d(), true);
                        PreferenceManager.setChips(PreferenceManager.getChips() + playing.tableConfig.d());
                    } else {
                        playing.userDatabase.incrementWins(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.tableConfig.d(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.tableConfig.d(), true);
                    }
                    Intent intent = new Intent(playing.getApplicationContext(), Winner.class);
                    intent.putExtra("DATA", object.toString());
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    playing.stopGameTimer();
                    playing.scoreRows.clear();
                    playing.roundAdapter.notifyDataSetChanged();
                    playing.myScore = 0;
                    playing.oppScore = 0;
                }
            } else {
                new StringBuilder("_SCORE OF PLAYERS  :  myTotalScore ").append(playing.myScore).append("  <=com  ")
                        .append(playing.tableConfig.b()).append(".....opponentTotalScore   ").append(playing.oppScore)
                        .append("   >=-com  ").append(-playing.tableConfig.b());
                String s;
                // The player's side wins on reaching tableConfig.b(), or when the opponents fall
                // to -tableConfig.b(). This is tested first, so it takes the game when both sides
                // qualify in the same hand. With 7, myScore 7 wins even if oppScore is also 7.
                if (playing.myScore < playing.tableConfig.b() && playing.oppScore > -playing.tableConfig.b()) {
                    // The opponents win on the mirror conditions. When neither side qualifies,
                    // winnerGroup stays unset and play goes to the scoreboard.
                    if (playing.myScore <= -playing.tableConfig.b() || playing.oppScore >= playing.tableConfig.b()) {
                        object.put("SCORE_my", playing.myScore);
                        object.put("SCORE_oppo", playing.oppScore);
                        s = "oppo";
                        object.put("winnerGroup", s);
                    }
                } else {
                    object.put("SCORE_my", playing.myScore);
                    object.put("SCORE_oppo", playing.oppScore);
                    s = "mine";
                    object.put("winnerGroup", s);
                }
                if (object.has("winnerGroup")) {
                    if (object.getString("winnerGroup").equals("mine")) {
                        playing.userDatabase.incrementWins(PreferenceManager.getStoredUserId(),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(PreferenceManager.getStoredUserId(), playing.tableConfig.d(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                                playing.tableConfig.d(), true);
                        refreshCoins();
                        PreferenceManager.setChips(PreferenceManager.getChips() + playing.tableConfig.d());
                    } else {
                        playing.userDatabase.incrementWins(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.incrementWins(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.gameSettings.message.equals("bidwhist_mode"));
                        playing.userDatabase.updateChips(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                                playing.tableConfig.d(), true);
                        playing.userDatabase.updateChips(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                                playing.tableConfig.d(), true);
                    }
                    Intent intent = new Intent(playing.getApplicationContext(), Winner.class);
                    intent.putExtra("DATA", object.toString());
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    playing.stopGameTimer();
                    playing.scoreRows.clear();
                    playing.roundAdapter.notifyDataSetChanged();
                    playing.myScore = 0;
                    playing.oppScore = 0;
                } else {
                    playing.stopGameTimer();
                    Intent intent = new Intent(playing.getApplicationContext(), Scoreboard.class);
                    isRoundActive = false;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<android.support.constraint.g>>() {
                    }.getType();
                    new StringBuilder("_SCORE OF PLAYERS  PLAYINGSCORE  : type : ").append(type)
                            .append(" ********:").append(playing.scoreRows);
                    intent.putExtra("DATA", gson.toJson(playing.scoreRows, type));
                    playing.startActivity(intent);
                    playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        playing.myScoreText.setText(String.valueOf("" + playing.myScore));
        playing.oppScoreText.setText(String.valueOf("" + playing.oppScore));
        playing.myRoundScores.clear();
        playing.oppRoundScores.clear();
        int oppTotal;
        int myTotal;
        // Totals are rebuilt from every stored row and overwrite the running myScore and oppScore.
        // The additions made above therefore only feed the stored row totals and the end-of-game
        // checks that run before this point. After a finished game the rows were cleared, so both
        // totals come out 0.
        if (playing.scoreRows != null) {
            oppTotal = 0;
            myTotal = 0;
            for (int i = 0; i < playing.scoreRows.size(); i++) {
                playing.myRoundScores.add(Integer.valueOf(playing.scoreRows.get(i).m()));
                playing.oppRoundScores.add(Integer.valueOf(playing.scoreRows.get(i).n()));
                myTotal += playing.scoreRows.get(i).m();
                oppTotal += playing.scoreRows.get(i).n();
            }
        } else {
            oppTotal = 0;
            myTotal = 0;
        }
        playing.myTotalText.setText(String.valueOf("" + myTotal));
        playing.oppTotalText.setText(String.valueOf("" + oppTotal));
        playing.myScoreText.setText(String.valueOf("" + myTotal));
        playing.oppScoreText.setText(String.valueOf("" + oppTotal));
        playing.myScore = myTotal;
        playing.oppScore = oppTotal;
        // This flag is cleared only at the very end, so an uncaught exception earlier leaves it
        // set.
        playing.scoringInProgress = false;
    }

    // Charges the entry fee to every player, animates the coins to the pot and schedules the deal.
    static void startNewGame(Playing playing) {
        gameStarted = true;
        try {
            playing.rootLayout.invalidate();
            playing.soundPlayer.playCoinSound();
            playing.coinAnimator = new android.support.b.a_2.b();
            playing.coinAnimator.a(7);
            // coin size scaled from a 1280 pixel wide layout
            int size = playing.gameSettings.screenWidth * 48 / 1280;
            // Example: a 1920 pixel wide screen gives 1920 * 48 / 1280 = 72 pixel coins. All seven
            // coins share this one params object and start at the screen centre.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = playing.gameSettings.screenWidth / 2;
            params.topMargin = playing.gameSettings.screenHeight / 2;
            // These loops assume coinViews and the animator's array each hold at least seven
            // entries.
            for (int i = 0; i < 7; i++) {
                playing.coinViews[i].setLayoutParams(params);
            }
            playing.userDatabase.incrementGamesPlayed(PreferenceManager.getStoredUserId(),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            playing.userDatabase.incrementGamesPlayed(playing.opponents.get(0).get(playing.gameSettings.idColumn),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            playing.userDatabase.incrementGamesPlayed(playing.opponents.get(1).get(playing.gameSettings.idColumn),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            playing.userDatabase.incrementGamesPlayed(playing.opponents.get(2).get(playing.gameSettings.idColumn),
                    playing.gameSettings.message.equals("bidwhist_mode"));
            // The entry fee is taken from all four seats in the database. Only the local player's
            // stored coin count is adjusted to mirror it.
            playing.userDatabase.updateChips(PreferenceManager.getStoredUserId(), entryFee, false);
            playing.userDatabase.updateChips(playing.opponents.get(0).get(playing.gameSettings.idColumn), entryFee, false);
            playing.userDatabase.updateChips(playing.opponents.get(1).get(playing.gameSettings.idColumn), entryFee, false);
            playing.userDatabase.updateChips(playing.opponents.get(2).get(playing.gameSettings.idColumn), entryFee, false);
            PreferenceManager.setChips(PreferenceManager.getChips() - entryFee);
            refreshCoins();
            GameSettings.sessionCount++;
            try {
                PreferenceManager.setGamePlayed(PreferenceManager.getGamePlayed() + 1L);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            playing.coinAnimator.a(playing.gameSettings.screenWidth / 2, playing.coinTargetPosition[0],
                    playing.gameSettings.screenHeight / 2, playing.coinTargetPosition[1]);
            for (int i = 0; i < 7; i++) {
                playing.coinViews[i].setVisibility(View.VISIBLE);
                playing.coinViews[i].startAnimation(playing.coinAnimator.a[i]);
                playing.coinAnimator.a[i].setAnimationListener(new CoinAnimationListener(playing, i));
            }
            // The timer is started only when no handler exists, so an existing handler carries
            // over between games.
            if (gameTimerHandler == null) {
                playing.startGameTimer();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // This is a separate try so the deal is still scheduled if the coin step throws. The 1200
        // ms delay lets the coin animation play before the deal.
        try {
            if (!playing.useAlternateStart) {
                new Handler().postDelayed(new StartGameTask(playing), 1200L);
                return;
            }
            new Handler().postDelayed(new AlternateStartTask(playing), 1200L);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // Shows the remaining cards one after another, half a second apart.
    static void revealRemainingCards(Playing playing) {
        try {
            playing.bidLayout.setVisibility(View.GONE);
            playing.overlayFrame.setVisibility(View.GONE);
            playing.revealedCardsRow.setVisibility(View.VISIBLE);
            playing.revealBackground.setVisibility(View.VISIBLE);
            // This counts matches rather than cards, giving delays of 0, 500, 1000 ms and so on. A
            // card that matches no code leaves no gap in the sequence.
            int shown = 0;
            for (int i = 0; i < playing.playedCards.size(); i++) {
                // The inner loop has no break. A card containing several codes gets each matching
                // face set in turn, so the last one shows, and it posts one reveal task per match.
                // revealCardViews must have at least as many views as playedCards has entries.
                for (int j = 0; j < playing.cardCodes.length; j++) {
                    if (playing.playedCards.get(i).contains(playing.cardCodes[j])) {
                        playing.revealCardViews[i].setImageResource(playing.cardFaceIds[j]);
                        new Handler().postDelayed(new RevealCardTask(playing, i), shown * 500);
                        shown++;
                    }
                }
            }
            return;
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
    }

    static void resetSavedGame(Playing playing) {
        PreferenceManager.save();
    }

    /**
     * Sums the left offsets up the parent chain until reaching a direct child of the root view.
     * The view must be an attached descendant of its root and not the root itself. Otherwise the
     * chain never meets the root and the cast or the recursion fails.
     */
    private int getAbsoluteLeft(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getAbsoluteLeft((View) view.getParent());
    }

    /**
     * Returns the number after the first dash: "card-12" gives 12, and "a-12-3" also gives 12. A
     * string without a dash throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    private static int parseIndexSuffix(String s) {
        return Integer.parseInt(s.split("-")[1]);
    }

    // Returns 1 when the seat holds no card of the given suit, 0 otherwise; always 0 for no trump ("N").
    private int hasSuitConflict(String suit, int seat) {
        if (suit.equals("N")) {
            return 0;
        }
        if (seat == 1) {
            for (int i = 0; i < gameState.bottomHand.size(); i++) {
                if (gameState.bottomHand.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (seat == 4) {
            for (int i = 0; i < gameState.rightHand.size(); i++) {
                if (gameState.rightHand.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (seat == 3) {
            for (int i = 0; i < gameState.topHand.size(); i++) {
                if (gameState.topHand.get(i).contains(suit)) {
                    return 0;
                }
            }
        } else if (seat == 2) {
            for (int i = 0; i < gameState.leftHand.size(); i++) {
                if (gameState.leftHand.get(i).contains(suit)) {
                    return 0;
                }
            }
        }
        return 1;
    }
}
