package com.dalrenex.playerwhist;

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
import com.utils.GameSettings;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Card-table activity. The static fields are shared by every instance and by the posted tasks.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {
    public static boolean gameFlag = false;
    public static Handler handler = null;
    public static long delayMillis2 = 100;
    public static int counter0 = 0;
    public static boolean biddingActive = false;
    public static boolean isRunning = false;
    FrameLayout tableFrame;
    TextView messageText2;
    ImageView cardBackC;
    ImageView bottomSeatImage;
    ImageView c52Image;
    ImageView ccourtImage;
    float cardWidth;
    ConstraintLayout rootLayout;
    ImageView[] cardViews;
    int[] cardFaceResIds;
    int[] trumpCardImageIds;
    String[] cardCodes;
    GameSettings gameConfig;
    int highlightColor;
    int dimColor;
    GameState gameState;
    FrameLayout overlayFrame;
    private String highCard;
    boolean cardsReady;
    Timer roundTimer;
    private Button actionButton2;
    int countdownSeconds;
    boolean bidsLocked;
    int cardCount;
    int hoverIndex;
    int[] cardDeck;
    SoundPlayer dealer;
    boolean awaitingPlay;
    LinearLayout bottomLayout2;
    ImageView[] bottomCardsA;
    ImageView[] bottomCardsB;
    ImageView[] bottomAnimCards;
    ImageView[] bottomCardsD;

    /**
     * Expects {"data":{"card":[...]}}. The card views are dimmed and the controls disabled before
     * parsing. Malformed JSON throws before handCards.clear(), so the previous hand is kept, but
     * the views stay dimmed and the controls stay disabled.
     */
    private void loadCardsFromJson(String jsonString) {
        try {
            for (ImageView iv : cardViews) {
                iv.setColorFilter(dimColor);
            }
            setControlsEnabled(false);
            JSONObject root = new JSONObject(jsonString);
            JSONArray cardsArray = root.getJSONObject("data").getJSONArray("card");
            gameState.handCards.clear();
            for (int i = 0; i < cardsArray.length(); i++) {
                String cardCode = cardsArray.getString(i);
                gameState.handCards.add(cardCode);
            }
            // cardsReady goes true only after the whole array has been copied into the hand.
            cardsReady = true;
            awaitingPlay = false;
            if (cardBackC.getAnimation() != null) {
                cardBackC.clearAnimation();
            }
            // a 12-card hand is padded with a placeholder card
            if (gameState.handCards.size()==12){gameState.handCards.add("U-0-0");}
            layoutHandCards2();
            cardBackC.setVisibility(View.GONE);
            bottomSeatImage.setVisibility(View.GONE);
            messageText2.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }}
    /**
     * Resolves the finished trick and returns the seat (1 to 4) that played the winning card. It
     * also adds the trick to thrownCards and leaves otherTrickCards holding the losing cards. If
     * no card matches winningCard, or leadSeat is outside 1 to 4, the result stays 1.
     */
    private int getHighCardIndex(String trumpSuit) {
        new StringBuilder(">>>>>>>  getHighCardIndex....= ").append(trumpSuit);
        for (int i = 0; i < gameState.trickCards.size(); i++) {
            gameState.thrownCards.add(gameState.trickCards.get(i));
        }
        ArrayList<String> tempCards = new ArrayList<>();
        String winningCard = "N";
        int highRank, i;
        int winnerIndex = 1;
        if (gameConfig.message.equals("bidwhist_mode")) {
            android.support.a.a_2.a("11440 >>>>>>> BIDWHIST_MODE >>>>> ");
            for (int i33 = 0; i33 < gameState.trickCards.size(); i33++) {
                // Matching is by substring, so any card code containing "J" is kept alongside the
                // trump suit.
                if (gameState.trickCards.get(i33).contains(trumpSuit) || gameState.trickCards.get(i33).contains("J")) {
                    tempCards.add(gameState.trickCards.get(i33));
                    android.support.a.a_2.a("11443 >>>>>>> Card Add of Same Color >>>>> " + gameState.trickCards.get(i33));
                }
            }
            // tempCards must hold at least one card here, or get(0) throws. Because every
            // comparison below uses >= or <=, a later card of equal rank takes over from an
            // earlier one.
            highRank = cardRank(tempCards.get(0));
            if (gameState.bidOrder.equals("order_up")) {
                android.support.a.a_2.a("11452 >>>>>>> sosyo.ORDER_UP >>>>> ");
                for (int iii = 0; iii < tempCards.size(); iii++) {
                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  sosyo.ThrowedCard :  ").append(gameState.thrownCards);
                    if (cardRank(tempCards.get(iii)) >= highRank) {
                        highRank = cardRank(tempCards.get(iii));
                        winningCard = tempCards.get(iii);
                    }
                }
            } else if (gameState.bidOrder.equals("order_down")) {
                android.support.a.a_2.a("11462 >>>>>>> sosyo.ORDER_DOWN >>>>> ");

                new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14"))
                        .append(" ... ").append(GameState.containsCard(gameState.trickCards, "J-15"));

                // Order down: J-16 beats everything when a trump of rank 14 is in the trick.
                // Failing that, J-15 does.
                if (GameState.containsCard(gameState.trickCards, "J-16") && GameState.containsSuitRank(gameState.trickCards, gameState.trumpSuit, "14")) {
                    new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14"));

                    winningCard = GameState.findCard(gameState.trickCards, "J", "16");

                } else if (GameState.containsCard(gameState.trickCards, "J-15") && GameState.containsSuitRank(gameState.trickCards, gameState.trumpSuit, "14")) {
                    winningCard = GameState.findCard(gameState.trickCards, "J", "15");

                    new StringBuilder(" +LOGGERERER  JOKER   ").append(winningCard);

                } else {
                    for (int iiii = 0; iiii < tempCards.size(); iiii++) {

                        // Low wins while the best rank is under 14. A card ranked 14 or above
                        // always takes over, and after that only another card ranked 14 or above
                        // replaces it. For example, ranks 9, 3, 14, 5 leave the rank-14 card as
                        // winner.
                        if (highRank < 14) {
                            if (cardRank(tempCards.get(iiii)) <= highRank || cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        } else {
                            if (cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        }

                    }
                    int JokeCount=0;
                    for (int i3Jok = 0; i3Jok < gameState.trickCards.size(); i3Jok++) {
                        if (gameState.trickCards.get(i3Jok).contains("J")) {
                          JokeCount+=1;
                        }
                    }
                    // With exactly two joker codes in the trick, J-16 overrides whatever the
                    // low-card search chose.
                    if (JokeCount==2){
                    for (int i3Jok = 0; i3Jok < gameState.trickCards.size(); i3Jok++) {
                        if (gameState.trickCards.get(i3Jok).contains("J-16")) {
                            winningCard = gameState.trickCards.get(i3Jok);
                        }
                    }}
                }
            } else if (gameState.bidOrder.equals("order_no_trump")) {
                android.support.a.a_2.a("11502 >>>>>>> sosyo.ORDER_NO_TRUMP >>>>> ");
                new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(tempCards).append(" .. ").append(gameState.trickCards);
                // No trump with a joker in the trick: the suit to follow becomes the suit of the
                // first non-joker card. tempCards is rebuilt from that suit alone, and jokers are
                // dropped. Without a joker, tempCards keeps the earlier trump-or-"J" filter.
                if (GameState.containsCard(gameState.trickCards, "J")){
                    android.support.a.a_2.a("11506 >>>>>>> Contain joker in Utter acrds >>>>> ");

                    for (int i3 = 0; i3 < gameState.trickCards.size(); i3++) {

                        if (gameState.trickCards.get(i3).contains("J")) {
                            android.support.a.a_2.a("11509 >>>>>>> Contain joker >>>>> ");
                        } else {
                            android.support.a.a_2.a("11512 >>>>>>> No Contain joker >>>>> ");
                            trumpSuit = GameState.suitOf(gameState.trickCards.get(i3));
                            break;
                        }

                    }tempCards.clear();
                    for (int i3 = 0; i3 < gameState.trickCards.size(); i3++) {
                        if (!gameState.trickCards.get(i3).contains("J") && gameState.trickCards.get(i3).contains(trumpSuit)) {
                            tempCards.add(gameState.trickCards.get(i3));
                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(tempCards);
                        }
                    }}
                if (gameState.noTrumpOrder.equals("order_up")) {
                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(tempCards).append(" .. ").append(gameState.trickCards);
                    // When a joker led, highRank is re-seeded from the rebuilt list before
                    // scanning. The scan after it runs in every case.
                    if (gameState.trickCards.get(0).contains("J")) {
                        highRank = cardRank(tempCards.get(0));
                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editingER_UP  ").append(highRank).append(" / / / ").append(tempCards.size());
                        for (int iiiii = 0; iiiii < tempCards.size(); iiiii++) {
                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(tempCards.get(iiiii));
                            if (cardRank(tempCards.get(iiiii)) >= highRank) {
                                highRank = cardRank(tempCards.get(iiiii));
                                winningCard = tempCards.get(iiiii);
                            }
                        }
                    }

                    for (int iiiiii = 0; iiiiii < tempCards.size(); iiiiii++) {
                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(tempCards.get(iiiiii));
                        if (cardRank(tempCards.get(iiiiii)) >= highRank) {
                            highRank = cardRank(tempCards.get(iiiiii));
                            winningCard = tempCards.get(iiiiii);
                        }
                    }
                } else if (gameState.noTrumpOrder.equals("order_down")) {
                    if (gameState.trickCards.get(0).contains("J")) {
                        highRank = cardRank(tempCards.get(0));
                        for (int iiii = 0; iiii < tempCards.size(); iiii++) {
                            if (highRank < 14) {
                                if (cardRank(tempCards.get(iiii)) <= highRank || cardRank(tempCards.get(iiii)) >= 14) {
                                    highRank = cardRank(tempCards.get(iiii));
                                    winningCard = tempCards.get(iiii);
                                }
                            } else {
                                if (cardRank(tempCards.get(iiii)) >= 14) {
                                    highRank = cardRank(tempCards.get(iiii));
                                    winningCard = tempCards.get(iiii);
                                }
                            }
                        }
                    }
                    for (int iiii = 0; iiii < tempCards.size(); iiii++) {
                        if (highRank < 14) {
                            if (cardRank(tempCards.get(iiii)) <= highRank || cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        } else {
                            if (cardRank(tempCards.get(iiii)) >= 14) {
                                highRank = cardRank(tempCards.get(iiii));
                                winningCard = tempCards.get(iiii);
                            }
                        }
                    }
                }
            }} else {
            for (int ii = 0; ii < gameState.trickCards.size(); ii++) {
                if (gameState.trickCards.get(ii).contains(trumpSuit)) {
                    tempCards.add(gameState.trickCards.get(ii));
                }
            }
            highRank = cardRank(tempCards.get(0));
            for (i = 0; i < tempCards.size(); i++) {
                if (cardRank(tempCards.get(i)) >= highRank) {
                    highRank = cardRank(tempCards.get(i));
                    winningCard = tempCards.get(i);
                }
            }
        }
        new StringBuilder(" +LOGGERERER  JOKER   ").append(winningCard);


        this.highCard = winningCard;
        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2.. =====    ")
                .append(gameState.bidOrder).append(" . . .")
                .append(this.highCard);
        // On the first trick, otherTrickCards starts as a copy. Later tricks overwrite it slot by
        // slot, and a 3-card list grows to 4 first so set() stays in range.
        if (gameState.otherTrickCards.size() == 0) {
            for (int iio = 0; iio < gameState.trickCards.size(); iio++) {
                gameState.otherTrickCards.add(gameState.trickCards.get(iio));
            }
        }
        for (int iioo = 0; iioo < gameState.trickCards.size(); iioo++) {
            if (gameState.otherTrickCards.size() == 3) {
                gameState.otherTrickCards.add(gameState.trickCards.get(iioo));
            }
            gameState.otherTrickCards.set(iioo, gameState.trickCards.get(iioo));
        }
        new StringBuilder(">>>>>>>  getHighCardIndex.....before remoiving....uttarcards.size =")
                .append(gameState.otherTrickCards.size()).append(" and that array = ").append(gameState.otherTrickCards);
        // This removes only the first occurrence. If winningCard is still "N", nothing is removed
        // unless an "N" card is present.
        gameState.otherTrickCards.remove(winningCard);
        new StringBuilder(">>>>>>>  getHighCardIndex.....after remoiving....uttarcards.size =")
                .append(gameState.otherTrickCards.size()).append(" and that array = ").append(gameState.otherTrickCards);
        new StringBuilder("...WW WINNING CARD>>>>>>.::winning card is .... ").append(winningCard);
        // Seat = leadSeat minus the card's position in trickCards, wrapping within 1 to 4. For
        // example, leadSeat 3 with the winner at position 2 gives seat 1, and leadSeat 2 with the
        // winner at position 2 gives 0, which wraps to seat 4.
        if (gameState.leadSeat == 1) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 4;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 3;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 2;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 1;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 1111   ")
                    .append(winnerIndex);
        } else if (gameState.leadSeat == 4) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 3;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 2;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 1;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 4;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 22   ")
                    .append(winnerIndex);
        } else if (gameState.leadSeat == 3) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 2;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 1;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 4;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 3;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 333   ")
                    .append(winnerIndex);
        } else if (gameState.leadSeat == 2) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                winnerIndex = 1;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                winnerIndex = 4;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                winnerIndex = 3;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                winnerIndex = 2;
            }
            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 4444   ")
                    .append(winnerIndex);
        }
        return winnerIndex;
    }

    /**
     * Rebuilds the bottom hand. It hides every view, sizes and overlaps one view per card, sorts
     * the hand, assigns face or trump images, tints playable cards, and then shows them.
     */
    final void layoutHandCards2() {
        int startOffset;
        if (cardBackC.getAnimation() != null) {
            cardBackC.clearAnimation();
        }
        cardBackC.setVisibility(View.GONE);
        bottomSeatImage.setVisibility(View.GONE);
        this.hoverIndex = -1;
        startOffset = (int) (this.gameConfig.screenWidth / 5.3d);
        int overlap = (int) (this.cardWidth / 4.0f);
        // Each card short of 13 shifts the first card right by a quarter card width. For example,
        // screenWidth 1060 gives a start of 200, and cardWidth 120 gives a shift of 30 per card. A
        // 10-card hand then starts at 290, with each next card about 66 further (120 / 1.8). A
        // hand of more than 13 cards shifts left.
        int cardCountAdj = 13 - this.gameState.handCards.size();
        try {
            // An empty hand leaves cardDeck as it was.
            if (gameState.handCards.size() > 0) {
                this.cardDeck = new int[this.gameState.handCards.size()];
                this.cardDeck[0] = startOffset + (overlap * cardCountAdj);
                for (int i = 1; i < this.cardDeck.length; i++) {
                    this.cardDeck[i] = (int) (this.cardDeck[0] + ((double) i) * (((double) this.cardWidth) / 1.8d));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ImageView imageView : this.cardViews) {
            if (imageView.getAnimation() != null) {
                imageView.clearAnimation();
            }
            imageView.setRotation(0.0f);
            imageView.bringToFront();
            tableFrame.invalidate();
            imageView.setVisibility(View.GONE);
        }
        refreshTable();
        try {
            for (int i2 = 0; i2 < gameState.handCards.size(); i2++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(scaleHeight(132), scaleByRatio(182, 132, 182));
                if (i2 > 0) {
                    // The negative margin makes each card overlap the previous one by 40% of its
                    // width.
                    lp.leftMargin = -(int) (((float) scaleHeight(132)) / 2.5f);
                }
                cardViews[i2].setLayoutParams(lp);
                cardViews[i2].bringToFront();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Sorting happens before images are assigned, so cardViews[i] always shows the i-th card
        // of the sorted hand.
        gameState.handCards = sortCardsBySuit(gameState.handCards);
        try {
            int j;
            for (int i3 = 0; i3 < gameState.handCards.size(); i3++) {
                for (j = 0; j < this.cardCodes.length; j++) {
                    // Substring matching can hit more than one code. The last matching entry in
                    // cardCodes decides the image.
                    if (gameState.handCards.get(i3).contains(this.cardCodes[j])) {
                        try {
                            if (i3 < cardViews.length) {
                                this.cardViews[i3].setColorFilter(this.dimColor);
                                this.cardViews[i3].setImageResource(this.cardFaceResIds[j]);
                            }
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                }
            }
        } catch (NumberFormatException e3) {
            e3.printStackTrace();
        }
        int j2;
        // With a trump suit set, trump cards get their image from trumpCardImageIds, which
        // replaces the face image set above. "N" means no trump.
        if (!gameState.trumpSuit.equals("N")) {
            for (int i32 = 0; i32 < gameState.handCards.size(); i32++) {
                for (j2 = 0; j2 < this.cardCodes.length; j2++) {
                    if (gameState.handCards.get(i32).contains(gameState.trumpSuit) && gameState.handCards.get(i32).contains(this.cardCodes[j2])) {
                        try {
                            if (i32 < cardViews.length) {
                                cardViews[i32].setImageResource(this.trumpCardImageIds[j2]);
                            }
                        } catch (Exception e222) {
                            e222.printStackTrace();
                        }
                    }
                }
            }
        }
        try {
            // While bids are locked, a card gets dimColor when it follows the lead suit, when it
            // is a joker and trump led, when it is trump and a joker led, or when hasFollowSuit()
            // is false. Every other card gets highlightColor.
            if (this.bidsLocked) {
                int j3;
                for (int i322 = 0; i322 < gameState.handCards.size(); i322++) {
                    if (i322 < cardViews.length) {
                        if (gameState.handCards.get(i322).contains(gameState.leadSuit) || ((gameState.leadSuit.equals(gameState.trumpSuit) && gameState.handCards.get(i322).contains("J")) || ((gameState.leadSuit.equals("J") && gameState.handCards.get(i322).contains(gameState.trumpSuit)) || !hasFollowSuit()))) {
                            cardViews[i322].setColorFilter(this.dimColor);
                        } else {
                            cardViews[i322].setColorFilter(this.highlightColor);
                        }
                    }
                }
                // No trump, holding a joker but none of the lead suit: every card gets dimColor
                // and cardCount is bumped.
                if (gameState.trumpSuit.equals("N") && GameState.containsCard(gameState.handCards, "J") && !GameState.containsCard(gameState.handCards, gameState.leadSuit)) {
                    this.cardCount++;
                    for (j3 = 0; j3 < gameState.handCards.size(); j3++) {
                        if (gameState.trumpSuit.equals("N")) {
                            this.cardViews[j3].setColorFilter(this.dimColor);
                        }
                    }
                }
            } else {
                for (int j3 = 0; j3 < gameState.handCards.size(); j3++) {
                    if (j3 < cardViews.length) {
                        cardViews[j3].setColorFilter(this.dimColor);
                    }
                }
            }
        } catch (Exception e2222) {
            e2222.printStackTrace();
        }
        try {
            for (int i5 = 0; i5 < gameState.handCards.size(); i5++) {
                if (i5 < cardViews.length) {
                    this.cardViews[i5].bringToFront();
                    this.cardViews[i5].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e22222) {
            e22222.printStackTrace();
        }
        // A Handler created here posts to this thread's looper. LayoutSetupTask runs 500 ms after
        // the cards are shown.
        new Handler().postDelayed(new LayoutSetupTask(this), 500);
        tableFrame.invalidate();
    }private void animateCardDeal(int seatIndex) {
        int j;
        new StringBuilder("<<<<<<<<<index cardDealAnimation").append(seatIndex);
        setControlsEnabled(false);
        for (ImageView iv : this.cardViews) {
            iv.setVisibility(View.INVISIBLE);
        }
        this.messageText2.setText(String.valueOf(""+"Dealing cards"));
        this.messageText2.setVisibility(View.VISIBLE);
        setControlsEnabled(false);
        // The active seat becomes the next one around: 1 to 2, 2 to 3, 3 to 4, 4 to 1.
        if (seatIndex == 1) {
            dealer.playDealSound();

            setActiveSeat(2);
        } else if (seatIndex == 4) {
            dealer.playDealSound();

            setActiveSeat(1);
        } else if (seatIndex == 3) {
                dealer.playDealSound();

            setActiveSeat(4);
        } else if (seatIndex == 2) {
            dealer.playDealSound();

            setActiveSeat(3);
        }
        // All four bottom arrays are indexed by bottomAnimCards.length, so they must be at least
        // that long. Stale animations are cleared before the views are reused.
        for (j = 0; j < this.bottomAnimCards.length; j++) {
            if (this.bottomAnimCards[j].getAnimation() != null) {
                this.bottomAnimCards[j].clearAnimation();
            }
            if (this.bottomCardsA[j].getAnimation() != null) {
                this.bottomCardsA[j].clearAnimation();
            }
            if (this.bottomCardsB[j].getAnimation() != null) {
                this.bottomCardsB[j].clearAnimation();
            }
            if (this.bottomCardsD[j].getAnimation() != null) {
                this.bottomCardsD[j].clearAnimation();
            }
            this.bottomAnimCards[j].setAnimation(null);
            this.bottomAnimCards[j].setVisibility(View.VISIBLE);
            this.bottomCardsA[j].setAnimation(null);
            this.bottomCardsA[j].setVisibility(View.VISIBLE);
            this.bottomCardsB[j].setAnimation(null);
            this.bottomCardsB[j].setVisibility(View.VISIBLE);
            this.bottomCardsD[j].setAnimation(null);
            this.bottomCardsD[j].setVisibility(View.VISIBLE);
        }
        this.tableFrame.invalidate();
        // cardsReady is cleared before any deal task is posted.
        this.cardsReady = false;
        for (j = 0; j < this.bottomAnimCards.length; j++) {
            // Nothing is dealt while the static handler is null. Card j lands on all four seats
            // together at j*100 ms, so 13 cards take 1.2 s to start.
            if (handler != null) {
                Handler b1 = handler;
                DealFirstSeatTask jn1 = new DealFirstSeatTask(this, j);
                long j3 = (long) (j * 100);
                b1.postDelayed(jn1, j3);
                handler.postDelayed(new DealSecondSeatTask(this, j), j3);
                handler.postDelayed(new DealThirdSeatTask(this, j), j3);
                handler.postDelayed(new DealFourthSeatTask(this, j), j3);
            }
        }
    }

    /**
     * The second argument is ignored, and the result is always scaleSize(50).
     */
    static int scaledSizeOf(Playingtwo playingtwo, int ignored) {
        return playingtwo.scaleSize(50);
    }

    /**
     * Hides the two table images and starts a one-second countdown that shows countdownSeconds.
     */
    static void startNewRoundCountdown(Playingtwo playingtwo) {
        playingtwo.c52Image.setVisibility(View.GONE);
        playingtwo.ccourtImage.setVisibility(View.GONE);
        // A cancelled Timer cannot be rescheduled, so the old one is dropped and a fresh one is
        // created. Without this, two countdowns would tick at once.
        if (playingtwo.roundTimer != null) {
            playingtwo.roundTimer.cancel();
            playingtwo.roundTimer = null;
        }
        playingtwo.messageText2.bringToFront();
        playingtwo.overlayFrame.invalidate();
        playingtwo.messageText2.setVisibility(View.VISIBLE);
        new StringBuilder(">>>  new round timer at start in method= ").append(playingtwo.countdownSeconds);
        playingtwo.messageText2.setText(String.valueOf("New round will start in " + playingtwo.countdownSeconds));
        playingtwo.roundTimer = new Timer();
        // The zero delay makes the first tick fire immediately.
        playingtwo.roundTimer.scheduleAtFixedRate(new RoundCountdownTask(playingtwo), 0L, 1000L);
    }

    private boolean isFirstCardTrump() {
        // Returns false on an empty trick.
        return gameState.trickCards.size() > 0 && gameState.trickCards.get(0).contains(gameState.trumpSuit);
    }

    private String getFirstCardSuit() {
        // Returns the text before the first "-" of the lead card, so "J-15" gives "J". It returns
        // "N" when no card has been played.
        return gameState.trickCards.size() > 0 ? ((String) gameState.trickCards.get(0)).split("-")[0] : "N";
    }
}
