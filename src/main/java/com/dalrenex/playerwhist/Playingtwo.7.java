package com.dalrenex.playerwhist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

// The whist table: handles incoming turn and trick messages, seats the players
// and resets or shows the table's score and turn indicators.
public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static boolean paused;
    public static Handler handler;
    public static int counter;
    static int gameMode;
    private static TextView bottomUserName;
    private static TextView topUserName;
    private static TextView leftUserName;
    private static TextView rightUserName;
    public static boolean destroyed;
    public static boolean biddingActive;
    public static int startTurn;
    public static int currentPlayer;
    public static long delayMillis2 = 100L;
    public static boolean isRunning;
    ImageView bottomAvatar;
    ImageView topAvatar;
    ImageView leftAvatar;
    ImageView rightAvatar;
    TextView kittyBottomText;
    TextView kittyTopText;
    TextView kittyLeftText;
    TextView bottomScoreView;
    TextView centerText;
    Button scoreButton;
    Timer roundTimer;
    ImageView bottomInfoImage;
    TextView handTextOne;
    TextView greenHathCounter;
    TextView bidLabel;
    TextView greenHathWinnerCounter;
    ImageView dealerImage;
    ImageView hukumIcon;
    FrameLayout buttonFrame;
    SoundPlayer soundPlayer;
    UserDatabase statsStore;
    LinearLayout handLayout;
    Button nextButton;
    private ImageView backCardFour;
    private ImageView bottomDealerImage;
    private ImageView topDealerImage;
    private ImageView leftDealerImage;
    private ImageView rightDealerImage;
    private ImageView bottomGlowImage;
    private ImageView topGlowImage;
    private ImageView leftGlowImage;
    private ImageView rightGlowImage;
    LinearLayout bottomBidLinear;
    LinearLayout leftArrowBar;
    LinearLayout leftBidLinear;
    LinearLayout bottomArrowBar;
    private int cardSize;
    private int offsetY;
    private int startY;
    private int bottomDistance;
    private int startYCopy;
    private int backCardRightX;
    private int backCardBottomY;
    private ImageView backCardOne;
    private ImageView backCardTwo;
    private ImageView backCardThree;
    private ImageView actionImage;
    private ImageView crownUser;
    private TextView scoreText;
    private Animation fadeInAnimation;
    private TextView bottomText;
    ImageView c52Image;
    ImageView ccourtImage;
    FrameLayout tableFrame;
    FrameLayout bottomFrame2;
    int eastIndex;
    int roundCount;
    int offsetX;
    int leftOffsetY2;
    ImageView bottomCardView;
    ImageView topCard;
    ImageView[] cardViews;
    ImageView[] opponentCardViews;
    int cardCount;
    int seat1Wins;
    int seat3Wins;
    int seat4Wins;
    int seat2Wins;
    private int bidIndex;
    private int bidValue;
    boolean gameOver;
    private FrameLayout[] frameOneA;
    private ImageView[] bottomFaceImages;
    private TextView[] bottomBackLabels;
    private FrameLayout[] frameOneB;
    private ImageView[] bottomBackImages;
    private TextView[] bottomFaceLabels;
    private FrameLayout[] bidFrames;
    private TextView[] bidLabels;
    private FrameLayout[] frameTwoB;
    private TextView[] greenWinnerCounters;
    boolean flipPending;
    boolean isBidding;
    boolean bidsLocked;
    private String lastMessage;
    boolean isHintShown2;
    HashMap<String, String> userNames;
    int disabledCardColor;
    int normalCardColor;
    boolean autoPlay;
    int hintStage;
    private boolean soundEnabled;
    GameSettings gameConfig;
    private ImageView[] bottomCardViews;
    private ImageView[] cardViewsEast;
    private ImageView[] cardViewsSouth;
    private ImageView[] cardViewsWest;
    int leftBidRound;
    int bidRound;
    GameState gameState;
    ArrayList<HashMap<String, String>> historyEntries;
    private int maxChips;
    private int trumpIndex;
    String[] cardCodes;
    int[] cardFaceResIds;
    int[][] cardRotations;
    private int[][] cardMargins;
    ArrayList<String> selectedCards;
    int bidLevel;
    HashMap<Integer, android.support.a.a_2.a_3> bidders;
    int dealerSeat;

    private void handleTurnMessage(String s) {
        try {
            // The previous trick's four cards are hidden at the start of every turn message.
            setTrickCardsVisible(false);
            JSONObject turnData = new JSONObject(s).getJSONObject("data");
            int seat = turnData.getInt("seat");

            // "N" is the no-suit value that resetScoreboard writes. Seeing it here means no trick
            // has been led yet, so the round state is reset first.
            if (gameState.leadSuit.equals("N")) {
                resetRound();
            }

            bidsLocked = false;
            isHintShown2 = true;
            // "hs" is optional; a missing key counts as 0.
            int castState = turnData.has("hs") ? turnData.getInt("hs") : 0;

            // Other seats get TrickActionRunnable one second later, unless autoPlay is on or hs is
            // 1.
            if (!autoPlay && castState != 1 && seat != 1) {
                new Handler().postDelayed(new TrickActionRunnable(this, seat), 1000L);
            }

            // Seat 1 is the local player: its hand is bottomCards and showTurnGlow lights the
            // bottom glow for it.
            if (seat == 1) {
                bidsLocked = true;

                // Notification block
                boolean inBackground = !isAppInForeground() || isScreenLocked();
                // No notification is posted for the last card, since it is played automatically
                // just below.
                if (inBackground && gameState.bottomCards.size() != 1 && PreferenceManager.isPushNotifications()) {
                    try {
                        Intent intent = new Intent(this, Playingtwo.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        intent.putExtra("ReloadData", true);
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                        long timestamp = System.currentTimeMillis() + 1000L;

                        int smallIcon = R.mipmap.ic_launcher;

                        android.app.Notification.Builder builder;
                        android.app.Notification notification;
                        Notification flaggedNotification;

                        if (Build.VERSION.SDK_INT >= 21) {
                            notification = new android.app.Notification(smallIcon, "2 Player Whist", timestamp);
                            notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
                            builder = new android.app.Notification.Builder(this)
                                    .setSmallIcon(smallIcon)
                                    .setContentTitle("2 Player Whist")
                                    .setContentText("Take your turn...");
                        } else {
                            notification = new android.app.Notification(smallIcon, "2 Player Whist", timestamp);
                            notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
                            builder = new android.app.Notification.Builder(this)
                                    .setSmallIcon(smallIcon)
                                    .setContentTitle("2 Player Whist")
                                    .setContentText("Take your turn...");
                        }

                        builder.setContentIntent(pendingIntent);
                        // Auto-cancel is set on the notification built from the builder, because
                        // that is the one posted. Tapping it then dismisses it.
                        flaggedNotification = builder.getNotification();
                        flaggedNotification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;

                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        if (manager != null) {
                            // The fixed id 0 makes each new turn notification replace the previous
                            // one rather than stack.
                            manager.notify(0, flaggedNotification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Turn sound and vibration
                if (soundEnabled && !isFinishing()) {
                    soundPlayer.playTurnSound();
                    if (PreferenceManager.isVibrate()) {
                        new Thread(new VibrateRunnable2(this, 500)).start();
                    }
                }

                // With a single card left the local player has no choice, so the card at index 0
                // is sent at once and the bidding flags are dropped. Setting bidsLocked to false
                // also keeps the autoPlay branch below from posting its runnable.
                if (gameState.bottomCards.size() == 1) {
                    flipPending = true;
                    isBidding = false;
                    bidsLocked = false;
                    sendTransferCard(0);
                    soundPlayer.playCardSound();
                }
            }

            showTurnGlow(seat);
            if (seat == 1) {
                // A card gets the disabled tint only when all four hold: it does not contain the
                // lead suit, it is not a "J" card while trump is led, it does not contain the
                // trump suit while "J" is led, and hasFollowSuit() is true. When hasFollowSuit()
                // is false, every card keeps the normal tint. cardViews must be at least as long
                // as bottomCards.
                for (int j = 0; j < gameState.bottomCards.size(); j++) {
                    // Cards that may not be played on this trick get the disabled tint
                    if (!gameState.bottomCards.get(j).contains(gameState.leadSuit)
                            && (!gameState.leadSuit.equals(gameState.trumpSuit) || !gameState.bottomCards.get(j).contains("J"))
                            && (!gameState.leadSuit.equals("J") || !gameState.bottomCards.get(j).contains(gameState.trumpSuit))
                            && hasFollowSuit()) {
                        cardViews[j].setColorFilter(disabledCardColor);
                    } else {
                        cardViews[j].setColorFilter(normalCardColor);
                    }
                }

                // With no trump chosen ("N"), a hand holding a "J" card but no lead-suit card has
                // every card set back to the normal tint, overriding the loop above. cardCount
                // goes up by one each time this happens.
                if (gameState.trumpSuit.equals("N") && GameState.contains(gameState.bottomCards, "J") && !GameState.contains(gameState.bottomCards, gameState.leadSuit)) {
                    cardCount++;
                    for (int k = 0; k < gameState.bottomCards.size(); k++) {
                        if (gameState.trumpSuit.equals("N")) {
                            cardViews[k].setColorFilter(normalCardColor);
                        }
                    }
                }
                // Forces a redraw so the new tints show at once.
                bottomFrame2.invalidate();
            } else {
                for (int k = 0; k < gameState.bottomCards.size(); k++) {
                    cardViews[k].setColorFilter(normalCardColor);
                }
            }

            // Only when autoPlay is on: bidsLocked is still true here only on the local player's
            // turn with more than one card. It is cleared before SupremColorRunnable is posted 350
            // ms later.
            if (autoPlay) {
                if (bidsLocked) {
                    bidsLocked = false;
                    new Handler().postDelayed(new SupremColorRunnable(this), 350L);
                } else {
                    for (int k = 0; k < gameState.bottomCards.size(); k++) {
                        cardViews[k].setColorFilter(normalCardColor);
                    }
                }
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void setTrickCardsVisible(boolean visible) {
        // Animations are cleared before the visibility change because the trick animations fill
        // after. Without this, a card shown again would still be drawn where the last trick left
        // it.
        if (backCardFour.getAnimation() != null) backCardFour.clearAnimation();
        if (backCardTwo.getAnimation() != null) backCardTwo.clearAnimation();
        if (backCardOne.getAnimation() != null) backCardOne.clearAnimation();
        if (backCardThree.getAnimation() != null) backCardThree.clearAnimation();

        int visibility = visible ? View.VISIBLE : View.GONE;
        backCardFour.setVisibility(visibility);
        backCardTwo.setVisibility(visibility);
        backCardOne.setVisibility(visibility);
        backCardThree.setVisibility(visibility);
    }

    /**
     * Sums getLeft() up the parent chain until the parent is the root view, giving the x offset
     * inside the root. Example: left 10 inside a parent at left 40 that sits in the root gives 50.
     * These are layout positions, so scroll and translation are not included. It must not be
     * called on the root view itself, whose parent is not a View.
     */
    private int accumulateLeft(View view) {
        return view.getParent() == view.getRootView() ?
                view.getLeft() :
                view.getLeft() + accumulateLeft((View) view.getParent());
    }

    private String pickHighestCard(ArrayList<String> arrayList) {
        String str = "N";
        ArrayList candidates = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            candidates.add(arrayList.get(i));
        }
        // Only an empty list reaches lowestCard. Otherwise a card is always chosen, since the
        // first card matches its own rank.
        if (candidates.size() == 0) {
            str = lowestCard(arrayList);
        } else {
            String firstCard = (String) candidates.get(0);
            int highestRank = cardRank(firstCard);
            for (int i = 0; i < candidates.size(); i++) {
                // ">=" lets a later card of equal rank replace an earlier one, so ties resolve to
                // the last card. Ranks 5, 9, 9 return the card at index 2.
                if (cardRank((String) candidates.get(i)) >= highestRank) {
                    highestRank = cardRank((String) candidates.get(i));
                    str = (String) candidates.get(i);
                }
            }
        }
        return str;
    }

    private void setupPlayers() {
        try {
            historyEntries = statsStore.getAllUsers();
            // The list is shuffled so the three opponents are drawn at random from the stored
            // users.
            Collections.shuffle(historyEntries);
            new StringBuilder(">>>>>>...>>   playing users = ").append(historyEntries);
            // Seating needs three stored users, one each for left, top and right. With fewer,
            // maxChips grows by 5000 and loadPlayers runs instead.
            if (historyEntries.size() < 3) {
                maxChips += 5000;
                loadPlayers();
            } else {
                try {
                    new StringBuilder(">>>>>> PLAYERS SIZE:: ").append(historyEntries.size());
                    bottomUserName.setText(String.valueOf("" + PreferenceManager.shortenName(PreferenceManager.getUserName())));
                    userNames.put("bottom_user_name", PreferenceManager.getUserName());
                    userNames.put("bottom_user_id", PreferenceManager.getStoredUserId());

                    if (PreferenceManager.getUserPicture().equals("")) {
                        bottomAvatar.setImageResource(PreferenceManager.getProfilePic());
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
                        // The decoded file is scaled to 256 by 256 without filtering, whatever its
                        // aspect ratio.
                        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                        bottomAvatar.setImageBitmap(bitmap2);
                    }

                    leftUserName.setText(String.valueOf("" + PreferenceManager.shortenName(historyEntries.get(0).get(gameConfig.nameColumn))));
                    userNames.put("left_user_name", historyEntries.get(0).get(gameConfig.nameColumn));
                    userNames.put("left_user_id", historyEntries.get(0).get(gameConfig.idColumn));

                    if (historyEntries.get(0).get(gameConfig.imageColumn).equals("")) {
                        leftAvatar.setImageResource(gameConfig.avatarResIds[0]);
                    } else {
                        // The avatar column holds a 1-based index: "3" selects avatarResIds[2]. An
                        // empty value falls back to the seat's default, index 0, 1 or 2.
                        int index0 = Integer.valueOf(historyEntries.get(0).get(gameConfig.imageColumn)) - 1;
                        leftAvatar.setImageResource(gameConfig.avatarResIds[index0]);
                    }

                    topUserName.setText(String.valueOf("" + PreferenceManager.shortenName(historyEntries.get(1).get(gameConfig.nameColumn))));
                    userNames.put("top_user_name", historyEntries.get(1).get(gameConfig.nameColumn));
                    userNames.put("top_user_id", historyEntries.get(1).get(gameConfig.idColumn));

                    if (historyEntries.get(1).get(gameConfig.imageColumn).equals("")) {
                        topAvatar.setImageResource(gameConfig.avatarResIds[1]);
                    } else {
                        int index1 = Integer.valueOf(historyEntries.get(1).get(gameConfig.imageColumn)) - 1;
                        topAvatar.setImageResource(gameConfig.avatarResIds[index1]);
                    }

                    rightUserName.setText(String.valueOf("" + PreferenceManager.shortenName(historyEntries.get(2).get(gameConfig.nameColumn))));
                    userNames.put("right_user_name", historyEntries.get(2).get(gameConfig.nameColumn));
                    userNames.put("right_user_id", historyEntries.get(2).get(gameConfig.idColumn));

                    if (historyEntries.get(2).get(gameConfig.imageColumn).equals("")) {
                        rightAvatar.setImageResource(gameConfig.avatarResIds[2]);
                    } else {
                        int index2 = Integer.valueOf(historyEntries.get(2).get(gameConfig.imageColumn)) - 1;
                        rightAvatar.setImageResource(gameConfig.avatarResIds[index2]);
                    }

                    // GameResetRunnable is posted only after all three opponents are seated. Any
                    // exception above skips it.
                    new Handler().postDelayed(new GameResetRunnable(this), 1500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seat numbers map to positions: 1 is bottom, 2 right, 3 top and 4 left. Any other value hides
     * every indicator but is still stored in dealerSeat.
     */
    private void showSeatIndicator(int seat) {
        this.dealerSeat = seat;
        bottomDealerImage.setVisibility(View.GONE);
        leftDealerImage.setVisibility(View.GONE);
        rightDealerImage.setVisibility(View.GONE);
        topDealerImage.setVisibility(View.GONE);

        if (seat == 1) bottomDealerImage.setVisibility(View.VISIBLE);
        if (seat == 4) leftDealerImage.setVisibility(View.VISIBLE);
        if (seat == 2) rightDealerImage.setVisibility(View.VISIBLE);
        if (seat == 3) topDealerImage.setVisibility(View.VISIBLE);
    }

    private void handleTrickCards(String message) {
        try {
            bottomFrame2.setVisibility(View.VISIBLE);
            new StringBuilder(">>>>>>WWW TURN CARD:: ").append(message);

            JSONObject root = new JSONObject(message);
            JSONObject data = root.getJSONObject("data");

            int winnerSeat = data.getInt("W");
            JSONArray cards = data.getJSONArray("card");

            // Server slot order is not display order: index 0 goes to backCardFour, 1 to
            // backCardThree, 2 to backCardOne and 3 to backCardTwo. An array of fewer than four
            // entries throws before the cards are made visible, so the trick stays hidden.
            String card1 = cards.getString(0);
            String card4 = cards.getString(3);
            String card2 = cards.getString(2);
            String card3 = cards.getString(1);

            setTrickCardsVisible(true);

            for (int i = 0; i < cardCodes.length; i++) {
                if (card1.equals(cardCodes[i])) backCardFour.setBackgroundResource(cardFaceResIds[i]);
                if (card4.equals(cardCodes[i])) backCardTwo.setBackgroundResource(cardFaceResIds[i]);
                if (card2.equals(cardCodes[i])) backCardOne.setBackgroundResource(cardFaceResIds[i]);
                if (card3.equals(cardCodes[i])) backCardThree.setBackgroundResource(cardFaceResIds[i]);
            }

            // Each card slides from its layout spot by its target minus eastIndex horizontally and
            // its target minus roundCount vertically. backCardOne moves only vertically. For
            // offsetY 300 and eastIndex 120, backCardTwo moves 180 px right.
            TranslateAnimation anim1 = new TranslateAnimation(0.0f, 0.0f, (float) 0, (float) (cardSize - roundCount));
            // Fill-after keeps the cards drawn at their destination until setTrickCardsVisible
            // clears the animations.
            anim1.setFillAfter(true);
            anim1.setDuration(250);

            TranslateAnimation anim2 = new TranslateAnimation((float) 0, (float) (offsetY - eastIndex), (float) 0, (float) (startY - roundCount));
            anim2.setFillAfter(true);
            anim2.setDuration(250);

            TranslateAnimation anim3 = new TranslateAnimation((float) 0, (float) (bottomDistance - eastIndex), (float) 0, (float) (startYCopy - roundCount));
            anim3.setFillAfter(true);
            anim3.setDuration(250);

            TranslateAnimation anim4 = new TranslateAnimation((float) 0, (float) (backCardRightX - eastIndex), (float) 0, (float) (backCardBottomY - roundCount));
            anim4.setFillAfter(true);
            anim4.setDuration(250);

            backCardOne.startAnimation(anim1);
            backCardTwo.startAnimation(anim2);
            backCardThree.startAnimation(anim3);
            backCardFour.startAnimation(anim4);

            // With autoPlay, WinnerDecisionTask runs after two seconds. Otherwise
            // FirstTurnTextTask gets the winning seat after 750 ms, while beginTrick runs straight
            // away.
            if (autoPlay) {
                new Handler().postDelayed(new WinnerDecisionTask(this), 2000L);
            } else {
                new Handler().postDelayed(new FirstTurnTextTask(this, winnerSeat), 750L);
                beginTrick();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableTableButtons(boolean enabled) {
        actionImage.setEnabled(true);
        scoreButton.setEnabled(true);
        try {
            bottomAvatar.setEnabled(true);
            leftAvatar.setEnabled(true);
            topAvatar.setEnabled(true);
            rightAvatar.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like accumulateLeft, for the vertical offset.
     */
    private int accumulateTop(View view) {
        return view.getParent() == view.getRootView() ?
                view.getTop() :
                view.getTop() + accumulateTop((View) view.getParent());
    }

    final void resetScoreboard() {
        try {
            gameOver = false;
            bidIndex = 0;
            handTextOne.setText("0");
            greenHathCounter.setText("0");
            bidLabel.setText("0");
            greenHathWinnerCounter.setText("0");
            kittyBottomText.setText("0");
            kittyTopText.setText("0");
            kittyLeftText.setText("0");
            bottomScoreView.setText("0");
            scoreText.setText("0");
            seat1Wins = 0;
            seat3Wins = 0;
            seat4Wins = 0;
            seat2Wins = 0;
            bidValue = 0;
            hintStage = 0;
            // -1 marks that no trump index is chosen.
            trumpIndex = -1;
            leftBidRound = 0;
            bidRound = 0;
            c52Image.setVisibility(View.GONE);
            ccourtImage.setVisibility(View.GONE);
            crownUser.setVisibility(View.INVISIBLE);

            // bottomFaceLabels, both image arrays, bidLabels and greenWinnerCounters are walked
            // with bottomBackLabels' length, so each must be at least that long.
            for (int i = 0; i < bottomBackLabels.length; i++) {
                bottomBackLabels[i].setText("0");
                bottomFaceLabels[i].setText("0");
                bottomFaceImages[i].setColorFilter(disabledCardColor);
                bottomBackImages[i].setColorFilter(disabledCardColor);
                bidLabels[i].setText("0");
                greenWinnerCounters[i].setText("0");
            }

            // The same rule applies here: frameOneA, frameTwoB and bidFrames must be at least as
            // long as frameOneB.
            for (int i = 0; i < frameOneB.length; i++) {
                frameOneB[i].setVisibility(View.GONE);
                frameOneA[i].setVisibility(View.GONE);
                frameTwoB[i].setVisibility(View.GONE);
                bidFrames[i].setVisibility(View.GONE);
            }

            hukumIcon.setVisibility(View.GONE);
            centerText.setVisibility(View.GONE);
            dealerImage.setVisibility(View.INVISIBLE);
            buttonFrame.setVisibility(View.GONE);
            // Lead and trump go back to "N", the no-suit value handleTurnMessage checks for.
            gameState.leadSuit = "N";
            lastMessage = "";
            gameState.trumpSuit = "N";
            bottomInfoImage.setVisibility(View.GONE);
            isHintShown2 = true;

            // The timer is nulled after cancel, so a later reset skips the cancel.
            if (roundTimer != null) {
                roundTimer.cancel();
                roundTimer = null;
            }

            leftBidLinear.setVisibility(View.GONE);
            bottomArrowBar.setVisibility(View.GONE);
            leftArrowBar.setVisibility(View.GONE);
            bottomBidLinear.setVisibility(View.GONE);
            bidders.clear();
            selectedCards.clear();
            bidLevel = 0;
            gameMode = 0;

            // cardViews, bottomCardViews and the south and west arrays must be at least as long as
            // cardViewsEast.
            for (int i = 0; i < cardViewsEast.length; i++) {
                cardViews[i].setVisibility(View.GONE);
                cardViewsEast[i].setVisibility(View.GONE);
                bottomCardViews[i].setVisibility(View.GONE);
                cardViewsSouth[i].setVisibility(View.GONE);
                cardViewsWest[i].setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTurnGlow(int i) {
        try {
            for (int k = 0; k < bottomCardViews.length; k++) {
                bottomCardViews[k].setVisibility(View.GONE);
                cardViewsEast[k].setVisibility(View.GONE);
                cardViewsSouth[k].setVisibility(View.GONE);
            }

            // Pivot type 1 (relative to self) at 0.5 scales around the centre. Repeat mode 2
            // (reverse) with count -1 (infinite) makes the glow pulse between 1.3 and 1.0 every
            // 500 ms until cleared.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.3F, 1.0F, 1.3F, 1.0F, 1, 0.5F, 1, 0.5F);
            scaleAnimation.setDuration(500L);
            scaleAnimation.setRepeatMode(2);
            scaleAnimation.setRepeatCount(-1);

            // Any earlier pulse is stopped so only the current seat's glow animates.
            if (bottomGlowImage.getAnimation() != null) bottomGlowImage.clearAnimation();
            if (rightGlowImage.getAnimation() != null) rightGlowImage.clearAnimation();
            if (leftGlowImage.getAnimation() != null) leftGlowImage.clearAnimation();
            if (topGlowImage.getAnimation() != null) topGlowImage.clearAnimation();

            bottomGlowImage.setVisibility(View.GONE);
            rightGlowImage.setVisibility(View.GONE);
            leftGlowImage.setVisibility(View.GONE);
            topGlowImage.setVisibility(View.GONE);

            if (i != 1) {
                if (i == 2) {
                    rightGlowImage.setVisibility(View.VISIBLE);
                    rightGlowImage.startAnimation(scaleAnimation);
                    // When the active seat holds its last card, the next button is disabled. If
                    // Scoreboard is showing, it also gets message 770077.
                    if (gameState.rightCards.size() == 1) {
                        nextButton.setEnabled(false);
                        if (Scoreboard.visible && gameState.rightCards.size() == 1) {
                            Message message = new Message();
                            message.what = 770077;
                            if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                } else if (i == 4) {
                    leftGlowImage.setVisibility(View.VISIBLE);
                    leftGlowImage.startAnimation(scaleAnimation);
                    if (gameState.leftCards.size() == 1) {
                        nextButton.setEnabled(false);
                        if (Scoreboard.visible && gameState.leftCards.size() == 1) {
                            Message message = new Message();
                            message.what = 770077;
                            if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                } else if (i == 3) {
                    topGlowImage.setVisibility(View.VISIBLE);
                    topGlowImage.startAnimation(scaleAnimation);
                    if (gameState.topCards.size() == 1) {
                        nextButton.setEnabled(false);
                        if (Scoreboard.visible && gameState.topCards.size() == 1) {
                            Message message = new Message();
                            message.what = 770077;
                            if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                        }
                    }
                }
            } else {
                if (gameState.bottomCards.size() == 1) {
                    nextButton.setEnabled(false);
                    if (Scoreboard.visible && gameState.bottomCards.size() == 1) {
                        Message message = new Message();
                        message.what = 770077;
                        if (Scoreboard.uiHandler != null) Scoreboard.uiHandler.sendMessage(message);
                    }
                }
                bottomGlowImage.setVisibility(View.VISIBLE);
                bottomGlowImage.startAnimation(scaleAnimation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideHandLayout() {
        if (handLayout.getVisibility() == View.VISIBLE) {
            handLayout.setVisibility(View.GONE);
        }
    }

}
