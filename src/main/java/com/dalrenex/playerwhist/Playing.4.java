package com.dalrenex.playerwhist;

import android.app.ActivityManager;
import android.app.Dialog;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Playing extends BaseActivity implements View.OnClickListener {

    public static long animationDelay = 100L;
    public static boolean autoPlay;
    /**
     * Seats 1 and 3 count as the player's side when the result is judged.
     */
    static int bidderSeat;
    public static int gameMode;
    public static int roundNumber;
    public static TextView counterLabel1;
    public static TextView counterLabel2;
    public static Handler uiHandler;
    public static int turnIndex;
    public static boolean isBootValueCollected;
    ImageView bidArrowLeft;
    ImageView bidArrowRight;
    ImageView bidArrowBottom;
    ImageView avatarLeft;
    ImageView avatarTop;
    ImageView avatarRight;
    ConstraintLayout rootLayout;
    TextView statusText;
    String[] handCardNames;
    int cardHeightUnit;
    ImageView effectView1;
    ImageView effectView2;
    ImageView effectView3;
    ImageView effectView4;
    ImageView effectView5;
    ImageView effectView6;
    ImageView effectView7;
    Dialog exitDialog;
    int bidStep;
    ConstraintLayout helpLayout;
    TextView resultBanner;
    TextView resultText;
    private ImageView dealerView;
    TextView bottomStatusLabel;
    android.support.b.a_2.a_3 typefaces;
    SoundPlayer soundPlayer;
    UserDatabase userDatabase;
    GameSettings gameSettings;
    GameState gameState;
    boolean busy;
    ImageView[] animTargets;
    boolean awaitingKitty;
    String[] cardCodes;
    int[] cardFaceIds;
    int[] altResIds;
    ImageView[] cardViews;
    boolean humanTurn;
    ImageView[] cardViews2;
    int[] cardImageIds;
    private int[] cardPositions;
    int bidValue;
    int trickCount;
    int teamTricks;
    int opponentTricks;
    int bidRaises;
    boolean roundFinished;
    int disabledColor;
    int normalColor;
    int selectedIndex;
    ArrayList<HashMap<String, String>> players;

    /**
     * Lays out the human hand. It resets the selection, computes x positions, hides every card
     * view, sorts the hand, assigns faces and trump faces, greys out unplayable cards on the human
     * turn, then shows one view per held card. cardViews[i] always shows hand.get(i) after the
     * sort.
     */
    final void layoutHandCards() {
        // -1 means no card is selected.
        selectedIndex = -1;
        int leftPad     = (int)(gameSettings.screenHeight / 5.3);
        int peekPx      = cardHeightUnit / 4;
        int handCount   = gameState.hand.size();
        try {
            // A full hand holds 13 cards
            int startSlot = 13 - handCount;
            if (gameState.hand.size() > 0) {
                // The array is rebuilt for the current hand size. With an empty hand the previous
                // array is kept.
                cardPositions = new int[gameState.hand.size()];
                // Fewer cards shift the first one right by a quarter card per missing slot.
                // Example: screenHeight 1280 and cardHeightUnit 200 give leftPad 241 and peekPx
                // 50. A 10-card hand starts at 241 + 3*50 = 391, and the next card is at (int)(391
                // + 111.1) = 502.
                cardPositions[0] = leftPad + startSlot * peekPx;
                int i = 1;
                while (i < cardPositions.length) {
                    cardPositions[i] = (int)(cardPositions[0] + i * (cardHeightUnit / 1.8));
                    i++;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Every view is hidden, not just the held ones, so views for cards already played
        // disappear.
        for (ImageView iv : cardViews) {
            // A view with an attached animation can keep drawing after it is hidden, so the
            // animation is cleared first.
            if (iv.getAnimation() != null) iv.clearAnimation();
            iv.setRotation(0);
            iv.bringToFront();
            iv.setVisibility(View.GONE);
        }
        refreshBoard();

        try {
            int i = 0;
            while (i < gameState.hand.size()) { cardViews[i].bringToFront(); i++; }
        } catch (Exception e) { e.printStackTrace(); }

        // Sorting happens before faces are assigned, so the images follow the sorted order.
        gameState.hand = sortHand(gameState.hand);

        try {
            int i = 0;
            while (i < gameState.hand.size()) {
                int j = 0;
                while (j < cardCodes.length) {
                    // Matching is by substring, so if several codes match one card name, the last
                    // match sets the image.
                    if (gameState.hand.get(i).contains(cardCodes[j])) {
                        try {
                            if (i < cardViews.length) {
                                cardViews[i].setColorFilter(normalColor);
                                cardViews[i].setImageResource(cardFaceIds[j]);
                            }
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                    j++;
                }
                i++;
            }
        } catch (NumberFormatException e) { e.printStackTrace(); }

        // "N" means no trump. Trump cards switch to the alternate image at the same code index,
        // replacing the face set above.
        if (!gameState.trumpSuit.equals("N")) {
            int i = 0;
            while (i < gameState.hand.size()) {
                int j = 0;
                while (j < cardCodes.length) {
                    if (gameState.hand.get(i).contains(gameState.trumpSuit) && gameState.hand.get(i).contains(cardCodes[j])) {
                        try { if (i < cardViews.length) cardViews[i].setImageResource(altResIds[j]); }
                        catch (Exception e) { e.printStackTrace(); }
                    }
                    j++;
                }
                i++;
            }
        }

        try {
            if (humanTurn) {
                int i = 0;
                while (i < gameState.hand.size()) {
                    if (i < cardViews.length) {
                        // A card is greyed only when all four hold: it lacks the lead suit, it is
                        // not a "J" card while trump was led, it is not a trump card while "J" was
                        // led, and canFollowLead() is true.
                        if (!gameState.hand.get(i).contains(gameState.leadSuit)
                                && (!gameState.leadSuit.equals(gameState.trumpSuit) || !gameState.hand.get(i).contains("J"))
                                && (!gameState.leadSuit.equals("J") || !gameState.hand.get(i).contains(gameState.trumpSuit))
                                && canFollowLead()) {
                            cardViews[i].setColorFilter(disabledColor);
                        } else {
                            cardViews[i].setColorFilter(normalColor);
                        }
                    }
                    i++;
                }
                // In no-trump, a hand holding a "J" card but no lead-suit card has every card
                // re-enabled, and bidRaises counts each such layout.
                if (gameState.trumpSuit.equals("N") && GameState.hasSuit(gameState.hand, "J") && !GameState.hasSuit(gameState.hand, gameState.leadSuit)) {
                    bidRaises++;
                    i = 0;
                    while (i < gameState.hand.size()) {
                        if (gameState.trumpSuit.equals("N")) cardViews[i].setColorFilter(normalColor);
                        i++;
                    }
                }
            } else {
                int i = 0;
                while (i < gameState.hand.size()) {
                    if (i < cardViews.length) cardViews[i].setColorFilter(normalColor);
                    i++;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }

        try {
            int i = 0;
            while (i < gameState.hand.size()) {
                if (i < cardViews.length) {
                    // Raising views in hand order makes each card draw over the one to its left.
                    cardViews[i].bringToFront();
                    cardViews[i].setVisibility(View.VISIBLE);
                }
                i++;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void showExitDialog() {
        try {
            exitDialog = new Dialog(Playing.this, R.style.Theme_Transparent);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.alert_dialog1);
            exitDialog.setCancelable(false);

            if (exitDialog.getWindow() != null) {
                WindowManager.LayoutParams params = exitDialog.getWindow().getAttributes();
                params.windowAnimations = R.style.PauseDialogAnimation;
            }

            TextView title   = (TextView) exitDialog.findViewById(R.id.title);
            TextView message = (TextView) exitDialog.findViewById(R.id.message);
            Button yesButton   = (Button) exitDialog.findViewById(R.id.button1);
            Button noButton    = (Button) exitDialog.findViewById(R.id.button2);

            noButton.setVisibility(View.VISIBLE);

            title.setTypeface(typefaces.a);
            message.setTypeface(typefaces.a);
            yesButton.setTypeface(typefaces.a);
            noButton.setTypeface(typefaces.a);

            yesButton.setText(String.valueOf("Yes"));
            noButton.setText(String.valueOf("No"));
            title.setText(String.valueOf("Exit"));

            if (isBootValueCollected) {
                message.setText(String.valueOf("If you leave, you will lose your bet amount. Are you sure?"));
            } else {
                message.setText(String.valueOf("Are you sure you want to quit ?"));
            }

            yesButton.setOnClickListener(new ExitGameClickListener(this));
            noButton.setOnClickListener(new DismissDialogClickListener(this));

            // A dialog must not be shown on a finishing activity, because its window token is no
            // longer valid.
            if (!isFinishing()) {
                // The dialog is shown while not focusable and given the activity's system UI flags
                // before focus is restored. Without this, showing it would bring the hidden system
                // bars back.
                exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                exitDialog.show();
                exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (OutOfMemoryError ome) {
            ome.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the cards in handCardNames, overlapping each by half a card. Example: screenHeight
     * 1280 gives width 101 and height 101*137/105 = 131, so every card after the first gets
     * leftMargin -50. Null entries are skipped and don't count toward the overlap.
     */
    final void layoutTrickCards() {
        int cardWidth = (gameSettings.screenHeight * 101) / 1280;
        int cardHeight = (cardWidth * 137) / 105;
        // cardPositions must already exist, which means layoutHandCards ran with a non-empty hand.
        cardPositions[0] = (int)(gameSettings.screenHeight / 5.3);
        int count = 0;
        int i = 0;
        while (i < handCardNames.length) {
            if (handCardNames[i] != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                if (count > 0) {
                    params.leftMargin = -(cardWidth / 2);
                }
                cardViews2[i].setLayoutParams(params);
                int j = 0;
                while (j < cardCodes.length) {
                    if (handCardNames[i].contains(cardCodes[j])) {
                        cardViews2[i].setVisibility(View.VISIBLE);
                        cardViews2[i].setImageResource(cardFaceIds[j]);
                    }
                    j++;
                }
                count++;
            }
            i++;
        }
        if (gameState.trumpSuit.equals("N")) {
            return;
        }
        int i2 = 0;
        while (i2 < handCardNames.length) {
            if (handCardNames[i2] != null) {
                for (int j2 = 0; j2 < cardCodes.length; j2++) {
                    if (handCardNames[i2] != null && handCardNames[i2].contains(gameState.trumpSuit) && handCardNames[i2].contains(cardCodes[j2])) {
                        try {
                            cardViews2[i2].setVisibility(View.VISIBLE);
                            cardViews2[i2].setImageResource(altResIds[j2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            i2++;
        }
    }

    /**
     * Waits 1200 ms so the finished trick stays visible, then runs the next turn or the round end.
     * new Handler() binds to the caller's Looper, so this must run on a Looper thread such as the
     * main thread.
     */
    static void scheduleNextStep(Playing playing) {
        try {
            if (!playing.roundFinished) {
                new Handler().postDelayed(new NextTurnTask(playing), 1200L);
                return;
            }
            new Handler().postDelayed(new RoundEndTask(playing), 1200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager != null
                ? manager.getRunningTasks(Integer.MAX_VALUE) : null;
        // Reads the first task in the list, so it expects at least one running task. The package
        // comparison ignores case.
        return tasks != null && tasks.get(0).topActivity.getPackageName()
                .equalsIgnoreCase(getPackageName());
    }

    /**
     * A trick is complete once all four seats have played.
     */
    static boolean isTrickComplete(Playing playing) {
        return playing.gameState.trickCards.size() == 4;
    }

    /**
     * If any trump was played, the best trump wins. Otherwise the best card of the led suit wins.
     */
    static int findTrickWinner(Playing playing) {
        int winner;
        if (playing.isTrumpInTrick()) {
            winner = playing.findWinnerForSuit(playing.gameState.trumpSuit);
        } else {
            winner = playing.findWinnerForSuit(playing.gameState.leadSuit);
        }
        return winner;
    }

    static void callUpdateTurnState(Playing playing) {
        updateTurnState();
    }

    /**
     * In bidwhist_mode, bidder seats 1 and 3 belong to the player's side and must take at least
     * bid+6 tricks. Example: bid 4 needs 10 tricks. If another seat bid, the player wins when
     * opponents take fewer than bid+6 tricks. In other modes the player wins when opponents take
     * at most 6 tricks.
     */
    static void showGameResult(Playing playing) {
        try {
            playing.helpLayout.setVisibility(View.INVISIBLE);
            boolean won;
            if (playing.gameSettings.message.equals("bidwhist_mode")) {
                if (bidderSeat != 1 && bidderSeat != 3) {
                    won = playing.opponentTricks < playing.bidValue + 6;
                } else {
                    won = playing.teamTricks >= playing.bidValue + 6;
                }
            } else {
                won = playing.opponentTricks <= 6;
            }
            if (won) {
                playing.resultBanner.setBackgroundResource(R.drawable.you_are_winner);
                playing.resultText.setText(R.string.you_won);
                // Pass the first seat on to the previous seat
                if (playing.gameState.firstSeatIndex == 1) {
                    playing.gameState.firstSeatIndex = 4;
                } else if (playing.gameState.firstSeatIndex == 3) {
                    playing.gameState.firstSeatIndex = 2;
                } else if (playing.gameState.firstSeatIndex == 4) {
                    playing.gameState.firstSeatIndex = 3;
                } else if (playing.gameState.firstSeatIndex == 2) {
                    playing.gameState.firstSeatIndex = 1;
                }
                // A sweep of all 13 tricks is recorded for the user and the partner at players
                // index 1. The flag records whether the mode was bidwhist_mode.
                if (playing.teamTricks == 13) {
                    playing.userDatabase.incrementBigWins(PreferenceManager.getUserName(),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                    playing.userDatabase.incrementBigWins(playing.players.get(1).get(playing.gameSettings.nameColumn),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                }
                PreferenceManager.incrementGamesWon();
                PreferenceManager.incrementGamesWon();
                playing.onGameWon();
            } else {
                playing.resultBanner.setBackgroundResource(R.drawable.you_lost);
                playing.resultText.setText(R.string.opponents);
                // Pass the first seat on to the previous seat
                if (playing.gameState.firstSeatIndex == 1) {
                    playing.gameState.firstSeatIndex = 4;
                } else if (playing.gameState.firstSeatIndex == 3) {
                    playing.gameState.firstSeatIndex = 2;
                } else if (playing.gameState.firstSeatIndex == 4) {
                    playing.gameState.firstSeatIndex = 3;
                } else if (playing.gameState.firstSeatIndex == 2) {
                    playing.gameState.firstSeatIndex = 1;
                }
                // An opponent sweep is recorded for players 0 and 2.
                if (playing.opponentTricks == 13) {
                    playing.userDatabase.incrementBigWins(playing.players.get(0).get(playing.gameSettings.nameColumn),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                    playing.userDatabase.incrementBigWins(playing.players.get(2).get(playing.gameSettings.nameColumn),
                            playing.gameSettings.message.equals("bidwhist_mode"));
                }
            }
            if (playing.effectView6.getAnimation() != null) {
                playing.effectView6.clearAnimation();
            }
            if (playing.effectView5.getAnimation() != null) {
                playing.effectView5.clearAnimation();
            }
            if (playing.effectView7.getAnimation() != null) {
                playing.effectView7.clearAnimation();
            }
            if (playing.effectView4.getAnimation() != null) {
                playing.effectView4.clearAnimation();
            }
            if (playing.effectView3.getAnimation() != null) {
                playing.effectView3.clearAnimation();
            }
            if (playing.effectView1.getAnimation() != null) {
                playing.effectView1.clearAnimation();
            }
            if (playing.effectView2.getAnimation() != null) {
                playing.effectView2.clearAnimation();
            }
            playing.effectView6.setVisibility(View.INVISIBLE);
            playing.effectView5.setVisibility(View.INVISIBLE);
            playing.effectView7.setVisibility(View.INVISIBLE);
            playing.effectView4.setVisibility(View.INVISIBLE);
            playing.effectView3.setVisibility(View.INVISIBLE);
            playing.effectView1.setVisibility(View.INVISIBLE);
            playing.effectView2.setVisibility(View.INVISIBLE);
            // The result appears after 400 ms and the next game starts after 3000 ms, both timed
            // from this call.
            new Handler().postDelayed(new ShowResultTask(playing), 400L);
            Handler handler = new Handler();
            NewGameTask newGameTask = new NewGameTask(playing);
            playing.gameSettings.message.endsWith("bidwhist_mode");
            handler.postDelayed(newGameTask, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void callResetTurnState(Playing playing) {
        resetTurnState();
    }

}
