/*
 * Handles the user's taps on the Playingtwo bid buttons. It finds the tapped button, restyles the
 * row and builds a Bid for seat 1 from that button's level. A level above bidLevel raises the bid.
 * An equal level takes its order from gameState.bidOrder and enables confirming. A lower level
 * only enables passing.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.Bid;

final class BidClickHandler implements View.OnClickListener {
    private Playingtwo game;

    BidClickHandler(final Playingtwo game) {
        super();
        this.game = game;
    }

    @Override
    public final void onClick(final View view) {
        // Every button is reset to the plain background, including those after the tapped one,
        // because the loop runs to the end.
        for (int i = 0; i < this.game.bidButtons.length; ++i) {
            this.game.bidButtons[i].setBackgroundResource(R.drawable.btnbid1);
            if (this.game.bidButtons[i] == view) {
                // Buttons below the tapped one get a background by state, so disabled ones keep
                // their greyed look.
                for (int j = 0; j < i; ++j) {
                    if (this.game.bidButtons[j].isEnabled()) {
                        this.game.bidButtons[j].setBackgroundResource(R.drawable.btnbid1);
                    }
                    else if (!this.game.bidButtons[j].isEnabled()) {
                        this.game.bidButtons[j].setBackgroundResource(R.drawable.btnbid_dis1);
                    }
                }
                this.game.soundPlayer.playClick();
                // the first bid button stands for a bid of 3
                final int n = i + 3;
                final Bid bid = new Bid();
                view.setBackgroundResource(R.drawable.btnselectedbid1);
                new StringBuilder("Log g gg g : : :  ").append(n).append(" ,,,   ").append(this.game.bidLevel);
                // For example, with bidLevel 4 the third button (n = 5) raises, the second (n = 4)
                // matches and the first (n = 3) falls below.
                if (n > this.game.bidLevel) {
                    bid.amount = n;
                    // The level being beaten is kept before bidRaised records that the user
                    // raised.
                    this.game.previousHighestBid = this.game.bidLevel;
                    this.game.bidRaised = true;
                    this.game.resetBidButtons(true);
                } else if (n == this.game.bidLevel) {
                    bid.amount = n;
                    this.game.resetBidButtons(false);
                    // A matching bid keeps the current order: for order_up only bidButtonTwo stays
                    // enabled, and for order_down both buttons are disabled.
                    if (this.game.gameState.bidOrder.equals("order_up")) {
                        this.game.bidButtonTwo.setBackgroundResource(R.drawable.btn);
                        this.game.bidButtonTwo.setEnabled(true);
                        this.game.bidButtonOne.setBackgroundResource(R.drawable.btn);
                        this.game.bidButtonOne.setEnabled(false);
                    } else if (this.game.gameState.bidOrder.equals("order_down")) {
                        this.game.bidButtonOne.setBackgroundResource(R.drawable.btn);
                        this.game.bidButtonOne.setEnabled(false);
                        this.game.bidButtonTwo.setBackgroundResource(R.drawable.btn);
                        this.game.bidButtonTwo.setEnabled(false);
                    }
                    this.game.confirmButton.setBackgroundResource(R.drawable.btn);
                    this.game.confirmButton.setEnabled(true);
                    bid.order = this.game.gameState.bidOrder;
                    new StringBuilder("og g gg g : : : ").append(this.game.gameState.bidderSeat).append("   ").append(this.game.gameState.bidPoints);
                } else {
                    // A level below bidLevel leaves amount at 0 and only offers passing.
                    bid.order = this.game.gameState.bidOrder;
                    this.game.passButton.setEnabled(true);
                    this.game.passButton.setBackgroundResource(R.drawable.btn);
                    this.game.resetBidButtons(false);
                }
                // Pass is enabled only while the tapped level is under bidLevel, so it ends up
                // disabled after a raise or a match.
                this.game.passButton.setEnabled(n < this.game.bidLevel);
                this.game.passButton.setBackgroundResource(R.drawable.btn);
                // Each tap stores a new Bid under seat 1, replacing the one from the previous tap.
                this.game.bidders.put(1, bid);
            }
        }
    }
}
