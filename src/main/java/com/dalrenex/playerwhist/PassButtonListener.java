/*
 * On click, the bottom player's bid UI is closed and their info label set to "Pass". A passed Bid
 * is then stored for seat 1 in the shared seatBids map, and its amount is adjusted from Playing's
 * isBidding, isBidding2 and bidBeforeRaise flags. Finally the screen moves on, either to the
 * highest bidder's result or to seat 4's bid selection.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.Bid;

// Records a pass for the bottom player and hands the bid on.
final class PassButtonListener implements View.OnClickListener {
    private Playing playing;

    PassButtonListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onClick(View view) {
        playing.messageText.setVisibility(View.GONE);
        playing.messageText.setText("");
        Playing.hideBidLayout(playing);
        playing.bottomLayout.setVisibility(View.VISIBLE);
        playing.bottomLayout.bringToFront();
        playing.soundPlayer.playClick();
        playing.bottomUserInfoText.setText(String.valueOf("Pass"));
        playing.bottomUserInfoImage.setVisibility(View.GONE);
        Bid entry = new Bid();
        // This is only the starting amount; the isBidding2 and bidBeforeRaise blocks below may
        // overwrite it.
        entry.amount = playing.getEnabledButtonIndex();
        entry.passed = true;
        // put replaces any earlier entry for seat 1, so the later get(1) calls always see this new
        // Bid.
        playing.seatBids.put(1, entry);
        // The chained assignment also writes bidText into gameState.currentOrder, not only into
        // the entry's b.
        playing.seatBids.get(1).order = playing.gameState.currentOrder = playing.bidText;
        // Clearing isBidding here means a second pass will not reset noTrump again.
        if (playing.isBidding) {
            playing.seatBids.get(1).noTrump = false;
            playing.isBidding = false;
        }
        // Example: isBidding2 true and bidBeforeRaise 7 gives amount 7 with passed still true, and
        // isBidding2 becomes false.
        if (playing.isBidding2) {
            playing.isBidding2 = false;
            playing.seatBids.get(1).amount = playing.bidBeforeRaise;
            playing.seatBids.get(1).passed = true;
        }
        // A nonzero bidBeforeRaise sets a again, whether or not isBidding2 was true.
        if (playing.bidBeforeRaise != 0) {
            playing.isBidding2 = false;
            playing.seatBids.get(1).amount = playing.bidBeforeRaise;
        }
        playing.bottomUserInfoImage.setImageResource(0);
        playing.bottomUserInfoImage.setVisibility(View.GONE);
        // Both checks are needed, because a key mapped to null counts as absent here and leads to
        // seat 4's turn indicator and bid selection.
        if (playing.seatBids.containsKey(4) && playing.seatBids.get(4) != null) {
            Playing.showBid(playing, playing.gameState.highestBidderSeat);
        } else {
            playing.showTurnIndicator(4);
            Playing.showBidSelection(playing, 4);
        }
        // This runs after either branch, so these two views end hidden whatever was shown for the
        // next seat.
        playing.bidSelectionLayout.setVisibility(View.GONE);
        playing.overlayFrame.setVisibility(View.GONE);
    }
}
