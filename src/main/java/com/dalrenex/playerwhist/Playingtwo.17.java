package com.dalrenex.playerwhist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.dalrenex.model.GameState;
import com.dalrenex.model.UserDatabase;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// ===========================================================================
// CLASS: Playingtwo
// Main game activity for a 4-player Whist / Bid-Whist game.
// ===========================================================================

public class Playingtwo extends BaseActivity implements View.OnClickListener {

    /**
     * These static fields are shared by every instance of this activity and outlive a single
     * instance within the process.
     */
    public static boolean paused;
    public static Handler handler;
    public static int counter;
    public static boolean active;
    /**
     * The default value is 100 milliseconds.
     */
    public static long delayMillis2 = 100L;

    ImageView topCardView;
    String[] cardStrings;
    UserDatabase statsStore;
    FrameLayout tableFrame;
    int tempCount;
    ImageView leftCardView;
    ImageView rightCardView;
    GameSettings gameConfig;
    private String currentPlayerName;
    GameState gameState;
    private String[] cardNamesWithSuffix;
    private String[] extraCards;

    /**
     * Deals a fresh hand to all four seats and then loads the player's own hand through
     * loadCardsFromJson. Whist mode shuffles, deals 13 cards per seat and then moves high cards
     * into the player's hand. Any other mode adds the two extraCards, deals 12 cards per seat and
     * keeps the 6 left over in cardStrings. Every exception is caught and printed, so a failure
     * part-way leaves the hands as far as they got.
     */
    private void dealCards() {
        try {
            // Card for all players
            ArrayList<String> deck = new ArrayList<String>();
            for (int i = 0; i < cardNamesWithSuffix.length; i++) {
                deck.add(cardNamesWithSuffix[i]);
            }

            // The hands are cleared first so that a redeal replaces the previous hands instead of
            // appending to them.
            gameState.myCards.clear();
            gameState.rightCards.clear();
            gameState.topCards.clear();
            gameState.leftCards.clear();

            new StringBuilder(">>>>>>>>>..  gettotalcount  = ").append(PreferenceManager.getTotalLaunchCount())
                    .append(";;easy claunch count = ").append(5);
            if (gameConfig.message.equals("whist_mode")) {
                // Shuffle cards
                Collections.shuffle(deck);
                // Once the app has been launched 5 or more times, the shuffled deck is dealt in
                // blocks. Before that, the deck goes to distributeCards instead.
                if (PreferenceManager.getTotalLaunchCount() >= 5) {

                    // Straight deal by offset: deck[0..12] to me, [13..25] right, [26..38] top,
                    // [39..51] left. This needs at least 52 entries in cardNamesWithSuffix. With
                    // fewer, get() throws and the outer catch leaves the hands partly filled.
                    for (int i = 0; i < 13; i++) {
                        gameState.myCards.add(deck.get(i));
                        gameState.rightCards.add(deck.get(i + 13));
                        gameState.topCards.add(deck.get(i + 26));
                        gameState.leftCards.add(deck.get(i + 39));
                    }
                } else {
                    distributeCards(deck);
                }

                HashMap<String, String> uData = statsStore.getUser(PreferenceManager.getStoredUserId());
                new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedWhistColumn)))
                        .append("   BID WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn)));
                // Counts as a beginner while the played whist and bid whist totals add up to less
                // than 5. parseInt throws if either column is missing or not a number. The outer
                // catch then skips everything after this point, including loading the hand.
                if ((Integer.parseInt(uData.get(gameConfig.playedWhistColumn)) + Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn))) < 5) {
                    // The lowest card is looked up again before every swap, so two swaps hand over
                    // the two lowest cards. The first argument matches the list the second card
                    // came from: 1 with rightCards, 2 with leftCards.
                    swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                    swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                    swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                    swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                }

                int count = 0;
                for (int j = 0; j < gameState.myCards.size(); j++) {
                    // This is a substring match on the card string, not a rank comparison. Any
                    // card whose name contains "14" or "13" anywhere counts toward the total.
                    if (gameState.myCards.get(j).contains("14") || gameState.myCards.get(j).contains("13")) {
                        count++;
                    }
                }
                new StringBuilder("value of K AND A : ").append(count);
                // The fewer aces and kings the hand holds, the more are pulled in. With 0 the loop
                // pulls up to four (two from right, two from left), 1 pulls three, 2 pulls two and
                // 3 pulls one. With 4 or more nothing moves. Each pull prefers an ace ("14") over
                // a king ("13"). If the seat has neither, no swap happens for that step.
                if (count == 0) {
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }

                } else if (count == 1) {
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }
                } else if (count == 2) {
                    new StringBuilder("value of K AND A : 1  ").append(count);
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                    beeshka = pickLowestCard(gameState.myCards);
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                        swapCardInLists(2, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                        swapCardInLists(2, beeshka, kingAce);
                    }
                } else if (count == 3) {
                    String beeshka = pickLowestCard(gameState.myCards);
                    String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                        swapCardInLists(1, beeshka, kingAce);
                    } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                        kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                        swapCardInLists(1, beeshka, kingAce);
                    }
                }
            } else {
                // Both extra cards go in before the shuffle, so they can land in any hand or in
                // the kitty. A 52-card base gives 54 cards.
                deck.add(0, extraCards[0]);
                deck.add(0, extraCards[1]);
                Collections.shuffle(deck);
                // Deal offsets are 0, 12, 24 and 36, which covers deck[0..47] with 12 cards per
                // seat.
                for (int i = 0; i < 12; i++) {
                    gameState.myCards.add(deck.get(i));
                    gameState.rightCards.add(deck.get(i + 12));
                    gameState.topCards.add(deck.get(i + 24));
                    gameState.leftCards.add(deck.get(i + 36));
                }
                // Remaining cards form the kitty
                cardStrings = new String[6];
                for (int i = 48; i < deck.size(); i++) {
                    new StringBuilder("IIIIIII REMAINING KITTY CARDS......").append(deck.get(i));
                    cardStrings[i - 48] = deck.get(i);
                }
            }
            new StringBuilder("IIIIIII >>>>>>>> sosyo.my tempcard = ").append(gameState.myCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Right card array= ").append(gameState.rightCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo.Top card array= ").append(gameState.topCards);
            new StringBuilder("IIIIIII >>>>>>>> sosyo. Left Card Array= ").append(gameState.leftCards);

            // This block runs after either branch. In whist mode the hand therefore goes through
            // the beginner swaps and the king/ace top-up a second time, on top of the same steps
            // done inside the whist branch.
            HashMap<String, String> uData = statsStore.getUser(PreferenceManager.getStoredUserId());
            new StringBuilder("_TOTAL PLAYED GAMES WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedWhistColumn)))
                    .append("   BID WHIST ").append(Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn)));
            if ((Integer.parseInt(uData.get(gameConfig.playedWhistColumn)) + Integer.parseInt(uData.get(gameConfig.playedBidwhistColumn))) < 5) {
                swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                swapCardInLists(1, pickLowestCard(gameState.myCards), pickHighestCard(gameState.rightCards));
                swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
                swapCardInLists(2, pickLowestCard(gameState.myCards), pickHighestCard(gameState.leftCards));
            }

            int count = 0;
            for (int j = 0; j < gameState.myCards.size(); j++) {
                if (gameState.myCards.get(j).contains("14") || gameState.myCards.get(j).contains("13")) {
                    count++;
                }
            }
            new StringBuilder("value of K AND A : ").append(count);
            // This uses the same top-up table as in the whist branch: 0 gives up to four pulls, 1
            // gives three, 2 gives two, 3 gives one, and 4 or more gives none. The count is taken
            // after the beginner swaps above.
            if (count == 0) {
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }

            } else if (count == 1) {
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }
            } else if (count == 2) {
                new StringBuilder("value of K AND A : 1  ").append(count);
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }
                beeshka = pickLowestCard(gameState.myCards);
                kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                if (GameState.hasCardOfRank(gameState.leftCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "14");
                    swapCardInLists(2, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.leftCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.leftCards, "13");
                    swapCardInLists(2, beeshka, kingAce);
                }
            } else if (count == 3) {
                String beeshka = pickLowestCard(gameState.myCards);
                String kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                if (GameState.hasCardOfRank(gameState.rightCards, "14")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "14");
                    swapCardInLists(1, beeshka, kingAce);
                } else if (GameState.hasCardOfRank(gameState.rightCards, "13")) {
                    kingAce = GameState.getCardOfRank(gameState.rightCards, "13");
                    swapCardInLists(1, beeshka, kingAce);
                }

            }
            // Every slot gets a new object before the hand flags are recomputed, so no state from
            // the previous deal carries over.
            for (int i = 0; i < gameState.slotObjects.length; i++) {
                gameState.slotObjects[i] = new android.support.a.a_2();
            }
            refreshHandFlags();

            // The hand is wrapped as {"en":"PC","data":{"card":[...]}} and handed to
            // loadCardsFromJson. Card order follows myCards after all swaps. This has its own
            // catch, so a failure here does not undo the deal.
            try {
                JSONObject playCard = new JSONObject();
                JSONArray Card = new JSONArray();
                for (int i = 0; i < gameState.myCards.size(); i++) {
                    Card.put(gameState.myCards.get(i));
                }
                playCard.put("card", Card);

                JSONObject fromBot = new JSONObject();
                fromBot.put("data", playCard);
                fromBot.put("en", "PC");
                new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND PLAYING CARD::: ").append(fromBot.toString())
                        .append(",,,, hideCardString:: ").append(currentPlayerName);
                loadCardsFromJson(fromBot.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts message code 2012 to the scoreboard screen. If Scoreboard.uiHandler is null, the
     * notice is dropped and nothing is queued for later.
     */
    static void notifyScoreboard() {
        // A new Message is built on every call, because a Message cannot be sent twice while it is
        // still queued.
        Message msg = new Message();
        msg.what = 2012;

        if (Scoreboard.uiHandler != null) {
            Scoreboard.uiHandler.sendMessage(msg);
        }
    }

}
