/*
 * Sets seat 1's pending bid to order_up when seat 1 has a Bid. It enables the bid button, shows a
 * tooltip ranking cards with A high after the jokers, clears the bid's and the game's no-trump
 * flags, and restyles the choice buttons.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.Bid;

final class UpBidClickListener implements View.OnClickListener {
    private Playingtwo game;

    UpBidClickListener(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the guard, so the buttons are reset even on an ignored click.
        this.game.resetBidButtons(true);
        if (this.game.bidders.containsKey(Integer.valueOf(1)) && this.game.bidders.get(Integer.valueOf(1)) != null) {
            this.game.soundPlayer.playClickSound();
            this.game.bidButton.setEnabled(true);
            this.game.bidButton.setBackgroundResource(R.drawable.btn);
            this.game.bidLabel2.bringToFront();
            this.game.bidLabel2.setBackgroundResource(R.drawable.tool1);
            this.game.bidLabel2.setVisibility(View.VISIBLE);
            this.game.bidLabel2
                    .setText(String.valueOf("Card Ranking (High to Low): Big joker, little joker, A, K, Q, J, 10, 9, 8, 7, 6, 5, 4, 3, 2"));
            this.game.bidders.get(Integer.valueOf(1)).noTrump = false;
            // Clearing noTrumpToggled means the next no-trump click saves the flag again.
            this.game.noTrumpToggled = false;
            Bid bid = this.game.bidders.get(Integer.valueOf(1));
            bid.order = "order_up";
            this.game.bidButtonOne.setBackgroundResource(R.drawable.btn);
            // Here bidButtonTwo is the one restyled only while enabled; the down listener makes
            // bidButtonOne conditional instead.
            if (this.game.bidButtonTwo.isEnabled()) {
                this.game.bidButtonTwo.setBackgroundResource(R.drawable.btn);
            }

            this.game.bidButtonThree.setBackgroundResource(R.drawable.btn);
        }

    }
}
