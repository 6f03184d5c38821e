package com.dalrenex.playerwhist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Game screen for four seats, where seat 1 is the user and seats 2 to 4 are the others. The static
 * fields are shared by every instance of this activity.
 */
public class Playing extends BaseActivity implements View.OnClickListener {

    public static long animationDelay = 100L;
    public static boolean isGameOver;
    public static int roundNumber;
    public static int dealer;
    public static TextView bidLabel;
    public static TextView messageText2;
    public static TextView statusText2;
    public static Handler uiHandler;
    public static int trickCount;
    public static boolean dealtFlag;
    public static boolean autoPlay;
    public static int bidCount;
    public static boolean isSoundOn;

    ImageView bottomAvatar;
    ImageView playedCardView;
    ConstraintLayout rootLayout;
    //the entire bid panel
    ConstraintLayout bidSelectionLayout;
    TextView messageText;
    Button bidButton;
    Button bidButton2;
    Button bidButton3;
    Button bidButton4;
    FrameLayout overlayFrame;
    int baseTricks;
    int bidCount2;
    int bidCount3;
    int bidCount4;
    int bidLevelIndexE;
    int bidLevelIndexF;
    private ImageView bottomUserFrame;
    private ImageView bidIcon1;
    private ImageView bidIcon2;
    private ImageView bidIcon3;
    private ImageView bidIcon4;
    LinearLayout bottomBar;
    Button dealButton;
    private ImageView menuButton;
    TextView bidMessageText;
    android.support.b.a_2.a_3 typefaces;
    SoundPlayer soundPlayer;
    GameState gameState;
    private boolean animationEnabled;
    boolean busy;
    private String[] cardCodesSuffixed;
    private String[] jokerCards;
    int[] cardFaceIds;
    //card slots of the user's hand
    ImageView[] cardViews;
    boolean bidPhase;
    boolean humanTurn;
    String bidText;
    int bidStartIndex;
    HashMap<Integer, android.support.a.a_2.a_3> adMap;
    Button[] bidButtons;
    int bidLevelSelected;
    private View.OnClickListener bidClickListener;
    boolean cardPlayPending;
    int bidRaises;
    int dimColor;
    int highlightColor;
    boolean firstCardPlayed;
    boolean cardAnimating;
    boolean isBusy;

    //handles a turn signal for the given seat
    private void onTurnReceived(String content) {
        try {
            JSONObject json = new JSONObject(content);
            JSONObject data = json.getJSONObject("data");
            int seat = data.getInt("seat");

            // A current suit of "N" resets the round before the new turn is handled.
            if (gameState.currentSuit.equals("N")) resetRound();

            humanTurn = false;
            cardPlayPending = true;

            int handSize = data.has("hs") ? data.getInt("hs") : 0;

            // For the other seats, a reported hand size of 1 skips the delayed PlayerTurnRunnable.
            // A missing "hs" counts as 0, so the runnable is still posted.
            if (handSize != 1 && seat != 1) new Handler().postDelayed(new PlayerTurnRunnable(this, seat), 1000);
            if (seat == 1) {
                humanTurn = true;
                //notify the user when the game is not in front and more than one card is left
                if ((!isAppInForeground() || isKeyguardLocked()) && gameState.myCards.size() != 1
                        && PreferenceManager.isPushNotifications()) {
                    try {
                        Intent kk = new Intent(this, Playing.class);
                        kk.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        kk.putExtra("ReloadData", true);
                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, kk, 0);
                        long when = System.currentTimeMillis() + 1000;
                        String ticker = "Bid Whist Offline";
                        String title = "Bid Whist Offline";
                        String text = "Take your turn...";
                        Notification notification;
                        if (Build.VERSION.SDK_INT >= 21) {
                            notification = new Notification(R.mipmap.ic_launcher, ticker, when);
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            Notification.Builder builder = new Notification.Builder(this)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(title)
                                    .setContentText(text);
                            builder.setContentIntent(contentIntent);
                            notification = builder.getNotification();
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        } else {
                            notification = new Notification(R.mipmap.ic_launcher, ticker, when);
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            Notification.Builder builder = new Notification.Builder(this)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle(title)
                                    .setContentText(text);
                            builder.setContentIntent(contentIntent);
                            notification = builder.getNotification();
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        }
                        NotificationManager o = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (o != null) {
                            // The fixed id 0 makes each new turn notification replace the one
                            // before it.
                            o.notify(0, notification);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (animationEnabled) {
                    if (!(this).isFinishing()) {
                        soundPlayer.playTurnSound();
                        if (PreferenceManager.isVibrate()) {
                            Thread thread = new Thread(new VibrateRunnable(this, 500));
                            thread.start();
                        }
                    }
                }

                // A lone last card is played from slot 0 with no tap, and humanTurn is set false
                // first so that a tap cannot send it twice.
                if (gameState.myCards.size() == 1) {
                    //if user has one card left in hand, simply play the card
                    cardAnimating = true;
                    bidPhase = false;
                    humanTurn = false;
                    sendCardTransfer(0);
                    soundPlayer.playCardSound();
                }
            }
            animatePlayerTurn(seat);
            if (seat == 1) {
                //dim the cards that may not be played on this trick
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    // Matching is by substring of the card code. Cards containing "J" count as the
                    // lead suit when trump is led, trump cards count when "J" is led, and every
                    // card stays lit when canFollowLead() is false.
                    if (gameState.myCards.get(i).contains(gameState.currentSuit) ||
                            (gameState.currentSuit.equals(gameState.trumpSuit) && gameState.myCards.get(i).contains("J")) ||
                            (gameState.currentSuit.equals("J") && gameState.myCards.get(i).contains(gameState.trumpSuit)) ||
                            !canFollowLead())
                    {
                        cardViews[i].setColorFilter(highlightColor);
                    } else {
                        cardViews[i].setColorFilter(dimColor);
                    }
                }

                // With trump "N", a hand holding "J" but none of the lead suit gets every card
                // lit, and bidRaises goes up once per such turn.
                if (gameState.trumpSuit.equals("N") && GameState.hasSuit(gameState.myCards, "J") && (!GameState.hasSuit(gameState.myCards, gameState.currentSuit))) {
                    bidRaises++;
                    for (int i = 0; i < gameState.myCards.size(); i++) {
                        if (gameState.trumpSuit.equals("N")) {
                            cardViews[i].setColorFilter(highlightColor);
                        }
                    }
                }
            } else {
                // Nothing is dimmed while another seat is playing.
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    cardViews[i].setColorFilter(highlightColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //enables or disables the bid controls
    private void setBidButtonsEnabled(boolean onOf) {
        new StringBuilder(">>>,,,,,,cli>cked  = ").append(onOf);
        // Only the user frame and the menu button change here, not the bid buttons.
        bottomUserFrame.setEnabled(onOf);
        menuButton.setEnabled(onOf);

    }

    /**
     * Clears isBusy and always returns false, whatever z is.
     */
    static boolean clearBusy(Playing playing, boolean z) {
        playing.isBusy = false;
        return false;
    }

    //initialization of bid screen
    private void bindBidViews() {
        bidSelectionLayout = findViewById(R.id.bidSelectionLinear);
        messageText = findViewById(R.id.tool1);
        for (int i = 0; i < bidButtons.length; i++) {
            // Slot i is bound to the view named "btnBid" + (i + 3), so slot 0 is btnBid3.
            // bidButtons must already be sized, and a missing id leaves a null that fails on
            // setTypeface.
            int id = getResources().getIdentifier("btnBid" + (i + 3), "id", getPackageName());
            bidButtons[i] = findViewById(id);
            bidButtons[i].setTypeface(typefaces.a);
            bidButtons[i].setOnClickListener(bidClickListener);
        }
        //find all the buttons with their ids
        bidButton = findViewById(R.id.btnUptown);
        bidButton2 = findViewById(R.id.btnDowntown);
        bidButton3 = findViewById(R.id.btnNoTrump);
        bidButton4 = findViewById(R.id.btnBid);
        dealButton = findViewById(R.id.btnPass);

        //assign  typefaces to the bid layout
        bidButton.setTypeface(typefaces.a);
        messageText.setTypeface(typefaces.a);
        bidButton2.setTypeface(typefaces.a);
        bidButton3.setTypeface(typefaces.a);
        bidButton4.setTypeface(typefaces.a);
        dealButton.setTypeface(typefaces.a);
        setButtonsEnabled2(true);
        //set listeners for the bid buttons on the bid screen
        bidButton.setOnClickListener(new OrderUpBidListener(this));
        bidButton2.setOnClickListener(new OrderDownBidListener(this));
        bidButton3.setOnClickListener(new NoTrumpBidListener(this));
        bidButton4.setOnClickListener(new BidConfirmListener(this));
        dealButton.setOnClickListener(new PassButtonListener(this));
    }


    //stores the selected bid level and shows its icon, levels 1 - 4
    private void showBidLevel(int level) {
        // The mapping is not in order: 1 shows bidIcon1, 2 shows bidIcon4, 3 shows bidIcon2 and 4
        // shows bidIcon3. Earlier icons are never hidden, and any other level is stored with no
        // icon shown.
        bidLevelSelected = level;
        if (level == 1) {
            bidIcon1.setVisibility(View.VISIBLE);
        }
        if (level == 4) {
            bidIcon3.setVisibility(View.VISIBLE);
        }
        if (level == 2) {
            bidIcon4.setVisibility(View.VISIBLE);
        }
        if (level == 3) {
            bidIcon2.setVisibility(View.VISIBLE);
        }
    }

    //shows the bid panel for the user, or asks the given seat again later
    static void showBidSelection(Playing playing, int seat) {
        new StringBuilder("<<<<<<<<<index selectBid ").append(seat);
        if (seat == 1) {
            playing.bidSelectionLayout.bringToFront();
            playing.bidText = playing.gameState.currentBid;
            // All bid buttons are reset to enabled before updateBidButtons applies the start
            // index.
            for (Button button : playing.bidButtons) {
                button.setBackgroundResource(R.drawable.btnbid1);
                button.setEnabled(true);
            }
            // When all three other seats have an entry and no bid is standing, the else branch
            // turns Pass off.
            if (!playing.adMap.containsKey(4) || !playing.adMap.containsKey(3) || !playing.adMap.containsKey(2)
                    || !playing.gameState.currentBid.equals("")) {
                // bidStartIndex goes back to 0 only when seats 2, 3 and 4 all have d set.
                if (playing.adMap.get(4) != null && playing.adMap.get(3) != null && playing.adMap.get(2) != null
                        && playing.adMap.get(4).d && playing.adMap.get(3).d && playing.adMap.get(2).d) {
                    playing.bidStartIndex = 0;
                }
                playing.updateBidButtons(playing.bidStartIndex);
                playing.dealButton.setEnabled(true);
                playing.dealButton.setBackgroundResource(R.drawable.btn);
                if (playing.adMap.containsKey(4) && playing.adMap.containsKey(3) && playing.adMap.containsKey(2)
                        && playing.gameState.currentBid.equals("") && playing.adMap.get(4).d && playing.adMap.get(3).d
                        && playing.adMap.get(2).d) {
                    playing.dealButton.setEnabled(false);
                    playing.dealButton.setBackgroundResource(R.drawable.btn);
                }
            } else {
                playing.dealButton.setEnabled(false);
                playing.dealButton.setBackgroundResource(R.drawable.btn);
            }
            //the user may not pass when all other seats have passed
            if (playing.adMap.containsKey(4) && playing.adMap.containsKey(3) && playing.adMap.containsKey(2)
                    && playing.adMap.get(4).d && playing.adMap.get(3).d && playing.adMap.get(2).d) {
                new StringBuilder("<<<<<CARDS VAL : USER ").append(playing.adMap.get(4).d).append("  ")
                        .append(playing.adMap.get(3).d).append("  ")
                        .append(playing.adMap.get(2).d);
                playing.dealButton.setEnabled(false);
                playing.dealButton.setBackgroundResource(R.drawable.btn);
            }
            playing.bidMessageText.setText(String.valueOf("Select your bid \n" + PreferenceManager.getBidPrompt()));
            playing.overlayFrame.setVisibility(View.VISIBLE);
            playing.overlayFrame.bringToFront();
            playing.bidSelectionLayout.setVisibility(View.VISIBLE);
            playing.bidSelectionLayout.bringToFront();
            // Order matters: the overlay goes above the table, the panel above the overlay, and
            // the bottom bar above both.
            playing.bottomBar.bringToFront();
            return;
        }
        // For any other seat the prompt is tried again after 1500 ms. With no uiHandler nothing is
        // scheduled, and the bid does not move on.
        if (Playing.uiHandler != null) {
            Playing.uiHandler.postDelayed(new BidSelectRunnable(playing, seat), 1500L);
        }
    }

    /**
     * Always enables, whatever z is.
     */
    static void enableBidControls(Playing playing, boolean z) {
        playing.setBidButtonsEnabled(true);
    }

    private void onCardPlayed(String content) {
        try {
            if (gameState.currentSuit.equals("N")) {
                resetRound();
            }
            gameState.isNewTrick = false;
            JSONObject data = (new JSONObject(content)).getJSONObject("data");
            int seat = data.getInt("seat");
            String card = data.getString("card");
            // The lead suit is overwritten on every play, not only on the first card of a trick.
            gameState.currentSuit = data.getString("cs");

            if (data.has("hs")) {
                data.getInt("hs");
            }
            //show the card from the playing seat on the table
            if (seat == 1) {
                // Only the first report for seat 1 is animated and added to the table, so a
                // repeated one does nothing here.
                if (!firstCardPlayed) {
                    // A card that is not found in the hand animates slot 0.
                    int i = 0;
                    for (int i1 = 0; i1 < gameState.myCards.size(); i1++) {

                        if (card.equals(gameState.myCards.get(i1))) {
                            i = i1;
                        }
                    }
                    firstCardPlayed = true;
                    cardAnimating = true;
                    bidPhase = false;
                    animatePlayerCard(i);
                    gameState.seat1Card = card;
                    gameState.tableCards.add(card);
                }
            } else if (seat == 4) {
                animatePlayedCard(card);
                gameState.seat4Card = card;
                gameState.tableCards.add(card);
            } else if (seat == 2) {
                animateCardPlay(card);
                gameState.seat2Card = card;
                gameState.tableCards.add(card);
            } else if (seat == 3) {
                animateTrickCard(card);
                gameState.seat3Card = card;
                gameState.tableCards.add(card);
            }
            if (!(this).isFinishing()) {
                int delay;
                if (animationEnabled) {
                    soundPlayer.playCardSound();
                }

                // This runs for every seat number, even one outside 1 to 4 or a repeated seat 1,
                // but is skipped while the activity is finishing.
                gameState.playedCards.add(card);
                //shorter wait in fast mode
                delay = PreferenceManager.isPlayFast() ? 400 : 1000;
                // A card of "N" records the play but schedules no turn check.
                if (!card.equals("N")) {

                    new Handler().postDelayed(new TurnCheckRunnable(this, seat), delay);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //splits the deck into high (rank 11 and up) and low cards and deals them into the four hands
    private void distributeCards(ArrayList<String> playerOne) {
        ArrayList<String> tempMyCardsArray = new ArrayList<>();
        ArrayList<String> tempRightCardsArray = new ArrayList<>();
        ArrayList<String> saraCard = new ArrayList<>();
        ArrayList<String> halkaCard = new ArrayList<>();
        for (int i = 0; i < playerOne.size(); i++) {
            if (Integer.parseInt(playerOne.get(i).split("-")[1]) >= 11) {

                saraCard.add(playerOne.get(i));
            }

        }

        new StringBuilder(">>>>  size = ").append(saraCard.size()).append("::srarararar... saracard =").append(saraCard);

        for (int i = 0; i < playerOne.size(); i++) {
            if (Integer.parseInt(playerOne.get(i).split("-")[1]) < 11) {

                halkaCard.add(playerOne.get(i));
            }

        }
        new StringBuilder(">>>>  size = ").append(halkaCard.size()).append(":: halka halakak.....halkaCard =").append(halkaCard);
        // The first 26-card pile is 10 high cards followed by 16 low ones, so split alternately it
        // gives myCards 5 high and 8 low, and topCards the same.
        for (int i = 0; i < 10; i++) {
            tempMyCardsArray.add(saraCard.get(i));
        }
        new StringBuilder(">>>> apdaCard size = ").append(tempMyCardsArray.size()).append(":: apdaCard =").append(tempMyCardsArray);

        // The second pile is 6 high followed by 20 low cards, which gives rightCards and leftCards
        // 3 high and 10 low each.
        for (int i = 0; i < 6; i++) {
            tempRightCardsArray.add(saraCard.get(i + 10));
        }
        new StringBuilder(">>>> dushmanCard size = ").append(tempRightCardsArray.size()).append(":: dushmanCard =").append(tempRightCardsArray);

        for (int i = 0; i < 16; i++) {
            tempMyCardsArray.add(halkaCard.get(i));
        }
        new StringBuilder(">>>> apdaCard size = ").append(tempMyCardsArray.size()).append(":: apdaCard =").append(tempMyCardsArray);

        for (int i = 0; i < 20; i++) {
            tempRightCardsArray.add(halkaCard.get(i + 16));
        }
        new StringBuilder(">>>> dushmanCard size = ").append(tempRightCardsArray.size()).append(":: dushmanCard =").append(tempRightCardsArray);

        //deal alternately into the hands
        for (int i = 0; i < tempRightCardsArray.size(); i++)
            (i % 2 == 0 ? gameState.rightCards : gameState.leftCards).add(tempRightCardsArray.get(i));
        for (int i = 0; i < tempMyCardsArray.size(); i++)
            (i % 2 == 0 ? gameState.myCards : gameState.topCards).add(tempMyCardsArray.get(i));


        new StringBuilder(">>>> sosyo.tempTopCardsArray size = ").append(gameState.topCards.size()).append(":: tempTopCardsArray =").append(gameState.topCards);
        new StringBuilder(">>>> sosyo.tempMyCardsArray size = ").append(gameState.myCards.size()).append(":: tempMyCardsArray =").append(gameState.myCards);
        new StringBuilder(">>>> sosyo.tempRightCardsArray size = ").append(gameState.rightCards.size()).append(":: tempRightCardsArray =").append(gameState.rightCards);
        new StringBuilder(">>>> sosyo.tempLeftCardsArray size = ").append(gameState.leftCards.size()).append(":: tempLeftCardsArray =").append(gameState.leftCards);

    }
}
