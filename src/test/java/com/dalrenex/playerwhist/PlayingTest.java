/*
 * Robolectric tests of the card table that drive the game as a player would. Each test builds a
 * Table from a Dashboard button id and a points target, lets time pass with Table.idle, and reads
 * the Playing activity's fields and its gameState. playHand with a bid button returns the Intent
 * that ends the hand. Its DATA extra holds JSON: an object for a Winner or a bid result, or an
 * array with one row per round for the scoreboard. Later steps feed that intent into Scoreboard or
 * Winner and check that the same Playing instance deals again, along with the chips, notifications
 * and the stored wins.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dalrenex.model.UserDatabase;
import com.utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;

/** The game table's jobs, driven from Dashboard as a player drives them. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    @Test
    public void quickPlayBidWhistTakesTheBetBidsSwapsNamesTrumpAndScoresTheHand() throws Exception {
        long chips = PreferenceManager.getChips();
        Table table = new Table(R.id.play_now_Btn, 7);
        Table.idle(3000);
        // After the table has settled, the bet has been taken from the balance exactly once.
        assertEquals(chips - Playing.tableBet, PreferenceManager.getChips());
        Playing playing = table.playing;
        // In bid whist each of the four seats holds 12 cards.
        assertEquals(12, playing.gameState.myCards.size());
        assertEquals(12, playing.gameState.leftCards.size());
        assertEquals(12, playing.gameState.topCards.size());
        assertEquals(12, playing.gameState.rightCards.size());
        assertEquals(6, playing.handCardNames.length);
        // The six hand card names must all be filled in.
        assertFalse(Arrays.asList(playing.handCardNames).contains(null));

        Intent end = table.playHand(R.id.btnUptown, 200);
        assertNotNull(end);
        assertEquals(4, playing.seatBids.size());
        // Seat 1 won the bid, and the trump is recorded as "K".
        assertEquals(1, playing.gameState.highestBidderSeat);
        assertEquals("K", playing.gameState.trumpSuit);
        // Six cards were played to the pile.
        assertEquals(6, playing.playedCards.size());
        // Bid 7 needs all 13 books: the hand is set for -7 as soon as the opponents take one.
        JSONObject result = new JSONObject(end.getStringExtra("DATA"));
        assertEquals(playing.oppTricks == 0 ? 7 : -7, result.getInt("SCORE_my"));
    }

    @Test
    public void aNoTrumpBidIsPlayedUptownOnceThePlayerChoosesIt() throws Exception {
        Table table = new Table(R.id.play_now_Btn, 7);
        Intent end = table.playHand(R.id.btnNoTrump, 200);
        assertNotNull(end);
        assertEquals(1, table.playing.gameState.highestBidderSeat);
        assertEquals("N", table.playing.gameState.trumpSuit);
        // A no-trump bid records both the order in use and the uptown direction chosen, and the
        // bottom label shows "UPTOWN : ".
        assertEquals("order_no_trump", table.playing.gameState.currentOrder);
        assertEquals("order_up", table.playing.gameState.noTrumpOrder);
        assertEquals("UPTOWN : ", table.playing.bottomUserInfoText.getText().toString());
        assertEquals(6, table.playing.playedCards.size());
    }

    @Test
    public void aDiscardTurnsFromItsFaceToItsBackOnTheWayToThePile() {
        Table table = new Table(R.id.play_now_Btn, 7);
        for (int second = 0; second < 200 && table.playing.playedCards.size() < 6; second++) {
            // The hand is advanced one step at a time until the six cards are on the pile, or
            // until 200 tries have passed.
            table.playHand(R.id.btnUptown, 1);
        }
        // Done was just tapped: the first discard starts its 400 ms flip now, drawn frame by frame.
        ShadowChoreographer.setPaused(true);
        Table.idle(100);
        assertNotEquals(R.drawable.back_card, shadowOf(table.playing.handCards[0].getDrawable()).getCreatedFromResId());
        Table.idle(200);
        // 100 ms into the 400 ms flip the face still shows; by 300 ms the back does.
        assertEquals(R.drawable.back_card, shadowOf(table.playing.handCards[0].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void quickPlayWhistDealsThirteenAndScoresBooksOverSix() throws Exception {
        Table table = new Table(R.id.play_whist_Btn, 7);
        Table.idle(3000);
        // In whist each seat holds 13 cards.
        assertEquals(13, table.playing.gameState.myCards.size());
        assertEquals(13, table.playing.gameState.rightCards.size());

        Intent end = table.playHand(R.id.btnUptown, 200);
        if (end.getComponent().getClassName().equals(Winner.class.getName())) {
            // Only a sweep (7 over six) ends a whist game in one hand; the player's is sent as 7.
            JSONObject result = new JSONObject(end.getStringExtra("DATA"));
            assertTrue(result.getInt("myTricks") == 7 || result.getInt("opponentTricks") == 13);
            return;
        }
        // Otherwise the game goes on, and DATA is an array of rounds whose first row is this hand.
        JSONObject round = new JSONArray(end.getStringExtra("DATA")).getJSONObject(0);
        // Bottom and top are partners, so their books are added together.
        int ours = round.getInt("bottomTricks") + round.getInt("topTricks");
        assertEquals(13, ours + round.getInt("leftTricks") + round.getInt("rightTricks"));
        // Points are books over six: for example, 8 books give myPoints 2 and opponentPoints 0,
        // and 5 books give 0 and 2.
        assertEquals(Math.max(0, ours - 6), round.getInt("myPoints"));
        assertEquals(Math.max(0, 7 - ours), round.getInt("opponentPoints"));
    }

    @Test
    public void scoreboardContinueDealsTheNextHand() throws Exception {
        // Bid 7 scores 7 or -7: two hands stay short of 20 points, and the game goes on.
        Table table = new Table(R.id.play_now_Btn, 20);
        // Tapping the detail button brings mainLayout into view.
        table.playing.findViewById(R.id.btnTapForDetail).performClick();
        assertTrue(Table.shown(table.playing, R.id.mainLayout));
        Intent end = table.playHand(R.id.btnUptown, 200);

        Scoreboard scoreboard = Robolectric.buildActivity(Scoreboard.class, end).setup().get();
        scoreboard.findViewById(R.id.continue_btn).performClick();
        assertTrue(scoreboard.isFinishing());
        // Continue on the scoreboard closes it, and the same table deals round 2 after the idle
        // time.
        Table.idle(8000);
        assertEquals(12, table.playing.gameState.myCards.size());
        assertEquals("Round-2", table.playing.roundLabel.getText().toString());

        // The new hand starts with no books; its row scores it alone, for the side that took the bid.
        assertEquals(0, table.playing.myTricks + table.playing.oppTricks);
        JSONObject second = new JSONArray(table.playHand(R.id.btnUptown, 200).getStringExtra("DATA")).getJSONObject(1);
        // The bidding side is team 1 when the seat that won the bid is odd, and team 2 otherwise.
        assertEquals(Playing.bidWinnerSeat % 2 == 1 ? 1 : 2, second.getInt("bidTeam"));
        int books = second.getInt("bidTeam") == 1 ? table.playing.myTricks : table.playing.oppTricks;
        int bid = table.playing.baseTricks;
        // A bid of 7 needs 13 books: 13 books score 7 and 12 books score -7.
        assertEquals(books >= bid + 6 ? books - 6 : -bid, second.getInt("roundScore"));
    }

    @Test
    public void winnerBoardPaysOutStoresTheWinAndContinuesOrLeaves() throws Exception {
        // With a target of 1 point, a single hand ends the game on the Winner board.
        Table table = new Table(R.id.play_now_Btn, 1);
        Table.idle(3000);
        long chips = PreferenceManager.getChips();
        Intent end = table.playHand(R.id.btnUptown, 200);
        assertEquals(Winner.class.getName(), end.getComponent().getClassName());
        boolean won = new JSONObject(end.getStringExtra("DATA")).getString("winnerGroup").equals("mine");
        // A win pays the table's maximum chips; a loss leaves the balance as it is, since the bet
        // was already taken.
        long after = won ? chips + table.playing.selectedTable.getMaxChips() : chips;
        assertEquals(after, PreferenceManager.getChips());
        HashMap<String, String> self = new UserDatabase(table.playing).getUser(PreferenceManager.getStoredUserId());
        // The user's row stores "1" or "0" in the column named for bid-whist wins.
        assertEquals(won ? "1" : "0", self.get(table.playing.gameSettings.winBidwhistColumn));

        Winner winner = Robolectric.buildActivity(Winner.class, end).setup().get();
        Table.idle(2000);
        winner.findViewById(R.id.btnCountinue).performClick();
        Table.idle(3000);
        // Continue takes the bet again and deals a new hand of 12 to the same table.
        assertEquals(after - Playing.tableBet, PreferenceManager.getChips());
        assertEquals(12, table.playing.gameState.myCards.size());

        // A second Winner board is built from the same intent to try Leave, which opens Dashboard.
        Winner again = Robolectric.buildActivity(Winner.class, end).setup().get();
        Table.idle(2000);
        again.findViewById(R.id.btnLeave).performClick();
        assertNotNull(ScreensTestSupport.next(again, Dashboard.class));
    }

    @Test
    public void quittingThroughTheExitDialogReturnsToDashboardWithTheBetLost() {
        long chips = PreferenceManager.getChips();
        Table table = new Table(R.id.play_now_Btn, 7);
        Table.idle(3000);
        table.playing.findViewById(R.id.back_btn).performClick();
        // button1 confirms leaving the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertNotNull(ScreensTestSupport.next(table.playing, Dashboard.class));
        assertTrue(table.playing.isFinishing());
        // The bet taken at the start is not returned.
        assertEquals(chips - Playing.tableBet, PreferenceManager.getChips());
    }

    @Test
    public void theTurnIsNotifiedWhileTheAppIsInTheBackground() {
        Table table = new Table(R.id.play_whist_Btn, 7);
        // Putting the launcher in front leaves the app in the background.
        ScreensTestSupport.foreground("com.android.launcher");
        NotificationManager notifications = (NotificationManager) table.playing.getSystemService(Context.NOTIFICATION_SERVICE);
        // The bots are given up to 30 s to reach the player's turn.
        for (int second = 0; second < 30 && !table.playing.humanTurn; second++) {
            Table.idle(1000);
        }
        assertTrue(table.playing.humanTurn);
        assertEquals("Take your turn...", shadowOf(shadowOf(notifications).getNotification(0)).getContentText());

        // the notification opens a copy of the table that closes and leaves the running game alone
        Handler running = Playing.uiHandler;
        Intent reopen = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertTrue(Robolectric.buildActivity(Playing.class, reopen).setup().get().isFinishing());
        assertSame(running, Playing.uiHandler);

        // from Android 5 the app's own task stays listed in the background, its process no longer in front
        notifications.cancelAll();
        ScreensTestSupport.background();
        // Each card is tapped twice, in turn, until one play ends the player's turn.
        for (int i = 1; i <= table.playing.gameState.myCards.size() && table.playing.humanTurn; i++) {
            table.view("my_card_" + i).performClick();
            table.view("my_card_" + i).performClick();
        }
        for (int second = 0; second < 30 && !table.playing.humanTurn; second++) {
            Table.idle(1000);
        }
        assertTrue(table.playing.humanTurn);
        // Exactly one notification is posted for the next turn.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
