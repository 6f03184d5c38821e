/*
 * Unit tests for GameState's robot play, trick winner and bidding. In the card codes the test
 * builds, the first field is the suit and the second is the rank from 2 to 14. The two jokers are
 * J-15 and J-16. The first test plays thirty full deals with four seats and checks the
 * suit-following rule itself. The others check winningCard and createBid against fixed cards.
 */
package com.dalrenex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class GameStateTest {

    private static ArrayList<String> cards(String... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }

    private static ArrayList<String> handOf(GameState state, int seat) {
        // Seats 1 to 4 map to myCards, rightCards, topCards and leftCards; any other number falls
        // through to leftCards.
        return seat == 1 ? state.myCards : seat == 2 ? state.rightCards : seat == 3 ? state.topCards : state.leftCards;
    }

    /**
     * Robot 0 plays through orderUpPlayer.getCardForSeat and robot 1 through orderDownPlayer.
     * Robot 2 plays through trickPlayer, and only trickPlayer is passed true.
     */
    private static String play(GameState state, int robot, int seat) {
        if (robot == 0) {
            return state.orderUpPlayer.getCardForSeat(seat, false);
        }
        return robot == 1 ? state.orderDownPlayer.getCard(seat, false) : state.trickPlayer.getCard(seat, true);
    }

    private static boolean isTrump(GameState state, String card) {
        // A joker counts as trump whatever suit trumpSuit holds.
        return GameState.getColor(card).equals("J") || GameState.getColor(card).equals(state.trumpSuit);
    }

    /** Every robot plays whole deals at every seat: each card from its own hand, following suit. */
    @Test
    public void robotsPlayTheirOwnCardsAndFollowSuit() {
        for (int deal = 0; deal < 30; deal++) {
            // deal % 3 cycles through the three robots, so each one plays ten of the thirty deals.
            int robot = deal % 3;
            GameState state = new GameState(null);
            // Whist (trickPlayer) is dealt without the jokers.
            ArrayList<String> deck = robot == 2 ? cards() : cards("J-15-0", "J-16-0");
            for (String suit : new String[]{"S", "F", "K", "L"}) {
                for (int value = 2; value <= 14; value++) {
                    deck.add(suit + "-" + value + "-0");
                }
            }
            // Seeding the shuffle with the deal number makes each deal repeatable.
            Collections.shuffle(deck, new Random(deal));
            for (int seat = 1; seat <= 4; seat++) {
                // Seat s takes deck cards 13(s-1) up to but not including 13s, so seat 2 gets
                // cards 13 to 25. With the jokers the deck has 54 cards, and its last two are
                // never dealt.
                handOf(state, seat).addAll(deck.subList(13 * (seat - 1), 13 * seat));
            }
            state.trumpSuit = new String[]{"S", "F", "K", "L"}[deal % 4];
            // Example: deal 5 uses trump F and seat 2 leads.
            int lead = deal % 4 + 1;
            for (int trick = 0; trick < 13; trick++) {
                state.trickCards.clear();
                state.currentColor = "N";
                state.leadPlayer = lead;
                int seat = lead;
                for (int turn = 0; turn < 4; turn++) {
                    ArrayList<String> hand = handOf(state, seat);
                    String card = play(state, robot, seat);
                    assertTrue("robot " + robot + " seat " + seat + " played " + card + " from " + hand, hand.contains(card));
                    if (turn == 0) {
                        state.currentColor = GameState.getColor(card);
                    } else {
                        String led = state.trickCards.get(0);
                        // If a trump or a joker was led, following means playing any trump or
                        // joker; otherwise it means playing the led suit.
                        boolean trumpLed = isTrump(state, led);
                        boolean canFollow = false;
                        for (String held : hand) {
                            canFollow |= trumpLed ? isTrump(state, held) : GameState.getColor(held).equals(state.currentColor);
                        }
                        boolean follows = trumpLed ? isTrump(state, card) : GameState.getColor(card).equals(state.currentColor);
                        // The rule only binds when the hand still held a card that could follow.
                        assertTrue("robot " + robot + " seat " + seat + " played " + card + " on " + state.trickCards
                                + " holding " + hand, !canFollow || follows);
                    }
                    hand.remove(card);
                    state.trickCards.add(card);
                    // Play passes to the next lower seat, and seat 1 wraps to 4.
                    seat = seat == 1 ? 4 : seat - 1;
                }
                // The winner sits as many seats below the lead as its index in the trick. Example:
                // lead 1 and index 2 give -1, which wraps to seat 3.
                lead = lead - state.trickCards.indexOf(state.winningCard(state.trickCards));
                lead = lead < 1 ? lead + 4 : lead;
                state.goneCards.addAll(state.trickCards);
            }
        }
    }

    @Test
    public void theTrickGoesToJokersThenTrumpThenTheHighestOfTheLedSuit() {
        GameState state = new GameState(null);
        state.trumpSuit = "S";
        state.currentColor = "K";
        assertEquals("K-14-0", state.winningCard(cards("K-10-0", "K-14-0", "F-14-0", "K-12-0")));
        assertEquals("S-2-0", state.winningCard(cards("K-10-0", "K-14-0", "S-2-0", "L-3-0")));
        assertEquals("S-9-0", state.winningCard(cards("K-10-0", "S-2-0", "S-9-0", "K-14-0")));
        assertEquals("J-15-0", state.winningCard(cards("K-10-0", "S-14-0", "J-15-0", "K-14-0")));
        // With both jokers in one trick, J-16 beats J-15.
        assertEquals("J-16-0", state.winningCard(cards("J-16-0", "S-14-0", "J-15-0", "K-14-0")));
        // With isHukamOpen set and trump N, a led J-16 loses to K-14, the top card of currentColor
        // K.
        state.isHukamOpen = true;
        state.trumpSuit = "N";
        assertEquals("K-14-0", state.winningCard(cards("J-16-0", "K-10-0", "K-14-0", "S-14-0")));
    }

    @Test
    public void aRobotBidsOnAStrongHandAndPassesOnAWeakOne() {
        GameState state = new GameState(null);
        // The strong hand holds both jokers and six spades. It must bid above 3 and at most 7,
        // with spades as trump and order_up.
        Bid strong = state.createBid(cards("J-15-0", "J-16-0", "S-14-0", "S-13-0", "S-12-0", "S-9-0", "S-7-0",
                "S-4-0", "F-14-0", "K-14-0", "K-3-0", "L-13-0", "L-5-0"), 3);
        assertFalse(strong.passed);
        assertTrue(strong.amount > 3 && strong.amount <= 7);
        assertEquals("S", strong.trumpSuit);
        assertEquals("order_up", strong.order);
        // The weak hand has no joker and no card above 11. With 0 as the second argument it must
        // pass with amount 0.
        Bid weak = state.createBid(cards("S-5-0", "S-8-0", "S-11-0", "F-6-0", "F-7-0", "F-9-0", "K-5-0",
                "K-8-0", "K-10-0", "L-6-0", "L-7-0", "L-9-0", "L-11-0"), 0);
        assertTrue(weak.passed);
        assertEquals(0, weak.amount);
    }
}
