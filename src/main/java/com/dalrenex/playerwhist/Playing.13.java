package com.dalrenex.playerwhist;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Table activity for the card game
 */
public class Playing extends BaseActivity implements View.OnClickListener {
    public static long animationDelay = 100L;
    public static boolean isGameOver;
    public static int bidCount;
    public static int bidCount5;
    public static Handler uiHandler;
    public static int activeSeat;
    public static boolean dealtFlag;
    public static boolean pausedFlag;

    ImageView ivTop;
    String[] handCardNames;
    ConstraintLayout bidLayout;
    ImageView avatarTop;
    ImageView avatarExtraTwo;
    int bidNs;
    int bidEw;
    int endX;
    int cardOffsetY;
    long animationDuration;
    ConstraintLayout tableLayout;
    SoundPlayer soundPlayer;
    UserDatabase deck;
    GameSettings gameSettings;
    GameState gameState;
    private boolean animationEnabled;
    boolean isBidding4;
    ImageView[] backCards;
    String[] cardCodes;
    private String[] cardCodesSuffixed;
    private String[] jokerCards;
    int[] cardFaceIds;
    int[] altResIds;
    int dealerIndex;
    int bidWinner;

    /**
     * Animates the top card flying to the table, then removes it from leftCards. The face is
     * chosen by substring match, so if several entries of cardCodes occur in cardUsed, the last
     * match in array order sets the image.
     */
    private void animateCardPlay(String cardUsed) {
        // Clear any running animation first so a leftover animation cannot reset or move the view
        // after it is hidden.
        if (avatarTop.getAnimation() != null) {
            avatarTop.clearAnimation();
        }
        avatarTop.setVisibility(View.INVISIBLE);
        int cardIndex;
        // Both views start as a card back; this stays if no code in cardCodes matches cardUsed.
        avatarExtraTwo.setBackgroundResource(R.drawable.back_card);
        avatarTop.setBackgroundResource(R.drawable.back_card);
        for (cardIndex = 0; cardIndex < cardCodes.length; cardIndex++)
            if (cardUsed.contains(cardCodes[cardIndex])) {
                // Trump cards use altResIds instead of cardFaceIds, at the same index, so both
                // arrays must stay parallel to cardCodes.
                if (cardUsed.contains(gameState.trumpSuit)) {
                    avatarExtraTwo.setBackgroundResource(altResIds[cardIndex]);
                    avatarTop.setBackgroundResource(altResIds[cardIndex]);
                } else {
                    avatarExtraTwo.setBackgroundResource(cardFaceIds[cardIndex]);
                    avatarTop.setBackgroundResource(cardFaceIds[cardIndex]);
                }
            }

        AnimationSet animSet = new AnimationSet(true);
        // Rotates about the card's own centre, so the card spins in place while it moves.
        RotateAnimation cardRotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation starts 50 ms late and runs animationDuration - 50 ms, so it ends together
        // with the move. With a duration of 400 ms it spins from 50 to 400 ms.
        cardRotate.setStartOffset(50);
        cardRotate.setDuration(animationDuration - 50);
        // The offsets are relative to the view's own position. With endX 400 and bidNs 100, the
        // card moves 300 px right.
        float bidd = endX - bidNs;
        float bidddd = cardOffsetY - bidEw;
        TranslateAnimation cardMove = new TranslateAnimation(0, bidd, 0, bidddd);
        animSet.addAnimation(cardRotate);
        animSet.addAnimation(cardMove);
        // Without fill-after, the view snaps back to its layout position when the animation ends,
        // so the end listener must hide or replace it.
        animSet.setFillAfter(false);
        cardMove.setDuration(animationDuration);
        tableLayout.invalidate();

        avatarExtraTwo.bringToFront();
        avatarExtraTwo.setVisibility(View.VISIBLE);

        // With animation off, the moving copy is hidden at once and the static card is shown at
        // the table slot.
        if (animationEnabled)
            avatarExtraTwo.startAnimation(animSet);
        else {
            avatarExtraTwo.setVisibility(View.INVISIBLE);
            avatarTop.setVisibility(View.VISIBLE);
            avatarTop.bringToFront();
            bringTurnCardsToFront();
        }
        // The card leaves leftCards and the board refreshes right away. This does not wait for the
        // animation, so game state is ahead of what is on screen.
        removeCard(cardUsed, gameState.leftCards);
        refreshBoard();
        animSet.setAnimationListener(new AnimationEndListener(this));
    }

    /**
     * Builds a "PT" (playing turn) message and hands it straight to onTurnReceived, as if it had
     * come in from outside. Shape:
     * {"en":"PT","data":{"seat":n,"cs":currentSuit,"time":12000,"hs":0}}.
     */
    final void sendPlayingTurn(int nextPlayer) {
        try {
            JSONObject myObject = new JSONObject();
            myObject.put("seat", nextPlayer);
            myObject.put("cs", gameState.currentSuit);
            myObject.put("time", 12000);
            myObject.put("hs", 0);

            JSONObject userData = new JSONObject();
            userData.put("data", myObject);
            userData.put("en", "PT");
            new StringBuilder(">>>>>>...>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>. SEND PLAYING TURN::: ")
                    .append(userData.toString());
            onTurnReceived(userData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the layout only if it is visible; a layout that is already GONE or INVISIBLE is left
     * as it is.
     */
    static void hideBidLayout(Playing playing) {
        if (playing.bidLayout.getVisibility() == View.VISIBLE) {
            playing.bidLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The views update and the round finishes at once; RoundEndRunnable runs 2.5 s later. This
     * Handler is bound to the calling thread's Looper, so this must be called from a thread that
     * has one.
     */
    static void endRoundDelayed(Playing playing, int seat) {
        playing.updateViews(true, false);
        playing.finishRound();
        new Handler().postDelayed(new RoundEndRunnable(playing), 2500L);
    }

    private boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Returns false when the keyguard service is unavailable.
        return keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode();
    }

    static String getFirstSeatLabel(Playing playing, int seat) {
        // Always returns the label for seat 1, whatever seat is passed.
        return playing.getSeatLabel(1);
    }

    /**
     * Deals all four hands, adjusts the player's hand, then sends it through parseDealtCards as a
     * "PC" message. Any exception is printed and ends the deal partway through, with hands
     * possibly filled but not sent.
     */
    private void dealCards() {
        try {
            // The list is a copy, so shuffling does not reorder cardCodesSuffixed.
            ArrayList<String> arrayList = new ArrayList<>();
            for (String thisCard : cardCodesSuffixed) {
                arrayList.add(thisCard);
            }
            // Hands are cleared first, so a redeal never adds cards to the old hands.
            gameState.myCards.clear();
            gameState.rightCards.clear();
            gameState.topCards.clear();
            gameState.leftCards.clear();

            new StringBuilder(">>>>>>>>>..  gettotalcount  = ").append(PreferenceManager.getTotalLaunchCount())
                    .append(";;easy claunch count = ").append(5);
            if (gameSettings.message.equals("whist_mode")) {
                Collections.shuffle(arrayList);
                // A fixed split of 13 cards each needs at least 52 codes. Player gets 0-12, right
                // 13-25, top 26-38, left 39-51. Before 5 total launches, distributeCards deals
                // instead.
                if (PreferenceManager.getTotalLaunchCount() >= 5) {
                    for (int thiscard = 0; thiscard < 13; thiscard++) {
                        gameState.myCards.add(arrayList.get(thiscard));
                        gameState.rightCards.add(arrayList.get(thiscard + 13));
                        gameState.topCards.add(arrayList.get(thiscard + 26));
                        gameState.leftCards.add(arrayList.get(thiscard + 39));
                    }
                } else {
                    distributeCards(arrayList);
                }
                // A missing or non-numeric played-count column makes parseInt throw, which aborts
                // the rest of the deal.
                HashMap<String, String> statsMap = deck.getUser(PreferenceManager.getStoredUserId());
                new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(statsMap.get(gameSettings.playedWhistColumn)))
                        .append("   BID WHIST ").append(Integer.parseInt(statsMap.get(gameSettings.playedBidwhistColumn)));
                // Fewer than 5 games played in total: the player's two lowest cards go to the
                // right hand in exchange for its highest, then two more go to the left hand the
                // same way. The first argument of replaceCard is 1 in every call with rightCards
                // and 2 in every call with leftCards.
                if (Integer.parseInt(statsMap.get(gameSettings.playedWhistColumn)) + Integer.parseInt(statsMap.get(gameSettings.playedBidwhistColumn)) < 5) {
                    replaceCard(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                    replaceCard(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                    replaceCard(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                    replaceCard(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                }
                // Count aces (14) and kings (13) in the player's hand
                int NOACEKCARDFIRST = 0;
                for (int IINDEX = 0; IINDEX < gameState.myCards.size(); IINDEX++) {
                    if (gameState.myCards.get(IINDEX).contains("14") || gameState.myCards.get(IINDEX).contains("13")) {
                        NOACEKCARDFIRST++;
                    }
                }
                new StringBuilder("value of K AND A : ").append(NOACEKCARDFIRST);
                String myCard;
                String leftCard;
                // The fewer aces and kings the player holds, the more swaps are made. 0 gives up
                // to 4 (two right, two left), 1 gives 3, 2 gives 2 and 3 gives 1. With 4 or more,
                // none are made. Each swap takes an ace if that hand has one, otherwise a king. If
                // the hand has neither, it skips and the player's card stays.
                if (NOACEKCARDFIRST == 0) {
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                    String myCard2 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard2;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard2, rightCard2);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard2, rightCard2);
                    }
                    String myCard3 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    String leftCard3;
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard3 = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard3, leftCard3);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard3 = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard3, leftCard3);
                    }
                    myCard = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard, leftCard);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard, leftCard);
                    }
                } else if (NOACEKCARDFIRST == 1) {
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                    String myCard2 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard2;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard2, rightCard2);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard2, rightCard2);
                    }
                    myCard = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard, leftCard);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard, leftCard);
                    }
                } else if (NOACEKCARDFIRST != 2) {
                    if (NOACEKCARDFIRST == 3) {
                        String myCard1 = pickLowestCard(gameState.myCards);
                        GameState.findCardOfRank(gameState.rightCards, "14");
                        String rightCard1;
                        if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                            rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                            replaceCard(1, myCard1, rightCard1);
                        } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                            rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                            replaceCard(1, myCard1, rightCard1);
                        }
                    }
                } else {
                    new StringBuilder("value of K AND A : 1  ").append(NOACEKCARDFIRST);
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                    myCard = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                        replaceCard(2, myCard, leftCard);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                        replaceCard(2, myCard, leftCard);
                    }
                }
            } else {
                // Other modes add two jokers before shuffling and deal 12 cards each, so 48 are
                // dealt.
                arrayList.add(0, jokerCards[0]);
                arrayList.add(0, jokerCards[1]);
                Collections.shuffle(arrayList);
                for (int r = 0; r < 12; r++) {
                    gameState.myCards.add(arrayList.get(r));
                    gameState.rightCards.add(arrayList.get(r + 12));
                    gameState.topCards.add(arrayList.get(r + 24));
                    gameState.leftCards.add(arrayList.get(r + 36));
                }

                // The cards left after dealing form the kitty
                handCardNames = new String[6];
                for (int numberTwoIdx = 48; numberTwoIdx < arrayList.size(); numberTwoIdx++) {
                    new StringBuilder("IIIIIII REMAINING KITTY CARDS......").append(arrayList.get(numberTwoIdx));
                    handCardNames[numberTwoIdx - 48] = arrayList.get(numberTwoIdx);
                }
            }

            new StringBuilder("IIIIIII >>>>>>>> sosyo.my tempcard = ").append(gameState.myCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Right card array= ").append(gameState.rightCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Top card array= ").append(gameState.topCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo. Left Card Array= ").append(gameState.leftCards);
            // This block runs for every mode. In whist mode the hand was already adjusted above,
            // so the low-game swaps and the ace/king swaps apply a second time.
            HashMap<String, String> statsMap2 = deck.getUser(PreferenceManager.getStoredUserId());
            new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(statsMap2.get(gameSettings.playedWhistColumn)))
                    .append("   BID WHIST ").append(Integer.parseInt(statsMap2.get(gameSettings.playedBidwhistColumn)));
            if (Integer.parseInt(statsMap2.get(gameSettings.playedWhistColumn)) + Integer.parseInt(statsMap2.get(gameSettings.playedBidwhistColumn)) < 5) {
                replaceCard(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                replaceCard(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                replaceCard(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                replaceCard(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
            }
            // Count aces (14) and kings (13) in the player's hand
            int K_A = 0;
            for (int j = 0; j < gameState.myCards.size(); j++) {
                if (gameState.myCards.get(j).contains("14") || gameState.myCards.get(j).contains("13")) {
                    K_A++;
                }
            }
            new StringBuilder("value of K AND A : ").append(K_A);
            String myCard;
            String leftCard;
            if (K_A == 0) {
                String myCard1 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard1;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard1, rightCard1);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard1, rightCard1);
                }
                String myCard2 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard2;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard2, rightCard2);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard2, rightCard2);
                }
                String myCard3 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                String leftCard3;
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard3 = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard3, leftCard3);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard3 = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard3, leftCard3);
                }
                myCard = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard, leftCard);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard, leftCard);
                }
            } else if (K_A == 1) {
                String myCard1 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard1;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard1, rightCard1);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard1, rightCard1);
                }
                String myCard2 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard2;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard2, rightCard2);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard2 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard2, rightCard2);
                }
                myCard = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard, leftCard);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard, leftCard);
                }
            } else if (K_A != 2) {
                if (K_A == 3) {
                    String myCard1 = pickLowestCard(gameState.myCards);
                    GameState.findCardOfRank(gameState.rightCards, "14");
                    String rightCard1;
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                        replaceCard(1, myCard1, rightCard1);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                        replaceCard(1, myCard1, rightCard1);
                    }
                }
            } else {
                new StringBuilder("value of K AND A : 1  ").append(K_A);
                String myCard1 = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.rightCards, "14");
                String rightCard1;
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "14");
                    replaceCard(1, myCard1, rightCard1);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    rightCard1 = GameState.findCardOfRank(gameState.rightCards, "13");
                    replaceCard(1, myCard1, rightCard1);
                }
                myCard = pickLowestCard(gameState.myCards);
                GameState.findCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "14");
                    replaceCard(2, myCard, leftCard);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    leftCard = GameState.findCardOfRank(gameState.leftCards, "13");
                    replaceCard(2, myCard, leftCard);
                }
            }

            // Every card state gets a fresh object, so no flag from the last hand carries over.
            for (int stateIndex = 0; stateIndex < gameState.cardStates.length; stateIndex++) {
                gameState.cardStates[stateIndex] = new android.support.a.a_2();
            }
            resetCardFlags();
            try {
                // The player's hand goes through the same path as a dealt-cards message:
                // {"en":"PC","data":{"card":[...]}}.
                JSONObject myObject = new JSONObject();
                JSONArray jCardArr = new JSONArray();
                for (int iCard = 0; iCard < gameState.myCards.size(); iCard++) {
                    jCardArr.put(gameState.myCards.get(iCard));
                }
                myObject.put("card", jCardArr);

                JSONObject userData2 = new JSONObject();
                userData2.put("data", myObject);
                userData2.put("en", "PC");

                parseDealtCards(userData2.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
