package com.dalrenex.playerwhist;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements
        View.OnClickListener {
    public static boolean isPaused;
    public static Handler handler;

    public static int currentPlayer = 0;
    /**
     * Seat 1 or 3 means the user's team won the bid, as showRoundResult reads it.
     */
    static int bidWinnerSeat;
    public static boolean isDealing, isResumed;
    public static boolean isRunning;
    GameSettings gameSettings;
    android.support.b.a_2.a_3 fontHolder;
    UserDatabase statsStore;
    Dialog dialog;

    private FrameLayout[] frameOneA;

    String[] cardCodes;
    String[] gameNames;
    String[] suitCodes;

    FrameLayout bottomFrame2, tableFrame, buttonFrame, roundInfoFrame,
            teamPileFrame, opponentPileFrame, teamScoreFrame, opponentScoreFrame;

    LinearLayout kittyPanelTop, kittyPanelLeft, kittyPanelRight, bottomLayout2;

    TextView messageText2, labelText, bidInfoText,
            kittyTextTop, kittyTextLeft, kittyTextRight, resultBanner, winnerText;

    Button exitButton;

    ImageView bottomCard, bottomCardView, bottomCardBack, cardBackB, rightCard, rightCardView,
            topCard, kittyIconTop, kittyIconLeft, kittyIconRight, trumpImage, deckImage;

    ImageView[] cardViews, cardViews2;

    float bottomSpace;

    int cardLeftMargin, cardTopMargin, baseY, offsetX, leftOffsetY2, cardGap,
            targetX, targetY, hintStage, dimColor, highlightColor;

    int[] cardDeck;

    int hintTarget, teamTricks, opponentTricks, bidLevel;

    boolean isBidding, bidsLocked, hasPlayed2, isHintShown;

    ImageView[] bottomCardsD;

    ArrayList<HashMap<String, String>> historyEntries;

    GameState gameState;

    public static int counter;
    public static long delayMillis2 = 100;

    /**
     * Trick entries are "suit-score" strings, and the first entry sets the suit to follow. Later
     * entries count only if their text contains that suit. Example: S-10, H-14, S-12 returns 12.
     * An empty trick returns 0, and a non-numeric score throws.
     */
    private int getHighestTrickScore() {
        String highestSuit = "N";
        int highestScore = 0;

        if (gameState.trickCards.size() > 0) {
            String[] trickData = gameState.trickCards.get(0).split("-");
            highestSuit = trickData[0];
            highestScore = Integer.parseInt(trickData[1]);
        }

        for (int i = 1; i < gameState.trickCards.size(); i++) {
            if (gameState.trickCards.get(i).contains(highestSuit)) {
                int score = Integer.parseInt(gameState.trickCards.get(i).split("-")[1]);
                if (score >= highestScore)
                    highestScore = score;
            }
        }
        return highestScore;
    }

    static void callUpdateStaticState(Playingtwo playingtwo) {
        updateStaticState();
    }

    /**
     * Seats 4, 2 and 3 map to the right, left and top panels. Seat 1 and any other value leave
     * every panel unchanged.
     */
    static void showChoosingKitty(Playingtwo playingtwo, int seat) {
        if (seat == 4) {
            playingtwo.kittyPanelRight.setVisibility(View.VISIBLE);
            playingtwo.kittyIconRight.setVisibility(View.GONE);
            playingtwo.kittyTextRight.setText("Choosing\nkitty cards...");
        } else if (seat == 2) {
            playingtwo.kittyPanelLeft.setVisibility(View.VISIBLE);
            playingtwo.kittyIconLeft.setVisibility(View.GONE);
            playingtwo.kittyTextLeft.setText("Choosing\nkitty cards... ");
        } else if (seat == 3) {
            playingtwo.kittyPanelTop.setVisibility(View.VISIBLE);
            playingtwo.kittyIconTop.setVisibility(View.GONE);
            playingtwo.kittyTextTop.setText("Choosing\nkitty cards...");
        }
    }

    /**
     * hintStage indexes gameNames. The matching card keeps its colour and every other card is
     * tinted, so cardViews must have at least as many entries as userCards. With no match, the
     * bubble points at card 0. With several matches, it points at the last one.
     */
    final void showTurnHint() {
        int cardIndex = 0;
        for (int i = 0; i < gameState.userCards.size(); i++) {
            if (gameState.userCards.get(i).equals(gameNames[hintStage]))
                cardIndex = i;
            else
                cardViews[i].setColorFilter(highlightColor);
        }
        // Sizes scale with screen height. Example: a height of 1280 gives a width of 227 and a
        // height of 146, and the frame is laid out at twice both.
        int frameWidth = gameSettings.screenHeight * 227 / 1280;
        int frameHeight = frameWidth * 146 / 227;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(frameWidth * 2, frameHeight * 2, Gravity.START | Gravity.BOTTOM);
        // cardDeck holds each card's x position. The bubble starts two thirds of a frame width to
        // the left of the chosen card.
        layoutParams.leftMargin = (int) (cardDeck[cardIndex] - (frameWidth / 1.5));
        layoutParams.bottomMargin = (int) (bottomSpace / 1.2);
        buttonFrame.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 1);
        textParams.leftMargin = frameWidth / 12;
        textParams.rightMargin = frameWidth / 12;
        textParams.topMargin = frameWidth / 22;
        textParams.bottomMargin = (int) (frameWidth / 3.1);
        bidInfoText.setLayoutParams(textParams);

        // At stage 3 the frame is shown only after isHintShown is set. Otherwise its visibility
        // stays as it was.
        if (hintStage != 3 || isHintShown)
            buttonFrame.setVisibility(View.VISIBLE);

        if (hintStage == 0) {
            messageText2.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play."));
        } else if (hintStage == 1) {
            messageText2.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand."));
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setEnabled(true);
            // Evaluates to 4.
            hintTarget = 2 << 1;
        } else if (hintStage == 2) {
            messageText2.setVisibility(View.GONE);
            buttonFrame.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("You got first turn as you played highest card in last trick. Double tap on highlighted card to play."));
        } else if (hintStage == 3) {
            messageText2.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            bidInfoText.setText(String.valueOf("Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play."));
        } else if (hintStage == 6) {
            bidInfoText.setText(String.valueOf("Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card."));
        } else if (hintStage == 8) {
            bidInfoText.setText(String.valueOf("You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play."));
        } else if (hintStage == 11) {
            bidInfoText.setText(String.valueOf("Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play."));
        } else {
            bidInfoText.setText(String.valueOf("Double tap on highlighted card to play."));
            exitButton.setVisibility(View.GONE);
        }
        buttonFrame.bringToFront();
        tableFrame.invalidate();
        refreshTable();
    }

    static void showRoundResult(Playingtwo playingtwo) {
        try {
            playingtwo.roundInfoFrame.setVisibility(View.INVISIBLE);
            boolean userWon;
            if (playingtwo.gameSettings.message.equals("bidwhist_mode")) {
                // a bid counts the tricks taken above a book of six
                if (bidWinnerSeat != 1 && bidWinnerSeat != 3) {
                    userWon = playingtwo.opponentTricks < playingtwo.bidLevel + 6;
                } else {
                    new StringBuilder(">>>>>>>>>>.....total tricks to be done::::").append(playingtwo.bidLevel + 6);
                    userWon = playingtwo.teamTricks >= playingtwo.bidLevel + 6;
                }
            } else {
                // Outside bid whist the user wins whenever the opponents take at most 6 tricks.
                userWon = playingtwo.opponentTricks <= 6;
            }

            if (userWon) {
                playingtwo.resultBanner.setBackgroundResource(R.drawable.you_are_winner);
                playingtwo.winnerText.setText(R.string.you_won);
                // pass the first seat on for the next round
                if (playingtwo.gameState.roundStartSeat == 1)
                    playingtwo.gameState.roundStartSeat = 4;
                else if (playingtwo.gameState.roundStartSeat == 3)
                    playingtwo.gameState.roundStartSeat = 2;
                else if (playingtwo.gameState.roundStartSeat == 4)
                    playingtwo.gameState.roundStartSeat = 3;
                else if (playingtwo.gameState.roundStartSeat == 2)
                    playingtwo.gameState.roundStartSeat = 1;

                // 13 tricks is a sweep. The user and historyEntries[1] are recorded, so
                // historyEntries needs at least two entries here and three in the losing branch,
                // where entries 0 and 2 are recorded.
                if (playingtwo.teamTricks == 13) {
                    playingtwo.statsStore.incrementBigWins(PreferenceManager.getUserName(),
                            playingtwo.gameSettings.message.equals("bidwhist_mode"));
                    playingtwo.statsStore.incrementBigWins(playingtwo.historyEntries.get(1).get(playingtwo.gameSettings.nameColumn),
                            playingtwo.gameSettings.message.equals("bidwhist_mode"));
                }
                PreferenceManager.incrementGamesWon();
                PreferenceManager.incrementGamesWon();
                playingtwo.handleWin();
            } else {
                playingtwo.resultBanner.setBackgroundResource(R.drawable.you_lost);
                playingtwo.winnerText.setText(R.string.opponents);
                new StringBuilder(">>>>> FIRST SEAT INDEX::::: 111 ").append(playingtwo.gameState.firstSeat).append(" ")
                        .append(playingtwo.gameState.roundStartSeat);
                // pass the first seat on for the next round
                if (playingtwo.gameState.roundStartSeat == 1)
                    playingtwo.gameState.roundStartSeat = 4;
                else if (playingtwo.gameState.roundStartSeat == 3)
                    playingtwo.gameState.roundStartSeat = 2;
                else if (playingtwo.gameState.roundStartSeat == 4)
                    playingtwo.gameState.roundStartSeat = 3;
                else if (playingtwo.gameState.roundStartSeat == 2)
                    playingtwo.gameState.roundStartSeat = 1;
                new StringBuilder(">>>>> FIRST SEAT INDEX::::: 222 ").append(playingtwo.gameState.firstSeat).append(" ")
                        .append(playingtwo.gameState.roundStartSeat);

                if (playingtwo.opponentTricks == 13) {
                    playingtwo.statsStore.incrementBigWins(playingtwo.historyEntries.get(0).get(playingtwo.gameSettings.nameColumn),
                            playingtwo.gameSettings.message.equals("bidwhist_mode"));
                    playingtwo.statsStore.incrementBigWins(playingtwo.historyEntries.get(2).get(playingtwo.gameSettings.nameColumn),
                            playingtwo.gameSettings.message.equals("bidwhist_mode"));
                }
            }

            // Each pile slides by the offset to its score frame over 400 ms. With fillAfter off,
            // the piles snap back once the animation ends.
            float teamDeltaX = playingtwo.getViewX(playingtwo.teamScoreFrame) - playingtwo.getViewX(playingtwo.teamPileFrame);
            float teamDeltaY = playingtwo.getViewY(playingtwo.teamScoreFrame) - playingtwo.getViewY(playingtwo.teamPileFrame);
            TranslateAnimation teamAnimation = new TranslateAnimation(0.0F, teamDeltaX, 0.0F, teamDeltaY);
            teamAnimation.setDuration(400L);
            teamAnimation.setFillAfter(false);
            float opponentDeltaX = playingtwo.getViewX(playingtwo.opponentScoreFrame) - playingtwo.getViewX(playingtwo.opponentPileFrame);
            float opponentDeltaY = playingtwo.getViewY(playingtwo.opponentScoreFrame) - playingtwo.getViewY(playingtwo.opponentPileFrame);
            TranslateAnimation opponentAnimation = new TranslateAnimation(0.0F, opponentDeltaX, 0.0F, opponentDeltaY);
            opponentAnimation.setDuration(400L);
            opponentAnimation.setFillAfter(false);

            // Animations are cleared before the views are hidden, because a view that still holds
            // an animation can keep drawing after it is set GONE.
            if (playingtwo.bottomCardBack.getAnimation() != null)
                playingtwo.bottomCardBack.clearAnimation();
            if (playingtwo.bottomCardView.getAnimation() != null)
                playingtwo.bottomCardView.clearAnimation();
            if (playingtwo.cardBackB.getAnimation() != null)
                playingtwo.cardBackB.clearAnimation();
            if (playingtwo.bottomCard.getAnimation() != null)
                playingtwo.bottomCard.clearAnimation();
            if (playingtwo.rightCardView.getAnimation() != null)
                playingtwo.rightCardView.clearAnimation();
            if (playingtwo.topCard.getAnimation() != null)
                playingtwo.topCard.clearAnimation();
            if (playingtwo.rightCard.getAnimation() != null)
                playingtwo.rightCard.clearAnimation();
            playingtwo.bottomCardBack.setVisibility(View.GONE);
            playingtwo.bottomCardView.setVisibility(View.GONE);
            playingtwo.cardBackB.setVisibility(View.GONE);
            playingtwo.bottomCard.setVisibility(View.GONE);
            playingtwo.rightCardView.setVisibility(View.GONE);
            playingtwo.topCard.setVisibility(View.GONE);
            playingtwo.rightCard.setVisibility(View.GONE);
            playingtwo.teamPileFrame.startAnimation(teamAnimation);
            playingtwo.opponentPileFrame.startAnimation(opponentAnimation);
            // The first delay matches the 400 ms pile slide. The result step follows at 3000 ms.
            new Handler().postDelayed(new PileMoveEndTask(playingtwo), 400L);
            Handler resultHandler = new Handler();
            ResultDelayTask resultTask = new ResultDelayTask(playingtwo);
            playingtwo.gameSettings.message.endsWith("bidwhist_mode");
            resultHandler.postDelayed(resultTask, 3000L);
        } catch (Exception error) {
            // Any failure above is only printed. Every step after it, including posting both
            // delayed tasks, is skipped.
            error.printStackTrace();
        }
    }

    static void animateCardMove(Playingtwo playingtwo, int index) {
        AnimationSet animationSet = new AnimationSet(true);
        // Both parts run for 200 ms. The rotation pivots on the card's centre, and the translation
        // runs from the card's margins to targetX and targetY.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 90.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(200L);
        animationSet.addAnimation(rotateAnimation);
        float deltaX = playingtwo.targetX - playingtwo.cardLeftMargin;
        float deltaY = playingtwo.targetY - playingtwo.cardTopMargin;
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        translateAnimation.setDuration(200L);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(false);
        animationSet.setDuration(200L);
        playingtwo.bottomCardsD[index].startAnimation(animationSet);
        // get(0) is the rotation only because it was added first. Reordering the addAnimation
        // calls moves the listener to the translation.
        animationSet.getAnimations().get(0).setAnimationListener(new CardRotateListener(playingtwo, index));
    }

    /**
     * Each call to bringToFront puts that view on top. The views are stacked in the cyclic order
     * bottomCard, rightCardView, topCard, rightCard, starting from the view for firstSeat, so the
     * fourth view in that order ends up topmost. Any other firstSeat changes nothing.
     */
    final void bringCardsToFront() {
        if (gameState.firstSeat == 1) {
            bottomCard.bringToFront();
            rightCardView.bringToFront();
            topCard.bringToFront();
            rightCard.bringToFront();
            bottomFrame2.invalidate();
        } else if (gameState.firstSeat == 4) {
            rightCardView.bringToFront();
            topCard.bringToFront();
            rightCard.bringToFront();
            bottomCard.bringToFront();
            bottomFrame2.invalidate();
        } else if (gameState.firstSeat == 3) {
            topCard.bringToFront();
            rightCard.bringToFront();
            bottomCard.bringToFront();
            rightCardView.bringToFront();
            bottomFrame2.invalidate();
        } else if (gameState.firstSeat == 2) {
            rightCard.bringToFront();
            bottomCard.bringToFront();
            rightCardView.bringToFront();
            topCard.bringToFront();
            bottomFrame2.invalidate();
        }
    }

    static boolean isTrickComplete(Playingtwo playingtwo) {
        // Four cards means every seat has played once.
        return playingtwo.gameState.trickCards.size() == 4;
    }

    static int getTrickWinner(Playingtwo playingtwo) {
        int winnerSeat;
        // A trick that holds a trump is decided by trumpSuit. Otherwise it is decided by leadCard.
        if (playingtwo.isTrumpInTrick()) {
            winnerSeat = playingtwo.getWinnerSeat(playingtwo.gameState.trumpSuit);
            new StringBuilder(">>>>>>>  getwinner user ......hukum card chal ma che= ").append(winnerSeat);
        } else {
            winnerSeat = playingtwo.getWinnerSeat(playingtwo.gameState.leadCard);
            new StringBuilder(">>>>>>>  getwinner user ......hukum card chal ma nathi.....= ").append(winnerSeat);
        }
        return winnerSeat;
    }

    final void resetRound() {
        try {
            isHintShown = false;
            isBidding = true;
            bidsLocked = false;
            hasPlayed2 = false;
            // "N" is the no-lead marker, the same default that getHighestTrickScore uses before
            // any card is played.
            gameState.leadCard = "N";

            if (bottomCardBack.getAnimation() != null)
                bottomCardBack.clearAnimation();
            if (bottomCardView.getAnimation() != null)
                bottomCardView.clearAnimation();
            if (cardBackB.getAnimation() != null)
                cardBackB.clearAnimation();
            if (bottomCard.getAnimation() != null)
                bottomCard.clearAnimation();
            if (rightCardView.getAnimation() != null)
                rightCardView.clearAnimation();
            if (topCard.getAnimation() != null)
                topCard.clearAnimation();
            if (rightCard.getAnimation() != null)
                rightCard.clearAnimation();
            bottomCardBack.setVisibility(View.GONE);
            bottomCardView.setVisibility(View.GONE);
            cardBackB.setVisibility(View.GONE);
            bottomCard.setVisibility(View.GONE);
            rightCardView.setVisibility(View.GONE);
            topCard.setVisibility(View.GONE);
            rightCard.setVisibility(View.GONE);

            // Only the first userCards.size() views are dimmed. Any exception in the reset is
            // printed, and the remaining steps are skipped.
            for (int i = 0; i < gameState.userCards.size(); i++)
                cardViews[i].setColorFilter(dimColor);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void showQuitDialog() {
        new StringBuilder(">>>>>>>> isBootValueCollected = ").append(isRunning);
        try {
            dialog = new Dialog(this, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog1);
            // Back presses and outside taps do not close the dialog. Only the two buttons do.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null)
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; // apply the alert animation

            TextView alertTitleText = (TextView) dialog.findViewById(R.id.title);
            TextView alertMsgText = (TextView) dialog.findViewById(R.id.message);
            Button yesButton = (Button) dialog.findViewById(R.id.button1);
            Button noButton = (Button) dialog.findViewById(R.id.button2);
            noButton.setVisibility(View.VISIBLE);
            alertTitleText.setTypeface(fontHolder.a);
            alertMsgText.setTypeface(fontHolder.a);
            yesButton.setTypeface(fontHolder.a);
            noButton.setTypeface(fontHolder.a);
            yesButton.setText(String.valueOf("Yes"));
            noButton.setText(String.valueOf("No"));
            alertTitleText.setText(String.valueOf("Exit"));
            // The warning about losing the bet appears only while isRunning is set.
            alertMsgText.setText(isRunning ? String.valueOf("If you leave, you will lose your bet amount. Are you sure?") : String.valueOf("Are you sure you want to quit ?"));

            //listener for yes button click in popup.
            yesButton.setOnClickListener(new QuitToDashboardListener(this));

            //listener for no button click in popup.
            noButton.setOnClickListener(new DismissDialogListener(this));

            // show unfocusable first, then copy the activity's system UI visibility
            if (!isFinishing()) {
                // The dialog is shown while unfocusable so that it does not take focus and reset
                // the activity's system UI. Clearing the flag afterwards lets the Yes and No
                // buttons receive input.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Compares the package of the first running task with this app's package, ignoring case.
     * Returns false when the service or task list is unavailable.
     */
    private boolean isAppInForeground() {
        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (mActivityManager != null)
            runningTasks = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        if (runningTasks != null) {
            ActivityManager.RunningTaskInfo foregroundTaskInfo = runningTasks.get(0);
            String foregroundActivity = foregroundTaskInfo.topActivity.getPackageName();
            return foregroundActivity.equalsIgnoreCase(getPackageName());
        }
        return false;
    }

    static void decideFirstTurn(Playingtwo playingtwo) {
        new StringBuilder("CARDS VAL : USER ").append(playingtwo.gameState.userCards);
        new StringBuilder("CARDS VAL : TOP ").append(playingtwo.gameState.topCards);
        new StringBuilder("CARDS VAL : LEFT ").append(playingtwo.gameState.leftCards);
        new StringBuilder("CARDS VAL : RIGHT ").append(playingtwo.gameState.rightCards);
        playingtwo.bottomFrame2.setVisibility(View.VISIBLE);
        playingtwo.updateControls(false, false);

        // deal one card of a random suit to each seat; the highest card takes the first turn
        int suitIndex = playingtwo.gameState.random.nextInt(4);
        String suit = playingtwo.suitCodes[suitIndex];
        ArrayList<String> suitCards = new ArrayList<>();
        for (String card : playingtwo.cardCodes) {
            if (card.contains(suit))
                suitCards.add(card);
        }
        Collections.shuffle(suitCards);
        int highestRank = getCardRank(suitCards.get(0));
        int winnerSeat = 0;
        for (int i = 0; i < 4; i++) {
            int rank = getCardRank(suitCards.get(i));
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..::: ").append(suitCards.get(i)).append(",,,, temp1: ")
                    .append(highestRank).append(",,,, temp: ").append(rank);
            if (rank >= highestRank) {
                winnerSeat = i + 1;
                highestRank = rank;
            }
        }
        // firstSeat and roundStartSeat both start at the same winner seat.
        playingtwo.gameState.firstSeat = winnerSeat;
        playingtwo.gameState.roundStartSeat = winnerSeat;
        // The winner seat and the four dealt cards, in seat order, go into one event handled by
        // processEvent. A JSON failure is printed and no event is processed.
        try {
            JSONArray cardsArray = new JSONArray();
            for (int i = 0; i < 4; i++)
                cardsArray.put(suitCards.get(i));
            JSONObject data = new JSONObject();
            data.put("W", winnerSeat);
            data.put("card", cardsArray);
            JSONObject event = new JSONObject();
            event.put("en", "TC");
            event.put("data", data);
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. DECIDE TURN::: ").append(event.toString());
            playingtwo.processEvent(event.toString());
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private boolean isScreenLocked() {
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Returns false when no KeyguardManager is available.
        return myKM != null && myKM.inKeyguardRestrictedInputMode();
    }
}
