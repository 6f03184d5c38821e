/*
 * Confirms the bid that seat 1 has prepared in seatBids and then moves bidding to the next step.
 * It rejects a tap when seat 1 has no bid, or when the bid reaches baseTricks without a chosen
 * order. A bid that reaches the level, or any no-trump bid, becomes the current contract:
 * baseTricks, gameState.currentOrder and highestBidderSeat are set from it. A lower bid takes back
 * the current order instead. Control then passes to seat 4's bid selection, or to showing the
 * highest bid, and the selection and overlay views are hidden.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class BidConfirmListener implements android.view.View.OnClickListener
{
    private Playing playing;
    
    BidConfirmListener(Playing activity)
    {
        playing = activity;
    }
    
    public final void onClick(View view)
    {
        // This call comes before the checks, so the buttons are re-enabled even when the tap is
        // rejected below.
        playing.setButtonsEnabled2(true);
        // With no bid object for seat 1 there is nothing to confirm, and no other state changes.
        if (!playing.seatBids.containsKey(1)
                || playing.seatBids.get(1) == null)
        {
            return;
        }
        // A bid that reaches the level needs an order. A bid below the level with an empty order
        // passes this check and picks up currentOrder further down.
        if (playing.seatBids.get(1).order.equals("")
                && playing.seatBids.get(1).amount >= playing.baseTricks)
        {
            return;
        }
        playing.soundPlayer.playClickSound();
        if (playing.seatBids.get(1).amount >= playing.baseTricks)
        {
            playing.gameState.highestBidderSeat = 1;
        }
        playing.messageText.setVisibility(RelativeLayout.GONE);
        playing.messageText.setText(String.valueOf(""));
        // disableExtraBids gets the confirmed amount.
        playing.disableExtraBids(playing.seatBids.get(1).amount);
        playing.bidPanel.setVisibility(LinearLayout.VISIBLE);
        playing.bidPanel.bringToFront();
        playing.bottomBidLabel.setText(String.valueOf("Bid "
                + playing.seatBids.get(1).amount + " : "));
        playing.bottomUserInfoText.setText(String.valueOf("Bid "
                + playing.seatBids.get(1).amount + " : "));
        // The arrow set here follows the bid's own order, even for a bid below the level. For a
        // bid that reaches the level, the block further down sets it again from currentOrder.
        if (playing.seatBids.get(1).order.equals("order_up"))
        {
            playing.bottomUserInfoImage.setImageResource(R.drawable.uparrow);
            playing.bottomUserInfoImage.setVisibility(RelativeLayout.VISIBLE);
        }
        else if (playing.seatBids.get(1).order.equals("order_down"))
        {
            playing.bottomUserInfoImage.setImageResource(R.drawable.downarrow);
            playing.bottomUserInfoImage.setVisibility(RelativeLayout.VISIBLE);
        }
        else if (playing.seatBids.get(1).order
                .equals("order_no_trump"))
        {
            // No-trump takes the contract even below the level. With baseTricks 5, a 4 no-trump
            // bid sets baseTricks to 4, currentOrder to "order_no_trump" and the highest bidder to
            // seat 1.
            playing.baseTricks = playing.seatBids.get(1).amount;
            playing.gameState.currentOrder = playing.seatBids.get(1).order;
            playing.gameState.highestBidderSeat = 1;
            playing.bottomUserInfoImage.setImageResource(0);
            playing.bottomUserInfoText.setText(String.valueOf("Bid "
                    + playing.seatBids.get(1).amount + ": (NT)"));
            playing.bottomUserInfoImage.setVisibility(RelativeLayout.GONE);
        }
        // A bid that does not reach the current level keeps the previous order
        if (playing.seatBids.get(1).amount >= playing.baseTricks
                || playing.seatBids.get(1).order
                .equals("order_no_trump"))
        {
            playing.baseTricks = playing.seatBids.get(1).amount;
            playing.gameState.currentOrder = playing.seatBids.get(1).order;
            playing.gameState.highestBidderSeat = 1;
            if (playing.gameState.currentOrder.equals("order_up"))
            {
                playing.bottomUserInfoImage.setImageResource(R.drawable.uparrow);
                playing.bottomUserInfoImage.setVisibility(RelativeLayout.VISIBLE);
            }
            else if (playing.gameState.currentOrder.equals("order_down"))
            {
                playing.bottomUserInfoImage.setImageResource(R.drawable.downarrow);
                playing.bottomUserInfoImage.setVisibility(RelativeLayout.VISIBLE);
            }
            else if (playing.gameState.currentOrder.equals("order_no_trump"))
            {
                playing.bottomUserInfoImage.setImageResource(0);
                playing.bottomUserInfoText.setText(String.valueOf("Bid "
                        + playing.seatBids.get(1).amount + ": (NT)"));
                playing.bottomUserInfoImage.setVisibility(RelativeLayout.GONE);
            }
        }
        else
        {
            // With baseTricks 5, a bid of 4 keeps baseTricks 5 and takes back currentOrder.
            playing.seatBids.get(1).order = playing.gameState.currentOrder;
        }
        // currentOrder must be non-null here. A 7 no-trump bid skips the key 4 check.
        if (playing.baseTricks == 7
                && playing.gameState.currentOrder.equals("order_no_trump"))
        {
            // At 7 no-trump bidding stops here, and seat 4 is not offered a bid. showBid is called
            // for the highest bidder.
            playing.showTurnIndicator(-1);
            Playing.showBid(playing, playing.gameState.highestBidderSeat);
        }
        else if (!playing.seatBids.containsKey(4)
                || playing.seatBids.get(4) == null)
        {
            // Seat 4 has not bid yet, so it gets the turn indicator and the bid selection.
            playing.showTurnIndicator(4);
            Playing.showBidSelection(playing, 4);
        }
        else
        {
            // Seat 4 has already bid, so the highest bidder's bid is shown.
            Playing.showBid(playing, playing.gameState.highestBidderSeat);
        }
        // These views are hidden after whichever of the three branches ran.
        playing.bidSelectionLayout.setVisibility(LinearLayout.GONE);
        playing.overlayFrame.setVisibility(RelativeLayout.GONE);
        // leadingBidderSeat is static, so this reset applies across all Playing instances.
        Playing.leadingBidderSeat = 1;
    }
}
