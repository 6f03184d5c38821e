package com.dalrenex.model;

import android.content.Context;

import com.utils.DebugLog;
import java.util.ArrayList;
import java.util.Random;

/**
 * The rules state of one game screen: hands, trick, trump and bidding, the card helpers the robot
 * players read, and the three robot players themselves.
 *
 * Seats are 1 (bottom, the user), 2 (right), 3 (top) and 4 (left), and play goes 1, 4, 3, 2.
 * Cards are "suit-value[-suffix]" codes: suits S, F, K, L, jokers J-15 and J-16, values 2 to 14.
 * Every suit flag array holds K, L, F, S in that order.
 */
public class GameState {
    private static final Random RANDOM = new Random();
    private static final String[] SUITS = {"K", "L", "F", "S"};

    public final String order_up = "order_up";
    public final String order_down = "order_down";

    public int firstSeat = 1;
    public int secondSeat = 2;
    public int thirdSeat = 3;
    public int fourthSeat = 4;
    /** Seat that led the current trick. */
    public int leadPlayer;
    /** Seat that won the draw for the first turn. */
    public int firstTurn;
    /** Seat that starts the round; moves on one seat each round. */
    public int roundStartSeat;
    public int turn;
    public int currentSeat;
    public int seat;
    public int currentTurn;
    public int turnSeat;

    public ArrayList<String> myCards = new ArrayList<>();
    public ArrayList<String> rightCards = new ArrayList<>();
    public ArrayList<String> topCards = new ArrayList<>();
    public ArrayList<String> leftCards = new ArrayList<>();

    public boolean[] bottomClosedSuits = new boolean[4];
    public boolean[] rightClosedSuits = new boolean[4];
    public boolean[] topClosedSuits = new boolean[4];
    public boolean[] leftClosedSuits = new boolean[4];

    /** Cards of the current trick, lead first. */
    public ArrayList<String> trickCards = new ArrayList<>();
    /** Cards of the tricks already played. */
    public ArrayList<String> goneCards = new ArrayList<>();
    /** The current trick without its winning card. */
    public ArrayList<String> otherTrickCards = new ArrayList<>();
    public ArrayList<String> firstOpponentSeat = new ArrayList<>();
    public ArrayList<String> secondOpponentSeat = new ArrayList<>();
    public ArrayList<String> thirdOpponentSeat = new ArrayList<>();
    public String seat1Card = "";
    public String seat2Card = "";
    public String seat3Card = "";
    public String seat4Card = "";
    public String leadCard = "";
    public int cardsOnTable;
    public int winner;
    public boolean winnerDeclared;
    public boolean isNewTrick;
    public boolean waitingForCard;

    /** "N" while no trump suit is set. */
    public String trumpSuit = "N";
    /** Suit led in the current trick, "N" before the first card. */
    public String currentColor = "N";
    /** No-trump round: jokers take nothing and a joker lead lets the next card set the suit. */
    public boolean isHukamOpen;
    public static boolean isOpenHukamRound;
    public boolean playJokers;
    public boolean playerTwoThirdTurn;

    public String bidOrder = "";
    public String currentOrder = "";
    public String selectedOrder = "";
    public String selectedOrderNoTrump = "";
    public String noTrumpOrder = "";
    public String trumpOrder = "";
    public String highestBidOrder = "";
    public String orderType = "";
    public String currentBid = "";
    public String bidSuit = "";
    public int highestBidderSeat;
    public int bidderSeat;
    public int bidPoints;
    public int bidValue;
    public int bidStatus;
    public int bidStep;
    public int gameMode;
    public boolean isDoubled;
    public boolean doublePoints;
    public boolean trumpDecided;

    public static boolean isDealing;
    public static boolean hintActive;
    public static boolean trickStarted;
    public static boolean trickInProgress;
    public static boolean canPlayCard;
    public static boolean transferPending;

    public Random random = new Random();
    public PlayerInfo[] players = {new PlayerInfo(), new PlayerInfo(), new PlayerInfo(), new PlayerInfo()};
    public DebugLog[] slotObjects = new DebugLog[13];

    public final CardPlayer orderUpPlayer = new CardPlayer(this);
    public final TurnCardChooser orderDownPlayer = new TurnCardChooser(this);
    public final RobotPlayer trickPlayer = new RobotPlayer(this);

    /** What one seat's hand holds, recounted by the screen after each deal. */
    public static class PlayerInfo {
        public boolean hasAceOfDiamonds;
        public boolean hasAceOfClubs;
        public boolean hasAceOfSpades;
        public boolean hasAceOfHearts;
        public boolean hasTenOfDiamonds;
        public boolean hasTenOfClubs;
        public boolean hasTenOfSpades;
        public boolean hasTenOfHearts;
        public boolean noDiamonds;
        public boolean noClubs;
        public boolean noSpades;
        public boolean noHearts;
        public boolean hasTrump;
        public int diamondCount;
        public int clubCount;
        public int spadeCount;
        public int heartCount;
    }

    public GameState(Context context) {
    }

    // ----- one card -----

    public static String getColor(String card) {
        return card.split("-")[0];
    }

    public static int getValue(String card) {
        return Integer.parseInt(card.split("-")[1]);
    }

    private static boolean isCard(String card, String suit, int value) {
        return getColor(card).equals(suit) && getValue(card) == value;
    }

    // ----- what a hand holds -----

    /** Whether a card's code contains text: a suit letter, or a code such as "J-16". */
    public static boolean containsCard(ArrayList<String> hand, String text) {
        return findCard(hand, text) != null;
    }

    /** The first card whose code contains text, or null. */
    public static String findCard(ArrayList<String> hand, String text) {
        for (String card : hand) {
            if (card.contains(text)) {
                return card;
            }
        }
        return null;
    }

    public static boolean hasValueCard(ArrayList<String> hand, String suit, String value) {
        return findCard(hand, suit, value) != null;
    }

    /** The card of that suit and value, or null. */
    public static String findCard(ArrayList<String> hand, String suit, String value) {
        for (String card : hand) {
            if (isCard(card, suit, Integer.parseInt(value))) {
                return card;
            }
        }
        return null;
    }

    /** Whether the card of that suit and value has gone in an earlier trick. */
    public boolean hasValueCard(String suit, String value) {
        return hasValueCard(goneCards, suit, value);
    }

    public static boolean hasOnlyColor(ArrayList<String> hand, String suit) {
        for (String card : hand) {
            if (!getColor(card).equals(suit)) {
                return false;
            }
        }
        return !hand.isEmpty();
    }

    public static boolean hasCardOfRank(ArrayList<String> hand, String value) {
        return findCardOfRank(hand, value) != null;
    }

    /** The first card of that value in any suit but the jokers, or null. */
    public static String findCardOfRank(ArrayList<String> hand, String value) {
        for (String card : hand) {
            if (!getColor(card).equals("J") && getValue(card) == Integer.parseInt(value)) {
                return card;
            }
        }
        return null;
    }

    public static boolean hasAce(ArrayList<String> hand) {
        return findCardOfRank(hand, "14") != null;
    }

    public static String getAce(ArrayList<String> hand) {
        return findCardOfRank(hand, "14");
    }

    public static boolean hasAce(ArrayList<String> hand, String suit) {
        return hasValueCard(hand, suit, "14");
    }

    public static String getAce(ArrayList<String> hand, String suit) {
        return findCard(hand, suit, "14");
    }

    public static boolean hasKing(ArrayList<String> hand) {
        return findCardOfRank(hand, "13") != null;
    }

    public static String getKing(ArrayList<String> hand) {
        return findCardOfRank(hand, "13");
    }

    public static boolean containsQueen(ArrayList<String> hand) {
        return findCardOfRank(hand, "12") != null;
    }

    public static String getQueen(ArrayList<String> hand) {
        return findCardOfRank(hand, "12");
    }

    public static boolean hasFourthCard(ArrayList<String> hand) {
        return findCardOfRank(hand, "11") != null;
    }

    /** The jack, the fourth card from the top of a suit. */
    public static String fourthCard(ArrayList<String> hand) {
        return findCardOfRank(hand, "11");
    }

    public static boolean containsTen(ArrayList<String> hand) {
        return findCardOfRank(hand, "10") != null;
    }

    public static String getTen(ArrayList<String> hand) {
        return findCardOfRank(hand, "10");
    }

    public static boolean hasBigJoker(ArrayList<String> hand) {
        return containsCard(hand, "J-16");
    }

    public static String getBigJoker(ArrayList<String> hand) {
        return findCard(hand, "J-16");
    }

    /** Whether the hand can put the ten on the led suit. */
    public boolean canPlayTen(ArrayList<String> hand) {
        return hasValueCard(hand, currentColor, "10");
    }

    // ----- picking from a hand -----

    private static ArrayList<String> cardsOf(ArrayList<String> hand, String suit) {
        ArrayList<String> cards = new ArrayList<>();
        for (String card : hand) {
            if (card.contains(suit)) {
                cards.add(card);
            }
        }
        cards.sort((one, two) -> getValue(one) - getValue(two));
        return cards;
    }

    /** The lowest card of the suit; without one, the hand's smallest card. */
    public String getLowCard(ArrayList<String> hand, String suit) {
        ArrayList<String> cards = cardsOf(hand, suit);
        return cards.isEmpty() ? smallestCard(hand) : cards.get(0);
    }

    /** The highest card of the suit; without one, the hand's smallest card. */
    public String topCard(ArrayList<String> hand, String suit) {
        ArrayList<String> cards = cardsOf(hand, suit);
        return cards.isEmpty() ? smallestCard(hand) : cards.get(cards.size() - 1);
    }

    public static boolean hasMiddleCard(ArrayList<String> hand, String suit) {
        return cardsOf(hand, suit).size() >= 3;
    }

    /** The middle card by value of the suit; without one, the hand's smallest card. */
    public String getMiddleCard(ArrayList<String> hand, String suit) {
        ArrayList<String> cards = cardsOf(hand, suit);
        return cards.isEmpty() ? smallestCard(hand) : cards.get((cards.size() - 1) / 2);
    }

    public static boolean hasCardAbove(ArrayList<String> hand, String suit, String value) {
        ArrayList<String> cards = cardsOf(hand, suit);
        return !cards.isEmpty() && getValue(cards.get(cards.size() - 1)) > Integer.parseInt(value);
    }

    /** The lowest card of the suit above value; without one, the lowest card of the suit. */
    public String getCardAbove(ArrayList<String> hand, String suit, String value) {
        for (String card : cardsOf(hand, suit)) {
            if (getValue(card) > Integer.parseInt(value)) {
                return card;
            }
        }
        return getLowCard(hand, suit);
    }

    /** The card of highest value, jokers included. */
    public static String highestCard(ArrayList<String> hand) {
        String highest = hand.get(0);
        for (String card : hand) {
            if (getValue(card) > getValue(highest)) {
                highest = card;
            }
        }
        return highest;
    }

    /** The card to throw away: the lowest card outside trump and jokers, else the lowest card. */
    public String smallestCard(ArrayList<String> hand) {
        String smallest = null;
        for (String card : hand) {
            boolean spare = !getColor(card).equals("J") && !getColor(card).equals(trumpSuit);
            boolean smallestSpare = smallest != null && !getColor(smallest).equals("J")
                    && !getColor(smallest).equals(trumpSuit);
            if (smallest == null || (spare && !smallestSpare)
                    || (spare == smallestSpare && getValue(card) < getValue(smallest))) {
                smallest = card;
            }
        }
        return smallest;
    }

    /** Suit to play when void in the led suit with no trump: that of the smallest card. */
    public static String chooseColor(ArrayList<String> hand) {
        String lowest = getLowLeadCard(hand);
        return getColor(lowest != null ? lowest : hand.get(0));
    }

    public static boolean hasLowLeadCard(ArrayList<String> hand) {
        return getLowLeadCard(hand) != null;
    }

    /** The lowest card outside the jokers, or null. */
    public static String getLowLeadCard(ArrayList<String> hand) {
        String lowest = null;
        for (String card : hand) {
            if (!getColor(card).equals("J") && (lowest == null || getValue(card) < getValue(lowest))) {
                lowest = card;
            }
        }
        return lowest;
    }

    public static boolean hasSpareLeadCard(ArrayList<String> hand) {
        return getSpareLeadCard(hand) != null;
    }

    /** A singleton: the only card the hand holds of its suit (jokers aside), or null. */
    public static String getSpareLeadCard(ArrayList<String> hand) {
        for (String suit : SUITS) {
            ArrayList<String> cards = cardsOf(hand, suit);
            if (cards.size() == 1) {
                return cards.get(0);
            }
        }
        return null;
    }

    /** Both flags of a suit restart alike: closed or open, at random. */
    public static boolean defaultClosedState() {
        return RANDOM.nextBoolean();
    }

    // ----- the trick -----

    /** How strongly a card stands in the current trick; 0 when it cannot win. */
    private int strength(String card) {
        String suit = getColor(card);
        if (suit.equals("J")) {
            return isHukamOpen ? 0 : 100 + getValue(card);
        }
        if (suit.equals(trumpSuit)) {
            return 50 + getValue(card);
        }
        return suit.equals(currentColor) ? getValue(card) : 0;
    }

    /** The card that takes cards as a trick so far: jokers, then trump, then the led suit. */
    public String winningCard(ArrayList<String> cards) {
        String best = null;
        for (String card : cards) {
            if (best == null || strength(card) > strength(best)) {
                best = card;
            }
        }
        return best;
    }

    /** Value of the card winning the current trick, 0 on an empty table. */
    public int highCardValue() {
        return trickCards.isEmpty() ? 0 : getValue(winningCard(trickCards));
    }

    /** Whether the card winning the trick came from the partner of the seat about to play. */
    public boolean isPartnerWinning() {
        return !trickCards.isEmpty()
                && trickCards.size() - trickCards.indexOf(winningCard(trickCards)) == 2;
    }

    public boolean isOpponentWinning() {
        return !trickCards.isEmpty()
                && (trickCards.size() - trickCards.indexOf(winningCard(trickCards))) % 2 == 1;
    }

    /** Whether a trump or joker is winning a trick led in another suit. */
    public boolean isTrumped() {
        return !trickCards.isEmpty() && !currentColor.equals(trumpSuit)
                && strength(winningCard(trickCards)) > 50;
    }

    /** Whether the ace of the led suit is on the table. */
    public boolean isContainHigh() {
        return hasValueCard(trickCards, currentColor, "14");
    }

    // ----- bidding -----

    /** How strongly a card counts uptown (high first) or downtown (ace, then 2, 3 ... up). */
    private static int rank(String card, boolean uptown) {
        int value = getValue(card);
        return uptown || value == 14 ? value : 15 - value;
    }

    /**
     * The bid of a robot seat holding hand when the highest bid so far is currentBid. It counts a
     * book for every trump, joker (unless no trump) and top-two card of the other suits, in the
     * best suit and direction, adds one for the partner, and bids the books above six when that
     * beats currentBid (3 at least, 7 at most); otherwise it passes.
     */
    public Bid createBid(ArrayList<String> hand, int currentBid) {
        Bid bid = new Bid();
        int bestBooks = 0;
        for (String trump : new String[]{"K", "L", "F", "S", "N"}) {
            for (boolean uptown : new boolean[]{true, false}) {
                int books = 1;
                for (String card : hand) {
                    String suit = getColor(card);
                    if (suit.equals(trump) || (suit.equals("J") && !trump.equals("N"))
                            || (!suit.equals("J") && rank(card, uptown) >= 13)) {
                        books++;
                    }
                }
                if (books > bestBooks) {
                    bestBooks = books;
                    bid.trumpSuit = trump;
                    bid.order = uptown ? order_up : order_down;
                }
            }
        }
        int level = Math.min(7, bestBooks - 6);
        if (level >= 3 && level > currentBid) {
            bid.amount = level;
            bid.noTrump = bid.trumpSuit.equals("N");
        } else {
            bid.passed = true;
            bid.order = "";
        }
        return bid;
    }

    /**
     * The bid winner takes the kitty into hand and lays down as many cards as it took, the
     * weakest for the winning order outside trump and jokers. Returns them as the new kitty.
     */
    public String[] chooseKittyCards(String[] kitty, ArrayList<String> hand) {
        boolean uptown = !currentOrder.equals(order_down);
        String[] discards = new String[kitty.length];
        int taken = 0;
        for (String card : kitty) {
            if (card != null) {
                hand.add(card);
                taken++;
            }
        }
        for (int i = 0; i < taken; i++) {
            String weakest = null;
            for (String card : hand) {
                boolean spare = !getColor(card).equals("J") && !getColor(card).equals(trumpSuit);
                if (spare && (weakest == null || rank(card, uptown) < rank(weakest, uptown))) {
                    weakest = card;
                }
            }
            discards[i] = weakest != null ? weakest : smallestCard(hand);
            hand.remove(discards[i]);
        }
        return discards;
    }
}
