package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static boolean isRunning;
    public static Handler handler;
    private static TextView bottomUserName;
    private static TextView scoreLabelEast;
    private static TextView leftUserName;
    private static TextView rightUserName;
    public static boolean isPaused;
    public static boolean biddingActive;
    public static int currentPlayer;
    public static int bidStep;
    public static long delayMillis2 = 100L;
    public static boolean activityPaused;
    ImageView firstOpponentFlyingCard;
    ImageView thirdOpponentFlyingCard;
    ImageView trickPileCard;
    ImageView trickPileCardBack;
    ImageView bootChipImage;
    TextView infoText;
    TextView titleText;
    Button scoreButton;
    TextView messageText2;
    ImageView bootChipOne;
    ImageView bootChipTwo;
    ImageView bootChipThree;
    ImageView bootChipFour;
    TextView handTextOne;
    TextView greenHathCounter;
    TextView bidLabel;
    TextView greenHathWinnerCounter;
    TextView bidPromptText;
    String[] cardStrings;
    LinearLayout bidLayout;
    Button exitButton;
    TextView bidInfoText;
    android.support.b.a_2.a_3 fontHolder;
    ImageView deckImage;
    FrameLayout discardBackgroundFrame;
    private int firstCardTargetX;
    private int thirdCardTargetX;
    private int secondCardTargetX;
    private int firstCardTargetY;
    private int thirdCardTargetY;
    Button playButton;
    private int secondCardTargetY;
    int thirdCardStartX;
    private int secondCardStartX;
    int thirdCardStartY;
    ImageView bottomCard;
    private TextView badgeText;
    private int screenWidth;
    private int screenHeight;
    private TextView headerText;
    TextView bidLabelOne;
    TextView bidLabelTwo;
    private TextView bottomText;
    private Button actionButton2;
    private TextView leftScoreText;
    private TextView prizeMsgText;
    int roundCount;
    TextView topText;
    Button nextButton;
    FrameLayout hiddenPanel;
    FrameLayout tableFrame;
    FrameLayout bottomFrame2;
    int tableOffset;
    int firstCardStartX;
    int firstCardStartY;
    int secondCardStartY;
    ImageView secondOpponentCard;
    ImageView thirdOpponentCard;
    ImageView firstOpponentCard;
    ImageView secondOpponentFlyingCard;
    ImageView[] cardViews2;
    int[] cardDeck;
    private int cardSpacingDp;
    private TextView[] bottomFaceLabels;
    private TextView[] bottomBackLabels;
    private TextView[] bidLabels;
    private TextView[] greenWinnerCounters;
    boolean isMyTurn;
    boolean turnStarted;
    long animDuration;
    boolean autoPlay;
    private boolean animationsEnabled;
    GameSettings gameConfig;
    GameState gameState;
    String[] cardCodes;
    int[] cardFaceResIds;
    int[] trumpCardImageIds;
    /**
     * Rows are chosen by hand size, counted from the end; see layoutHandCards.
     */
    int[][] cardRotations;
    private int[][] cardMargins;
    Button[] bidButtons;
    int bidLevel;
    HashMap<Integer, android.support.a.a_2.a_3> bidders;
    boolean isBidding2;
    private TranslateAnimation slideAnimation;
    String bidSuit2;
    private View.OnClickListener cardClickListener;
    private View.OnClickListener nextClickListener;

    private void removeCardFromHand(int index) {
        // The bottom card is shown and the table refreshed before the card leaves the hand, then
        // the hand is laid out again. index must be a valid hand position.
        bottomCard.setVisibility(View.VISIBLE);
        bottomCard.bringToFront();

        refreshTable();

        gameState.hand.remove(index);
        layoutHandCards2();
    }

    static void onTrickCollected(Playingtwo game, int seat) {
        if (game.trickPileCard.getAnimation() != null) {
            game.trickPileCard.clearAnimation();
        }
        game.trickPileCard.setVisibility(View.GONE);
        game.trickPileCardBack.setVisibility(View.GONE);
        game.updateTurnIndicators(true, false);
        game.layoutHandCards2();
        // The message stays visible once the hand is empty.
        if (game.gameState.hand.size() != 0) {
            game.messageText2.setVisibility(View.GONE);
        }
        if (game.discardBackgroundFrame.getAnimation() != null) {
            game.discardBackgroundFrame.clearAnimation();
        }
        game.discardBackgroundFrame.setVisibility(View.GONE);
        int currentSeat = game.gameState.currentSeat;
        game.discardBackgroundFrame.setVisibility(View.GONE);
        if (!game.autoPlay) {
            // Under autoPlay no follow-up is posted from here. Otherwise TrickCollectedRunnable
            // runs after 2.5 s.
            new Handler().postDelayed(new TrickCollectedRunnable(game), 2500L);
        }
    }

    // Flips the played card face up while sliding it to its place on the table.
    private void animateFirstOpponentCard(String card) {
        if (firstOpponentCard.getAnimation() != null) {
            firstOpponentCard.clearAnimation();
        }

        firstOpponentCard.setVisibility(View.GONE);
        firstOpponentFlyingCard.setBackgroundResource(R.drawable.back_card);

        firstOpponentCard.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // Trump cards use the trump image table at the same index as their code. The last
                // code found in the string wins, and an unmatched card stays as back_card.
                if (card.contains(gameState.trumpSuit)) {
                    firstOpponentFlyingCard.setBackgroundResource(trumpCardImageIds[i]);
                    firstOpponentCard.setBackgroundResource(trumpCardImageIds[i]);
                } else {
                    firstOpponentFlyingCard.setBackgroundResource(cardFaceResIds[i]);
                    firstOpponentCard.setBackgroundResource(cardFaceResIds[i]);
                }
            }
        }

        AnimationSet animationSet = new AnimationSet(true);

        // Mode 1 is Animation.RELATIVE_TO_SELF, so the flip pivots on the card centre. The 50 ms
        // start offset with a duration of animDuration - 50 makes the flip end together with the
        // slide, so animDuration must be at least 50 because a negative duration is rejected.
        RotateAnimation flipAnim = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);

        flipAnim.setStartOffset(50L);
        flipAnim.setDuration(animDuration - 50L);
        animationSet.addAnimation(flipAnim);

        float deltaX = firstCardTargetX - firstCardStartX;
        float deltaY = firstCardTargetY - firstCardStartY;
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(isValidCard(card));
        TranslateAnimation moveAnim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        moveAnim.setDuration(animDuration);
        animationSet.addAnimation(moveAnim);

        // Without fill-after, the flying card snaps back to its start when the set ends.
        animationSet.setFillAfter(false);

        bottomFrame2.bringToFront();
        tableFrame.invalidate();

        firstOpponentFlyingCard.bringToFront();
        bottomFrame2.invalidate();
        firstOpponentFlyingCard.setVisibility(View.VISIBLE);

        // With animations off the set never runs, so the listener attached below is never called
        // and the resting card is shown right away instead.
        if (animationsEnabled) {
            firstOpponentFlyingCard.startAnimation(animationSet);
        } else {
            firstOpponentFlyingCard.setVisibility(View.GONE);
            firstOpponentCard.setVisibility(View.VISIBLE);
            firstOpponentCard.bringToFront();
            bottomFrame2.invalidate();
            bringCardsToFront();
        }

        recordPlayedCard(card, gameState.firstOpponentSeat);
        refreshTable();
        // The set only starts on the next frame, so attaching the listener after startAnimation
        // still receives its callbacks.
        animationSet.setAnimationListener(new FirstOpponentCardListener(this));
    }

    static String seatNameOf(Playingtwo game, int seat) {
        return game.getSeatName(1);
    }

    final void beginTrick() {
        clearTable();

        // sendHukam below reads currentSeat, so it is set to startSeat before anything else runs.
        gameState.currentSeat = gameState.startSeat;

        // Dealing and scheduling sit in separate try blocks, so a failure while dealing still lets
        // the follow-up be scheduled.
        try {
            // Under autoPlay no cards are dealt or animated here.
            if (!autoPlay) {
                dealCards();

                messageText2.setVisibility(View.GONE);
                messageText2.bringToFront();

                tableFrame.invalidate();

                // cardSpacingDp is set before animateCardDeal is called: 48 in bidwhist_mode, 52
                // otherwise.
                if (gameConfig.message.equals("bidwhist_mode")) {
                    cardSpacingDp = 48;
                } else {
                    cardSpacingDp = 52;
                }

                animateCardDeal(gameState.startSeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // whist_mode sends the hukam at once. Both branches schedule their follow-up 3.5 s
            // later, and neither is scheduled while handler is null.
            if (gameConfig.message.equals("whist_mode")) {
                sendHukam(gameState.currentSeat);

                if (handler != null) {
                    handler.postDelayed(new HideCardsUiPoster(this), 3500L);
                }
            } else if (handler != null) {
                handler.postDelayed(new RoundResetUiPoster(this), 3500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPlayingTurn(int playingSeatNumber) {
        try {
            // The message sent is {"en":"PT","data":{"seat":..,"cs":current
            // suit,"time":12000,"hs":0}}. Any JSON error is logged and nothing is sent.
            JSONObject dataObj = new JSONObject();
            dataObj.put("seat", playingSeatNumber);
            dataObj.put("cs", gameState.currentSuit);
            dataObj.put("time", 12000);
            dataObj.put("hs", 0);

            JSONObject rootObj = new JSONObject();
            rootObj.put("data", dataObj);
            rootObj.put("en", "PT");

            new StringBuilder(">>>>>>...>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>. SEND PLAYING TURN::: ").append(rootObj.toString());
            sendJson(rootObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flips the played card face up while sliding it to its place on the table.
    private void animateSecondOpponentCard(String card) {
        if (secondOpponentCard.getAnimation() != null) {
            secondOpponentCard.clearAnimation();
        }

        secondOpponentCard.setVisibility(View.GONE);
        secondOpponentFlyingCard.setBackgroundResource(R.drawable.back_card);

        secondOpponentCard.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // Face selection follows the same rules as for the first opponent: the last
                // matching code wins, and trump cards use trumpCardImageIds.
                if (card.contains(gameState.trumpSuit)) {
                    secondOpponentFlyingCard.setBackgroundResource(trumpCardImageIds[i]);
                    secondOpponentCard.setBackgroundResource(trumpCardImageIds[i]);
                } else {
                    secondOpponentFlyingCard.setBackgroundResource(cardFaceResIds[i]);
                    secondOpponentCard.setBackgroundResource(cardFaceResIds[i]);
                }
            }
        }

        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation flipAnim = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);

        flipAnim.setStartOffset(50L);
        flipAnim.setDuration(animDuration - 50L);
        animationSet.addAnimation(flipAnim);

        float deltaX = secondCardTargetX - secondCardStartX;
        float deltaY = secondCardTargetY - secondCardStartY;
        TranslateAnimation moveAnim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        moveAnim.setDuration(animDuration);
        animationSet.addAnimation(moveAnim);

        animationSet.setFillAfter(false);

        bottomFrame2.bringToFront();
        tableFrame.invalidate();

        secondOpponentFlyingCard.bringToFront();
        bottomFrame2.invalidate();
        secondOpponentFlyingCard.setVisibility(View.VISIBLE);

        if (animationsEnabled) {
            secondOpponentFlyingCard.startAnimation(animationSet);
        } else {
            secondOpponentFlyingCard.setVisibility(View.GONE);
            secondOpponentCard.setVisibility(View.VISIBLE);
            secondOpponentCard.bringToFront();
            bottomFrame2.invalidate();
            bringCardsToFront();
        }

        recordPlayedCard(card, gameState.secondOpponentSeat);
        refreshTable();
        animationSet.setAnimationListener(new SecondOpponentCardListener(this));
    }

    static boolean hasTrumpInHand(Playingtwo game) {
        // Matches trumpSuit as a substring of each card string. An empty hand gives false.
        for (int i = 0; i < game.gameState.hand.size(); i++) {
            if (game.gameState.hand.get(i).contains(game.gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    private int scaleWidth(int value) {
        // Multiplying before dividing keeps precision. With a screenWidth of 1080, 100 becomes
        // 150, and fractions are truncated.
        return value * screenWidth / 720;
    }

    /**
     * Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled sizes are raw pixels. One try covers the
     * whole method, so the first view that fails leaves the rest unstyled.
     */
    private void applyTextStyles() {
        try {
            scoreLabelEast.setTextSize(0, gameConfig.scaleHeight(25.0F));
            leftUserName.setTextSize(0, gameConfig.scaleHeight(25.0F));
            rightUserName.setTextSize(0, gameConfig.scaleHeight(25.0F));
            bottomUserName.setTextSize(0, gameConfig.scaleHeight(25.0F));
            handTextOne.setTextSize(0, gameConfig.scaleHeight(25.0F));
            greenHathCounter.setTextSize(0, gameConfig.scaleHeight(25.0F));
            scoreButton.setTextSize(0, gameConfig.scaleHeight(30.0F));
            bidLabel.setTextSize(0, gameConfig.scaleHeight(25.0F));
            greenHathWinnerCounter.setTextSize(0, gameConfig.scaleHeight(25.0F));

            // The other three label arrays must be at least as long as bottomFaceLabels.
            for (int i = 0; i < bottomFaceLabels.length; i++) {
                bottomFaceLabels[i].setTextSize(0, gameConfig.scaleHeight(25.0F));
                bottomBackLabels[i].setTextSize(0, gameConfig.scaleHeight(25.0F));
                bidLabels[i].setTextSize(0, gameConfig.scaleHeight(25.0F));
                greenWinnerCounters[i].setTextSize(0, gameConfig.scaleHeight(25.0F));
                bottomFaceLabels[i].setTypeface(fontHolder.a);
                bottomBackLabels[i].setTypeface(fontHolder.a);

                bidLabels[i].setTypeface(fontHolder.a);
                greenWinnerCounters[i].setTypeface(fontHolder.a);
            }
            bidLabel.setTypeface(fontHolder.a);
            greenHathWinnerCounter.setTypeface(fontHolder.a);

            headerText.setTextSize(0, gameConfig.scaleHeight(30.0F));
            messageText2.setTextSize(0, gameConfig.scaleHeight(30.0F));
            badgeText.setTextSize(0, gameConfig.scaleHeight(55.0F));

            bidLabelOne.setTextSize(0, gameConfig.scaleHeight(75.0F));
            bidLabelTwo.setTextSize(0, gameConfig.scaleHeight(45.0F));
            bottomText.setTextSize(0, gameConfig.scaleHeight(22.0F));
            bidInfoText.setTextSize(0, gameConfig.scaleHeight(30.0F));
            exitButton.setTextSize(0, gameConfig.scaleHeight(30.0F));
            actionButton2.setTextSize(0, gameConfig.scaleHeight(35.0F));

            scoreLabelEast.setTypeface(fontHolder.a);
            leftUserName.setTypeface(fontHolder.a);
            rightUserName.setTypeface(fontHolder.a);
            bottomUserName.setTypeface(fontHolder.a);
            handTextOne.setTypeface(fontHolder.a);

            greenHathCounter.setTypeface(fontHolder.a);
            scoreButton.setTypeface(fontHolder.a);

            badgeText.setTypeface(fontHolder.a);
            messageText2.setTypeface(fontHolder.a);

            bidLabelOne.setTypeface(fontHolder.a);
            bidLabelTwo.setTypeface(fontHolder.a);
            bottomText.setTypeface(fontHolder.a);
            bidInfoText.setTypeface(fontHolder.a);
            exitButton.setTypeface(fontHolder.a);
            actionButton2.setTypeface(fontHolder.a);

            bidPromptText.setTextSize(0, gameConfig.scaleHeight(40.0F));
            bidPromptText.setTypeface(fontHolder.b);

            leftScoreText.setTextSize(0, gameConfig.scaleHeight(28.0F));
            // Style 1 is Typeface.BOLD.
            leftScoreText.setTypeface(fontHolder.a, 1);

            prizeMsgText.setTextSize(0, gameConfig.scaleHeight(28.0F));
            prizeMsgText.setTypeface(fontHolder.a, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Slides every player's boot chip to the centre of the screen.
    static void collectBootValues(Playingtwo game) {
        game.bidPromptText.setText(String.valueOf("COLLECTING BOOT VALUES"));
        try {
            game.bootChipOne.setVisibility(View.VISIBLE);
            game.bootChipThree.setVisibility(View.VISIBLE);
            game.bootChipTwo.setVisibility(View.VISIBLE);
            game.bootChipFour.setVisibility(View.VISIBLE);

            // The target is half of gameConfig.screenHeight across and half of displayHeight down,
            // using integer division. Each chip moves by the difference from its own position.
            float deltaXOne = game.gameConfig.screenHeight / 2 - game.getViewX(game.bootChipOne);
            float deltaYOne = game.gameConfig.screenHeight / 2 - game.getViewY(game.bootChipOne);
            TranslateAnimation moveOne = new TranslateAnimation(0.0F, deltaXOne, 0.0F, deltaYOne);
            moveOne.setDuration(500L);
            // Each chip springs back to its place when its 500 ms slide ends.
            moveOne.setFillAfter(false);

            float deltaXThree = game.gameConfig.screenHeight / 2 - game.getViewX(game.bootChipThree);
            float deltaYThree = game.gameConfig.screenHeight / 2 - game.getViewY(game.bootChipThree);
            TranslateAnimation moveThree = new TranslateAnimation(0.0F, deltaXThree, 0.0F, deltaYThree);
            moveThree.setDuration(500L);
            moveThree.setFillAfter(false);

            float deltaXTwo = game.gameConfig.screenHeight / 2 - game.getViewX(game.bootChipTwo);
            float deltaYTwo = game.gameConfig.screenHeight / 2 - game.getViewY(game.bootChipTwo);
            TranslateAnimation moveTwo = new TranslateAnimation(0.0F, deltaXTwo, 0.0F, deltaYTwo);
            moveTwo.setDuration(500L);
            moveTwo.setFillAfter(false);

            float deltaXFour = game.gameConfig.screenHeight / 2 - game.getViewX(game.bootChipFour);
            float deltaYFour = game.gameConfig.screenHeight / 2 - game.getViewY(game.bootChipFour);
            TranslateAnimation moveFour = new TranslateAnimation(0.0F, deltaXFour, 0.0F, deltaYFour);
            moveFour.setDuration(500L);
            moveFour.setFillAfter(false);

            game.bootChipOne.startAnimation(moveOne);
            game.bootChipThree.startAnimation(moveThree);
            game.bootChipTwo.startAnimation(moveTwo);
            game.bootChipFour.startAnimation(moveFour);

            game.bootChipImage.setImageResource(0);
            game.bootChipImage.setVisibility(View.INVISIBLE);
            // Posted after 500 ms so it runs as the chip slides finish.
            new Handler().postDelayed(new BootCollectedRunnable(game), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void selectBid(Playingtwo game, int seat) {
        new StringBuilder("<<<<<<<<<index selectBid ").append(seat);
        // Seat 1 is the local player and gets the bid panel. Every other seat is handled by
        // OpponentBidRunnable after 1.5 s, and nothing is scheduled while handler is null.
        if (seat == 1) {
            game.bidLayout.bringToFront();
            game.bidSuit2 = game.gameState.bidSuit;
            for (Button button : game.bidButtons) {
                button.setBackgroundResource(R.drawable.btnbid1);
                button.setEnabled(true);
            }
            // Seats 2, 3 and 4 are the other bidders. When all three have an entry and no bid suit
            // has been chosen, the else branch leaves the next button disabled.
            if (!game.bidders.containsKey(4) || !game.bidders.containsKey(3) || !game.bidders.containsKey(2)
                    || !game.gameState.bidSuit.equals("")) {
                // If all three have set d, bidLevel restarts at 0, so the disableLowerBids call
                // below disables no button.
                if (game.bidders.get(4) != null && game.bidders.get(3) != null && game.bidders.get(2) != null
                        && game.bidders.get(4).d && game.bidders.get(3).d && game.bidders.get(2).d) {
                    game.bidLevel = 0;
                }
                game.disableLowerBids(game.bidLevel);
                game.nextButton.setEnabled(true);
                game.nextButton.setBackgroundResource(R.drawable.btn);
                if (game.bidders.containsKey(4) && game.bidders.containsKey(3) && game.bidders.containsKey(2)
                        && game.gameState.bidSuit.equals("") && game.bidders.get(4).d && game.bidders.get(3).d
                        && game.bidders.get(2).d) {
                    game.nextButton.setEnabled(false);
                    game.nextButton.setBackgroundResource(R.drawable.btn);
                }
            } else {
                game.nextButton.setEnabled(false);
                game.nextButton.setBackgroundResource(R.drawable.btn);
            }
            // Whatever the branches above did, the next button ends up disabled once seats 2, 3
            // and 4 have all set d.
            if (game.bidders.containsKey(4) && game.bidders.containsKey(3) && game.bidders.containsKey(2)
                    && game.bidders.get(4).d && game.bidders.get(3).d && game.bidders.get(2).d) {
                new StringBuilder("<<<<<CARDS VAL : USER ").append(game.bidders.get(4).d).append("  ")
                        .append(game.bidders.get(3).d).append("  ")
                        .append(game.bidders.get(2).d);
                game.nextButton.setEnabled(false);
                game.nextButton.setBackgroundResource(R.drawable.btn);
            }
            game.bidPromptText.setText(String.valueOf("Select your bid \n" + PreferenceManager.getBidPrompt()));
            game.bidLayout.setVisibility(View.VISIBLE);
            game.bidLayout.bringToFront();
            return;
        }
        if (handler != null) {
            handler.postDelayed(new OpponentBidRunnable(game, seat), 1500L);
        }
    }

    // Flips the played card face up while sliding it to its place on the table.
    private void animateThirdOpponentCard(String card) {
        if (thirdOpponentCard.getAnimation() != null) {
            thirdOpponentCard.clearAnimation();
        }

        thirdOpponentCard.setVisibility(View.GONE);
        thirdOpponentFlyingCard.setBackgroundResource(R.drawable.back_card);

        thirdOpponentCard.setBackgroundResource(R.drawable.back_card);

        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // Face selection follows the same rules as for the first opponent: the last
                // matching code wins, and trump cards use trumpCardImageIds.
                if (card.contains(gameState.trumpSuit)) {
                    thirdOpponentFlyingCard.setBackgroundResource(trumpCardImageIds[i]);
                    thirdOpponentCard.setBackgroundResource(trumpCardImageIds[i]);
                } else {
                    thirdOpponentFlyingCard.setBackgroundResource(cardFaceResIds[i]);
                    thirdOpponentCard.setBackgroundResource(cardFaceResIds[i]);
                }
            }
        }

        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation flipAnim = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);

        flipAnim.setStartOffset(50L);
        flipAnim.setDuration(animDuration - 50L);
        animationSet.addAnimation(flipAnim);

        float deltaX = thirdCardTargetX - thirdCardStartX;
        float deltaY = thirdCardTargetY - thirdCardStartY;
        TranslateAnimation moveAnim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        moveAnim.setDuration(animDuration);
        animationSet.addAnimation(moveAnim);

        animationSet.setFillAfter(false);

        bottomFrame2.bringToFront();
        tableFrame.invalidate();

        thirdOpponentFlyingCard.bringToFront();
        bottomFrame2.invalidate();
        thirdOpponentFlyingCard.setVisibility(View.VISIBLE);

        if (animationsEnabled) {
            thirdOpponentFlyingCard.startAnimation(animationSet);
        } else {
            thirdOpponentFlyingCard.setVisibility(View.GONE);
            thirdOpponentCard.setVisibility(View.VISIBLE);
            thirdOpponentCard.bringToFront();
            bottomFrame2.invalidate();
            bringCardsToFront();
        }

        recordPlayedCard(card, gameState.thirdOpponentSeat);
        refreshTable();
        animationSet.setAnimationListener(new ThirdOpponentCardListener(this));
    }

    private int scaleHeight(int value) {
        // Relative to a 1280 reference. With a screenHeight of 1920, 100 becomes 150.
        return screenHeight * value / 1280;
    }

    private String loadTutorialJson(String assetFileName) {
        try {
            // Reads tutorial/<name>.json from the assets. Returns null if the file can't be opened
            // or read.
            InputStream inputStream = getAssets().open("tutorial/" + assetFileName + ".json");

            // available() is taken as the whole file size, and the file is read in one call.
            byte[] jsonBytes = new byte[inputStream.available()];
            inputStream.read(jsonBytes);
            inputStream.close();
            return new String(jsonBytes, "UTF-8");
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        return null;
    }

    static void startPlayingTurn(Playingtwo game, int seat) {
        game.playButton.setEnabled(true);
        // The play button is enabled for every seat. Seat 1 also marks the local turn, while any
        // other seat sends gameState.currentSeat rather than the seat argument.
        if (seat == 1) {
            game.turnStarted = true;
            game.isMyTurn = true;
            game.sendPlayingTurn(1);
            return;
        }
        game.sendPlayingTurn(game.gameState.currentSeat);
    }

    // "J" cards count as the trump suit when checking whether the led suit can be followed.
    final boolean hasFollowSuit() {
        // Matches are substrings of each card string. An empty hand gives false.
        for (int i = 0; i < gameState.hand.size(); i++) {
            if (((String) gameState.hand.get(i)).contains(gameState.currentSuit)) {
                return true;
            }
            // The rule also works the other way: a led "J" can be followed by any trump card.
            if ((gameState.currentSuit.equals("J")) && (((String) gameState.hand.get(i)).contains(gameState.trumpSuit))) {
                return true;
            }
            if ((gameState.currentSuit.equals(gameState.trumpSuit)) && (((String) gameState.hand.get(i)).contains("J"))) {
                return true;
            }
        }
        return false;
    }

    // Fans the non-empty hand slots out using the rotation and margin tables for that hand size.
    final void layoutHandCards() {
        // Card size scales from a 1280 reference. A screenHeight of 1280 gives 101 px wide and 101
        // * 137 / 105 = 131 px tall.
        int cardWidth = gameConfig.screenHeight * 101 / 1280;

        int cardHeight = cardWidth * 137 / 105;

        double d = gameConfig.screenHeight;
        Double.isNaN(d);
        // For example, 1280 / 5.3 gives 241.
        cardDeck[0] = ((int) (d / 5.3D));

        int count = 0;

        String[] cards;
        int length = (cards = cardStrings).length;
        for (int i = 0; i < length; i++) {
            String s = cards[i];
            if (s != null) {
                count++;
            }
        }
        int placed = 0;
        for (int index = 0; index < cardStrings.length; index++) {
            if (cardStrings[index] != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                if (placed > 0) {
                    // Every card after the first overlaps the previous one by half a card width.
                    params.leftMargin = (-(cardWidth / 2));
                }

                // Both tables are indexed from the end, so a hand of n cards uses row length - n
                // and the last row serves a single card. n must not exceed the table length, and
                // that row must hold at least n entries. Margins are in 720ths of the card height.
                params.topMargin = (cardMargins[(cardMargins.length - count)][placed] * cardHeight / 720);

                cardViews2[index].setRotation(cardRotations[(cardRotations.length - count)][placed]);
                cardViews2[index].setLayoutParams(params);

                // There is no break, so if several codes occur in one card string, the last match
                // sets the image. A card with no match keeps the image and visibility the view
                // already had.
                for (int codeIndex = 0; codeIndex < cardCodes.length; codeIndex++) {
                    if (cardStrings[index].contains(cardCodes[codeIndex])) {
                        cardViews2[index].setVisibility(View.VISIBLE);

                        cardViews2[index].setImageResource(cardFaceResIds[codeIndex]);
                    }
                }
                placed++;
            }
        }
    }

    private void disableLowerBids(int highestBidLevel) {
        // Levels of 3 or less disable nothing. For example, a highest bid of 7 disables buttons 0
        // to 3.
        int bidsCount = highestBidLevel - 3;
        for (int bidBtn = 0; bidBtn < bidsCount; bidBtn++) {
            bidButtons[bidBtn].setEnabled(false);
            bidButtons[bidBtn].setBackgroundResource(R.drawable.btnbid_dis1);
        }
        for (int j = 0; j < bidders.size(); j++) {
            // While isBidding2 is set and the level passed is the current bidLevel, the button at
            // index bidsCount is disabled as well, so bidsCount must then be below
            // bidButtons.length. Repeating this once per bidder changes nothing further, and with
            // no bidders this pass is skipped.
            if ((isBidding2) && (highestBidLevel == bidLevel)) {
                for (int k1 = 0; k1 <= bidsCount; k1++) {
                    bidButtons[k1].setEnabled(false);
                    bidButtons[k1].setBackgroundResource(R.drawable.btnbid_dis1);
                }
            }
        }
    }

    static void removeHandCard(Playingtwo game, int index) {
        game.removeCardFromHand(index);
    }
}
