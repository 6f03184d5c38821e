/*
 * Checks the table's rules by setting fields of a real Playing screen and calling its static rule
 * methods, rather than playing hands out. Each test builds a Table, which starts the app and opens
 * Playing with the given table points. The tests then overwrite the game state, bids and book
 * counts, so values from the deal are replaced before a rule runs. Some of these fields, such as
 * bidWinnerSeat, are static on Playing and keep their value between calls.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrenex.model.Bid;
import com.dalrenex.model.ScoreRow;
import com.dalrenex.model.UserDatabase;
import com.utils.GameSettings;
import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The Bid Whist rules the table applies: trick winner, following suit, hand score. */
@RunWith(RobolectricTestRunner.class)
public class TableRulesTest {

    /**
     * Loads one trick and asks Playing which seat won it. The led suit is the letter before the
     * first dash of the first card.
     */
    private static int winner(Playing playing, String order, int leader, String... trick) {
        playing.gameState.currentOrder = order;
        playing.gameState.leadPlayer = leader;
        playing.gameState.currentColor = trick[0].split("-")[0];
        playing.gameState.trickCards.clear();
        playing.gameState.trickCards.addAll(Arrays.asList(trick));
        return Playing.findTrickWinner(playing);
    }

    /** Cards are in play order (1, 4, 3, 2) from the leader. */
    @Test
    public void theTrickGoesToTheBestCardCountedFromItsLeader() {
        Playing playing = new Table(R.id.play_now_Btn, 7).playing;
        playing.gameState.trumpSuit = "K";
        // With leader 1, the seats play 1, 4, 3, 2, so the S-11 in the second slot wins for seat
        // 4. With leader 3, the order is 3, 2, 1, 4, so the second-slot S-13 wins for seat 2.
        assertEquals(4, winner(playing, "order_up", 1, "S-9-0", "S-11-0", "S-5-0", "S-3-0"));
        assertEquals(2, winner(playing, "order_up", 3, "S-9-0", "S-13-0", "S-3-0", "S-5-0"));
        // With K as trump, seat 3's K-2 beats the led S-14. In order_down the lowest led card
        // wins: seat 4's S-3.
        assertEquals(3, winner(playing, "order_up", 1, "S-9-0", "S-14-0", "K-2-0", "S-3-0"));
        assertEquals(4, winner(playing, "order_down", 1, "S-9-0", "S-3-0", "S-5-0", "S-13-0"));
        // In no trump a joker takes nothing: the best card of the first suit played wins.
        playing.gameState.trumpSuit = "N";
        playing.gameState.noTrumpOrder = "order_up";
        // A joker leads, but the highest L card wins: the 12 in the fourth slot, seat 2.
        assertEquals(2, winner(playing, "order_no_trump", 1, "J-15-0", "L-2-0", "L-8-0", "L-12-0"));
    }

    @Test
    public void aPlayerWhoOpensTheBiddingWithThreeOrFourHandsTheBidOn() {
        Playing playing = new Table(R.id.play_now_Btn, 7).playing;
        // Advances one second at a time until the bid panel shows.
        while (!Table.shown(playing, R.id.bidSelectionLinear)) {
            Table.idle(1000);
        }
        int dealer = playing.dealerSeat;
        // The opening bid is 3 when seat 4 deals and 4 otherwise.
        playing.findViewById(dealer == 4 ? R.id.btnBid3 : R.id.btnBid4).performClick();
        playing.findViewById(R.id.btnUptown).performClick();
        playing.findViewById(R.id.btnBid).performClick();
        // The opening bid must not cause a redeal: the dealer seat stays, and ten seconds later
        // all four seats have a bid.
        assertEquals(dealer, playing.dealerSeat);
        Table.idle(10000);
        assertEquals(4, playing.seatBids.size());
    }

    @Test
    public void aSweepOfThirteenBooksIsCountedForThePlayerAndThePartner() {
        Playing playing = new Table(R.id.play_now_Btn, 7).playing;
        UserDatabase users = new UserDatabase(playing);
        // The partner's sweep count is read before the hand, so the check is relative. The
        // partner's count must grow by exactly one, while the player's own count becomes 1.
        String partner = playing.opponents.get(1).get(playing.gameSettings.idColumn);
        long partnerSweeps = Long.parseLong(users.getUser(partner).get(GameSettings.bigWonBidwhistKey));
        // Seat 1 holds a bid of 4 and takes all 13 books, with none for the opponents.
        Playing.bidWinnerSeat = 1;
        playing.baseTricks = 4;
        playing.myTricks = 13;
        playing.oppTricks = 0;
        Playing.showGameResult(playing);
        assertEquals("1", users.getUser(PreferenceManager.getStoredUserId()).get(GameSettings.bigWonBidwhistKey));
        assertEquals(String.valueOf(partnerSweeps + 1), users.getUser(partner).get(GameSettings.bigWonBidwhistKey));
    }

    @Test
    public void aCardOffTheLedSuitIsRefusedWhileTheHandCanFollow() {
        Table table = new Table(R.id.play_now_Btn, 7);
        Playing playing = table.playing;
        // The hand holds an S card, so while S is led, the K card must be refused and the turn
        // stays with the player. The S card must be accepted. Each card is tapped twice, as Table
        // does to play one.
        playing.gameState.myCards.addAll(Arrays.asList("S-5-0", "K-9-0", "L-2-0"));
        playing.gameState.trumpSuit = "F";
        playing.gameState.currentColor = "S";
        playing.gameState.trickCards.add("S-10-0");
        playing.humanTurn = true;
        playing.bidPhase = true;
        table.view("my_card_2").performClick();
        table.view("my_card_2").performClick();
        assertFalse(playing.gameState.trickCards.contains("K-9-0"));
        assertTrue(playing.humanTurn);
        table.view("my_card_1").performClick();
        table.view("my_card_1").performClick();
        assertTrue(playing.gameState.trickCards.contains("S-5-0"));
    }

    @Test
    public void whenEverySeatPassesTheDealerIsHeldToThree() {
        Playing playing = new Table(R.id.play_now_Btn, 7).playing;
        for (int seat = 1; seat <= 3; seat++) {
            Bid pass = new Bid();
            pass.passed = true;
            pass.order = "";
            playing.seatBids.put(seat, pass);
        }
        // Seats 1 to 3 have passed and seat 4 deals. The left-card list gets twelve cards, values
        // 5 to 7 of each suit letter.
        playing.dealerSeat = 4;
        for (String suit : new String[]{"S", "F", "K", "L"}) {
            for (int value = 5; value <= 7; value++) {
                playing.gameState.leftCards.add(suit + "-" + value + "-0");
            }
        }
        new BidSelectRunnable(playing, 4).run();
        // The dealer must end as the highest bidder, held to the minimum of 3, in order_up.
        assertEquals(4, playing.gameState.highestBidderSeat);
        assertEquals(3, playing.baseTricks);
        assertEquals("order_up", playing.gameState.currentOrder);
    }

    /**
     * Sets up one finished hand: the bidder seat, the bid in books over six, our side's books, and
     * the rest of the 13 for the opponents. Then it adds a fresh score row and scores it.
     */
    private static void score(Playing playing, int bidder, int bid, int ourBooks) {
        Playing.bidWinnerSeat = bidder;
        playing.baseTricks = bid;
        playing.myTricks = ourBooks;
        playing.oppTricks = 13 - ourBooks;
        playing.bidRows.add(new ScoreRow());
        Playing.finishRound(playing);
    }

    /** The bidding side scores its books over six when it makes the bid, and loses the bid when set. */
    @Test
    public void aBidWhistHandScoresBooksOverSixOrLosesTheBid() {
        Playing playing = new Table(R.id.play_now_Btn, 20).playing;
        Table.idle(3000);
        // Seat 1 bids 4 and our side takes 11 books, 5 over six, so myScore becomes 5. Then seat 3
        // bids 4 for our side, but we take only 9, 3 over, so the bid is lost: 5 - 4 = 1.
        score(playing, 1, 4, 11);
        assertEquals(5, playing.myScore);
        score(playing, 3, 4, 9);
        assertEquals(1, playing.myScore);
        // Seat 2 bids 3 and the opponents take 9, 3 over, so oppScore becomes 3. Seat 4 then bids
        // 5, but they take 10, only 4 over, so 3 - 5 = -2.
        score(playing, 2, 3, 4);
        assertEquals(3, playing.oppScore);
        score(playing, 4, 5, 3);
        assertEquals(-2, playing.oppScore);
    }
}
