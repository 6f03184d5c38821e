/*
 * Sets seat 1's pending bid to order_down when seat 1 has a Bid. It also enables the bid button,
 * shows a tooltip ranking cards with A low after the jokers, clears the bid's and the game's
 * no-trump flags, and restyles the choice buttons.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.Bid;

final class DownBidClickListener implements View.OnClickListener {
    private Playingtwo game;

    DownBidClickListener(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        this.game.resetBidButtons(true);
        // Nothing changes unless seat 1 already has a non-null Bid; the button reset above still
        // runs.
        if (this.game.bidders.containsKey(Integer.valueOf(1)) && this.game.bidders.get(Integer.valueOf(1)) != null) {
            this.game.soundPlayer.playClickSound();
            this.game.bidButton.setEnabled(true);
            this.game.bidButton.setBackgroundResource(R.drawable.btn);
            this.game.bidLabel2.setBackgroundResource(R.drawable.tool2);
            this.game.bidLabel2.bringToFront();
            this.game.bidLabel2.setVisibility(View.VISIBLE);
            this.game.bidLabel2
                    .setText(String.valueOf("Card Ranking (High to Low): Big joker, little joker, A, 2, 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K"));
            // Clearing noTrumpToggled means the next no-trump click saves the bid's noTrump flag
            // again.
            this.game.bidders.get(Integer.valueOf(1)).noTrump = false;
            this.game.noTrumpToggled = false;
            Bid bid = this.game.bidders.get(Integer.valueOf(1));
            bid.order = "order_down";
            this.game.bidButtonTwo.setBackgroundResource(R.drawable.btn);
            // bidButtonOne is restyled only while enabled, whereas bidButtonTwo and bidButtonThree
            // always are.
            if (this.game.bidButtonOne.isEnabled()) {
                this.game.bidButtonOne.setBackgroundResource(R.drawable.btn);
            }

            this.game.bidButtonThree.setBackgroundResource(R.drawable.btn);
        }

    }
}
