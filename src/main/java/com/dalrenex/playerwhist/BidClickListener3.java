/*
 * Confirms seat 1's bid once an amount and order have been chosen. It checks that seat 1 holds a
 * Bid that either has an order or sits below bidLevel, then redraws the bottom info strip with the
 * amount and an arrow or "(NT)" mark. It records the bid as the game's highest when its amount
 * reaches bidLevel. It then hands the turn to seat 4 through selectBid if seat 4 has not bid yet,
 * or calls showBidResult for the highest bidder's seat. All state lives on the shared Playingtwo:
 * the bidders map keyed by seat number, bidLevel and gameState.
 */
package com.dalrenex.playerwhist;

import android.view.View;

import com.dalrenex.model.Bid;
import java.io.PrintStream;

/**
 * Keeps no state of its own; every read and write goes through the Playingtwo it was built with.
 */
final class BidClickListener3 implements View.OnClickListener {
    private Playingtwo game;

    BidClickListener3(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the guard, so the bid buttons are reset even when the click is then ignored.
        this.game.resetBidButtons(true);
        // Proceeds only when seat 1 has a non-null Bid whose order is set or whose amount is below
        // bidLevel; with bidLevel 4, amount 3 with no order passes, while amount 5 with no order
        // is ignored.
        if (this.game.bidders.containsKey(Integer.valueOf(1)) && this.game.bidders.get(Integer.valueOf(1)) != null
                && (!this.game.bidders.get(Integer.valueOf(1)).order.equals("")
                || this.game.bidders.get(Integer.valueOf(1)).amount < this.game.bidLevel)) {
            this.game.soundPlayer.playClickSound();
            PrintStream out = System.out;
            (new StringBuilder()).append("on click of no trump ....ELECTION BID CONDITION FJGFN.....ONCLICK BID....")
                    .append(this.game.bidders.get(Integer.valueOf(1)).order);
            // Marks seat 1 as highest bidder as soon as its amount reaches bidLevel; the
            // acceptance step below repeats this.
            if (this.game.bidders.get(Integer.valueOf(1)).amount >= this.game.bidLevel) {
                this.game.gameState.highestBidderSeat = 1;
            }

            this.game.bidLabel2.setVisibility(View.GONE);
            this.game.bidLabel2.setText("");
            this.game.disableLowerBids(this.game.bidders.get(Integer.valueOf(1)).amount);
            this.game.bottomUserInfoLinear.setVisibility(View.VISIBLE);
            this.game.cardFrame.bringToFront();
            this.game.bottomUserInfoLinear.bringToFront();
            // Both labels read "Bid N : ", e.g. "Bid 5 : " for amount 5; on the no-trump branches
            // bottomInfoText is rewritten as "Bid 5: (NT)".
            this.game.bottomBidText.setText(String.valueOf("Bid " + this.game.bidders.get(Integer.valueOf(1)).amount + " : "));
            this.game.bottomInfoText.setText(String.valueOf("Bid " + this.game.bidders.get(Integer.valueOf(1)).amount + " : "));
            Bid bid = this.game.bidders.get(Integer.valueOf(1));
            // Picks the strip's marker from the order: up arrow for order_up, down arrow for
            // order_down, no image and the "(NT)" text for order_no_trump; any other order leaves
            // the image as it was.
            if (bid.order.equals("order_up")) {
                this.game.bottomInfoImage.setImageResource(R.drawable.uparrow);
                this.game.bottomInfoImage.setVisibility(View.VISIBLE);
            } else {
                bid = this.game.bidders.get(Integer.valueOf(1));
                if (!bid.order.equals("order_down")) {
                    bid = this.game.bidders.get(Integer.valueOf(1));
                    if (bid.order.equals("order_no_trump")) {
                        // bidLevel takes the amount here whatever it was before, so the acceptance
                        // check below always holds for a no-trump bid.
                        this.game.bidLevel = this.game.bidders.get(Integer.valueOf(1)).amount;
                        this.game.gameState.highestBidOrder = this.game.bidders.get(Integer.valueOf(1)).order;
                        this.game.gameState.highestBidderSeat = 1;
                        this.game.bottomInfoImage.setImageResource(0);
                        this.game.bottomInfoText
                                .setText(String.valueOf("Bid " + this.game.bidders.get(Integer.valueOf(1)).amount + ": (NT)"));
                        this.game.bottomInfoImage.setVisibility(View.GONE);
                    }
                } else {
                    this.game.bottomInfoImage.setImageResource(R.drawable.downarrow);
                    this.game.bottomInfoImage.setVisibility(View.VISIBLE);
                }
            }

            // A bid at or above the current level becomes the highest bid; otherwise the previous order is restored
            if ((this.game.bidders.get(Integer.valueOf(1)).amount >= this.game.bidLevel
                    && !this.game.bidders.get(Integer.valueOf(1)).order.equals("order_no_trump"))
                    || (this.game.bidders.get(Integer.valueOf(1)).amount >= this.game.bidLevel
                    && this.game.bidders.get(Integer.valueOf(1)).order.equals("order_no_trump"))) {
                this.game.bidLevel = this.game.bidders.get(Integer.valueOf(1)).amount;
                this.game.gameState.highestBidOrder = this.game.bidders.get(Integer.valueOf(1)).order;
                this.game.gameState.highestBidderSeat = 1;
                // highestBidOrder now equals seat 1's order, so this redraws the same marker
                // chosen above.
                String order = this.game.gameState.highestBidOrder;
                if (order.equals("order_up")) {
                    this.game.bottomInfoImage.setImageResource(R.drawable.uparrow);
                    this.game.bottomInfoImage.setVisibility(View.VISIBLE);
                } else {
                    order = this.game.gameState.highestBidOrder;
                    if (!order.equals("order_down")) {
                        order = this.game.gameState.highestBidOrder;
                        if (order.equals("order_no_trump")) {
                            this.game.bottomInfoImage.setImageResource(0);
                            this.game.bottomInfoText
                                    .setText(String.valueOf("Bid " + this.game.bidders.get(Integer.valueOf(1)).amount + ": (NT)"));
                            this.game.bottomInfoImage.setVisibility(View.GONE);
                        }
                    } else {
                        this.game.bottomInfoImage.setImageResource(R.drawable.downarrow);
                        this.game.bottomInfoImage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Only the order is replaced; the amount stays, and the labels drawn above are not
                // redrawn.
                this.game.bidders.get(Integer.valueOf(1)).order = this.game.gameState.highestBidOrder;
            }

            // A seven no-trump bid cannot be topped, so bidding ends at once
            if (this.game.bidLevel == 7 && this.game.gameState.highestBidOrder.equals("order_no_trump")) {
                // Passes -1 instead of a seat number to showTurnGlow before showing the result.
                this.game.showTurnGlow(-1);
                Playingtwo.showBidResult(this.game, this.game.gameState.highestBidderSeat);
            } else if (!this.game.bidders.containsKey(Integer.valueOf(4)) || this.game.bidders.get(Integer.valueOf(4)) == null) {
                this.game.showTurnGlow(4);
                Playingtwo.selectBid(this.game, 4);
            } else {
                Playingtwo.showBidResult(this.game, this.game.gameState.highestBidderSeat);
            }

            // Reached on every accepted click, whichever of the three branches ran.
            this.game.bidLayout.setVisibility(View.GONE);
            // leadingBidderSeat returns to 1 after every confirmed bid.
            Playingtwo.leadingBidderSeat = 1;
        }

    }
}
