package com.dalrenex.playerwhist;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.SoundPlayer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

public class Playing extends BaseActivity implements View.OnClickListener {

    public static long animationDelay = 100L;
    public static boolean autoPlay;
    public static int trickCount;
    public static int roundCount;
    public static TextView statusText1;
    public static TextView statusText2;
    public static Handler uiHandler;
    public static boolean isGameOver;

    ImageView bottomCardView;
    ImageView rulesView;
    int bidMarker;
    private int baseTricks;
    ImageView cardBack1;
    ImageView trumpIcon;
    SoundPlayer soundPlayer;
    private final String languageCode;
    private final String orderDownMode;
    ArrayList<Integer> cardIds;
    GameSettings gameSettings;
    GameState gameState;
    ImageView[] cardViews;
    int currentBid;
    HashMap<Integer, android.support.a.a_2.a_3> adMap;
    int bidLevel;
    int bidWinner;
    boolean animating;
    boolean cardsReceived;
    ImageView[] leftAnimCards;
    ImageView[] menuIcons2;
    ImageView[] bottomAnimCards;
    ImageView[] menuIcons4;

    /**
     * Returns the winning seat (1 to 4) for the current trick. It also appends every trick card to
     * playedCards and rewrites utterCards to the trick minus the winning card, so it must run
     * exactly once per trick.
     */
    private int getHighCardIndex(String winningSuit) {


        new StringBuilder(">>>>>>>  getHighCardIndex....= ").append(winningSuit);

        // playedCards grows by the full trick on every call, before the winner is known, so a
        // second call for the same trick records the cards twice.
        for (int i = 0; i < gameState.trickCards.size(); i++) {
            gameState.playedCards.add(gameState.trickCards.get(i));
        }

        ArrayList<String> cardsOfSameSuit = new ArrayList<>();
        String maxCardStr = "N";

        if (gameSettings.message.equals("bidwhist_mode")) {

            android.support.a.a_2.a("11440 >>>>>>> BIDWHIST_MODE >>>>> ");
            for (int i = 0; i < gameState.trickCards.size(); i++) {

                // In bid whist mode any card containing "J" is counted with the winning suit, so
                // jokers compete with the suit cards.
                if (gameState.trickCards.get(i).contains(winningSuit) || gameState.trickCards.get(i).contains("J")) {

                    cardsOfSameSuit.add(gameState.trickCards.get(i));
                    android.support.a.a_2.a("11443 >>>>>>> Card Add of Same Color >>>>> " + gameState.trickCards.get(i));
                }
            }
            // At least one trick card must match, otherwise get(0) throws
            // IndexOutOfBoundsException. The scan starts from the first match's rank.
            int maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));


            if (gameState.bidOrder.equals("order_up")) {
                android.support.a.a_2.a("11452 >>>>>>> sosyo.ORDER_UP >>>>> ");


                for (int i = 0; i < cardsOfSameSuit.size(); i++) {


                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  sosyo.ThrowedCard :  ").append(gameState.playedCards);


                    // Because the test is >= rather than >, maxCardStr is set even when only one
                    // card matches, and equal ranks go to the later card in the trick.
                    if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                        maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));
                        maxCardStr = cardsOfSameSuit.get(i);
                    }
                }

            } else if (gameState.bidOrder.equals("order_down")) {
                android.support.a.a_2.a("11462 >>>>>>> sosyo.ORDER_DOWN >>>>> ");

                new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14")).append(" ... ").append(GameState.containsCard(gameState.trickCards, "J-15"));
                // J-16 is tested before J-15, so when both jokers are present with the trump-suit
                // 14, the 16 takes the trick.
                if (GameState.containsCard(gameState.trickCards, "J-16") && GameState.hasCard(gameState.trickCards, gameState.trumpSuit, "14")) {

                    new StringBuilder(" +LOGGERERER  JOKER   ").append(gameState.trickCards).append(" ... ").append(GameState.findCard(gameState.trickCards, gameState.trumpSuit, "14"));
                    maxCardStr = GameState.findCard(gameState.trickCards, "J", "16");

                } else if (GameState.containsCard(gameState.trickCards, "J-15") && GameState.hasCard(gameState.trickCards, gameState.trumpSuit, "14")) {

                    maxCardStr = GameState.findCard(gameState.trickCards, "J", "15");
                    new StringBuilder(" +LOGGERERER  JOKER   ").append(maxCardStr);

                } else {

                    // Lower cards win, but values of 14 and above always rank highest
                    for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                        // Example with ranks 9, 3, 14, 2 and a start of 9: 3 replaces 9, 14
                        // replaces 3, and once the maximum is 14 or more only ranks of 14 or more
                        // replace it, so 2 is ignored and 14 wins. Among several cards ranked 14
                        // or above, the last one in trick order wins.
                        if (maxCardIndex < 14 ? parseIndexSuffix(cardsOfSameSuit.get(i)) <= maxCardIndex || parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14 : parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14) {
                            maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));
                            maxCardStr = cardsOfSameSuit.get(i);
                        }
                    }

                    int count = 0;
                    for (int i = 0; i < gameState.trickCards.size(); i++) {

                        if (gameState.trickCards.get(i).contains("J")) {
                            count = count + 1;
                        }
                    }

                    // When both jokers are in the trick, J-16 overrides whatever the scan above
                    // picked.
                    if (count == 2) {
                        for (int i = 0; i < gameState.trickCards.size(); i++) {

                            if (gameState.trickCards.get(i).contains("J-16")) {
                                maxCardStr = gameState.trickCards.get(i);
                            }
                        }
                    }

                }

            } else if (gameState.bidOrder.equals("order_no_trump")) {
                android.support.a.a_2.a("11502 >>>>>>> sosyo.ORDER_NO_TRUMP >>>>> ");
                new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(cardsOfSameSuit).append(" .. ").append(gameState.trickCards);


                if (GameState.containsCard(gameState.trickCards, "J")) {

                    android.support.a.a_2.a("11506 >>>>>>> Contain joker in Utter acrds >>>>> ");

                    // Jokers have no suit here, so the first non-joker card sets the suit
                    for (int i = 0; i < gameState.trickCards.size(); i++) {

                        if (!gameState.trickCards.get(i).contains("J")) {

                            android.support.a.a_2.a("11512 >>>>>>> No Contain joker >>>>> ");
                            // This overwrites the caller's winningSuit, so the suit passed in is
                            // ignored whenever a joker is in the trick.
                            winningSuit = GameState.getSuit(gameState.trickCards.get(i));
                            break;
                        } else {
                            android.support.a.a_2.a("11509 >>>>>>> Contain joker >>>>> ");

                        }
                    }

                    // The list is rebuilt from non-joker cards only, so a joker never wins a
                    // no-trump trick once one is present.
                    cardsOfSameSuit.clear();

                    for (int i = 0; i < gameState.trickCards.size(); i++) {


                        if (!gameState.trickCards.get(i).contains("J") && gameState.trickCards.get(i).contains(winningSuit)) {

                            cardsOfSameSuit.add(gameState.trickCards.get(i));
                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  1 ").append(cardsOfSameSuit);
                        }
                    }
                }


                if (gameState.noTrumpOrder.equals("order_up")) {

                    new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(cardsOfSameSuit).append(" .. ").append(gameState.trickCards);


                    // The maximum is reset to the first remaining suit card only when a joker led.
                    // Otherwise it keeps the value set before the bid-order branch.
                    if (gameState.trickCards.get(0).contains("J")) {


                        maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));
                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editingER_UP  ").append(maxCardIndex).append(" / / / ").append(cardsOfSameSuit.size());
                        for (int i = 0; i < cardsOfSameSuit.size(); i++) {


                            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(cardsOfSameSuit.get(i));
                            if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                                maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                                maxCardStr = cardsOfSameSuit.get(i);
                            }
                        }
                    }

                    for (int i = 0; i < cardsOfSameSuit.size(); i++) {


                        new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..=  ORDER_UP  ").append(cardsOfSameSuit.get(i));
                        if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                            maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                            maxCardStr = cardsOfSameSuit.get(i);
                        }
                    }

                } else if (gameState.noTrumpOrder.equals("order_down")) {


                    // The same reset-on-joker-lead rule applies here, using the low-wins
                    // comparison explained above.
                    if (gameState.trickCards.get(0).contains("J")) {

                        maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));

                        for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                            if (maxCardIndex < 14 ? parseIndexSuffix(cardsOfSameSuit.get(i)) <= maxCardIndex || parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14 : parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14) {
                                maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                                maxCardStr = cardsOfSameSuit.get(i);
                            }
                        }


                    }

                    for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                        if (maxCardIndex < 14 ? parseIndexSuffix(cardsOfSameSuit.get(i)) <= maxCardIndex || parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14 : parseIndexSuffix(cardsOfSameSuit.get(i)) >= 14) {
                            maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));

                            maxCardStr = cardsOfSameSuit.get(i);
                        }
                    }


                }


            }


        } else {

            for (int i = 0; i < gameState.trickCards.size(); i++) {

                if (gameState.trickCards.get(i).contains(winningSuit)) {

                    cardsOfSameSuit.add(gameState.trickCards.get(i));
                }
            }
            // Outside bid whist mode, the highest rank of winningSuit wins, with ties going to the
            // later card. At least one card must contain the suit, or get(0) throws.
            int maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(0));
            maxCardStr = "N";

            for (int i = 0; i < cardsOfSameSuit.size(); i++) {

                if (parseIndexSuffix(cardsOfSameSuit.get(i)) >= maxCardIndex) {

                    maxCardIndex = parseIndexSuffix(cardsOfSameSuit.get(i));
                    maxCardStr = cardsOfSameSuit.get(i);
                }
            }

        }


        new StringBuilder(" +LOGGERERER  JOKER   ").append(maxCardStr);


        // utterCards is seeded from the trick only while it is empty. After that its slots are
        // overwritten in place.
        if (gameState.utterCards.size() == 0) {
            for (int h = 0; h < gameState.trickCards.size(); h++) {
                gameState.utterCards.add(gameState.trickCards.get(h));
            }
        }
        for (int i = 0; i < gameState.trickCards.size(); i++) {

            // When exactly three entries exist, one is appended so that set(i) has a slot at index
            // 3.
            if (gameState.utterCards.size() == 3) {

                gameState.utterCards.add(gameState.trickCards.get(i));
            }
            gameState.utterCards.set(i, gameState.trickCards.get(i));
        }

        new StringBuilder(">>>>>>>  getHighCardIndex.....before remoiving....uttarcards.size =").append(gameState.utterCards.size()).append(" and that array = ").append(gameState.utterCards);

        // remove(Object) drops only the first equal entry. If maxCardStr is still "N", nothing is
        // removed.
        gameState.utterCards.remove(maxCardStr);

        new StringBuilder(">>>>>>>  getHighCardIndex.....after remoiving....uttarcards.size =").append(gameState.utterCards.size()).append(" and that array = ").append(gameState.utterCards);


        // Map the winning card's position in the trick to a seat, relative to the leading player
        int winnerScore = 1;
        new StringBuilder("...WW WINNING CARD>>>>>>.::winning card is .... ").append(maxCardStr);
        if (gameState.leadPlayer == 1) {
            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 4;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 3;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 2;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 1;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 1111   ").append(winnerScore);

        } else if (gameState.leadPlayer == 4) {
            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 3;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 2;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 1;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 4;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 22   ").append(winnerScore);

        } else if (gameState.leadPlayer == 3) {
            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 2;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 1;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 4;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 3;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 333   ").append(winnerScore);
        } else if (gameState.leadPlayer == 2) {

            if (gameState.trickCards.get(1).equals(maxCardStr)) {
                winnerScore = 1;
            } else if (gameState.trickCards.get(2).equals(maxCardStr)) {
                winnerScore = 4;
            } else if (gameState.trickCards.get(3).equals(maxCardStr)) {
                winnerScore = 3;
            } else if (gameState.trickCards.get(0).equals(maxCardStr)) {
                winnerScore = 2;
            }

            new StringBuilder(">>>>>>>  getHighCardIndex..WINNINGNGNGNGNNNN...before ,,,,editing uttrcard 2..= 4444   ").append(winnerScore);
        }
        return winnerScore;
    }

    /**
     * A trumpSuit matching none of the four letters leaves bidLevel and bidWinner holding their
     * previous drawables.
     */
    final void showTrumpAnimation() {
        if (gameState.trumpSuit.equalsIgnoreCase("K")) {
            bidLevel = R.drawable.trump_spade;
            bidWinner = R.drawable.trump_s;
        } else if (gameState.trumpSuit.equalsIgnoreCase("L")) {
            bidLevel = R.drawable.trump_heart;
            bidWinner = R.drawable.trump_h;
        } else if (gameState.trumpSuit.equalsIgnoreCase("S")) {
            bidLevel = R.drawable.trump_diamond;
            bidWinner = R.drawable.trump_d;
        } else if (gameState.trumpSuit.equalsIgnoreCase("F")) {
            bidLevel = R.drawable.trump_club;
            bidWinner = R.drawable.trump_c;
        }

        // This scales from 60% to full size around the view's centre.
        Animation trumpShowAnim = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        trumpShowAnim.setDuration(1000);
        trumpShowAnim.setFillAfter(false);

        // Six repeats in REVERSE mode give seven one-second passes, about 7 s. An odd pass count
        // ends on the grow direction, and since fillAfter is false the view returns to its normal
        // state afterwards.
        trumpShowAnim.setRepeatCount(6);
        trumpShowAnim.setRepeatMode(Animation.REVERSE);

        trumpIcon.setVisibility(View.VISIBLE);
        trumpIcon.startAnimation(trumpShowAnim);
        cardBack1.setVisibility(View.GONE);

        animating = true;
        trumpIcon.setBackgroundResource(bidLevel);

        trumpShowAnim.setAnimationListener(new TrumpBlinkListener(this));
    }

    private void startCardDealAnimation(final int index) {
        new StringBuilder("<<<<<<<<<index cardDealAnimation").append(index);
        ImageView[] cards = cardViews;
        for (ImageView view : cards) {
            view.setVisibility(View.INVISIBLE);
        }


        // The deal index maps to showBidLevel as 1 to 2, 2 to 3, 3 to 4 and 4 to 1. Any other
        // index plays no sound and shows nothing.
        if (index == 1) {
            soundPlayer.playCardSound();
            showBidLevel(2);
        } else if (index == 4) {
            soundPlayer.playCardSound();
            showBidLevel(1);
        } else if (index == 3) {
            soundPlayer.playCardSound();
            showBidLevel(4);
        } else if (index == 2) {
            soundPlayer.playCardSound();
            showBidLevel(3);
        }


        // leftAnimCards, menuIcons2 and menuIcons4 must each be at least as long as
        // bottomAnimCards. Any running animation is cleared first so that a restarted deal does
        // not begin from a half-finished transform.
        for (int i = 0; i < bottomAnimCards.length; i++) {
            if (bottomAnimCards[i].getAnimation() != null) {
                bottomAnimCards[i].clearAnimation();
            }
            if (leftAnimCards[i].getAnimation() != null) {
                leftAnimCards[i].clearAnimation();
            }
            if (menuIcons2[i].getAnimation() != null) {
                menuIcons2[i].clearAnimation();
            }
            if (menuIcons4[i].getAnimation() != null) {
                menuIcons4[i].clearAnimation();
            }

            bottomAnimCards[i].setAnimation(null);
            bottomAnimCards[i].setVisibility(View.VISIBLE);

            leftAnimCards[i].setAnimation(null);
            leftAnimCards[i].setVisibility(View.VISIBLE);

            menuIcons2[i].setAnimation(null);
            menuIcons2[i].setVisibility(View.VISIBLE);

            menuIcons4[i].setAnimation(null);
            menuIcons4[i].setVisibility(View.VISIBLE);
        }
        cardsReceived = false;
        // Each card is dealt to all four players, staggered by 100 ms per card
        for (int i = 0; i < bottomAnimCards.length; i++) {
            if (uiHandler != null) {

                uiHandler.postDelayed(new DealFirstCardTask(this, i), i * 100);
                uiHandler.postDelayed(new DealSecondCardTask(this, i), i * 100);
                uiHandler.postDelayed(new DealThirdCardTask(this, i), i * 100);
                uiHandler.postDelayed(new DealFourthCardTask(this, i), i * 100);
            }
        }
    }

    /**
     * Forces an order-up bid of 3 for the given seat and makes that seat lead. adMap must hold an
     * entry for the seat, or the first lookup throws NullPointerException.
     */
    static void forceOrderUpBid(Playing playing, int player) {
        PrintStream out = System.out;
        new StringBuilder("_SET FORCE FULLY BID.....ORDER.......").append(playing.adMap.get(Integer.valueOf(player)).b).append(":::::BID:::::").append(playing.getStateText());
        playing.adMap.get(player).a = 3;
        playing.currentBid = 3;
        // Both the lead seat and trumpSuit are taken from the forced bidder, so later trick
        // scoring starts from this seat.
        playing.gameState.leadPlayer = player;
        playing.adMap.get(player).d = false;
        playing.gameState.bidOrder = "order_up";
        android.support.a.a_2.a_3 bidInfo = playing.adMap.get(player);
        bidInfo.b = "order_up";
        playing.adMap.get(player).e = false;
        playing.adMap.get(player).f = true;
        // The trump suit comes from the player's c value, so c must already hold one of the suit
        // letters that showTrumpAnimation recognises.
        playing.gameState.trumpSuit = playing.adMap.get(player).c;
        if (playing.adMap.get(player).e) {
            playing.gameState.blindBid = false;
            playing.adMap.get(player).e = false;
        }
    }
}
