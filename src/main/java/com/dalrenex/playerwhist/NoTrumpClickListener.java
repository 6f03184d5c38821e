/*
 * Switches seat 1's pending bid to no trump when seat 1 has a Bid. It enables the bid button and,
 * on the first toggle only, saves the bid's prior noTrump flag into savedNoTrumpFlag. It then sets
 * order_no_trump with noTrump true, hides the ranking tooltip and bottom info image, and restyles
 * the three choice buttons.
 */
package com.dalrenex.playerwhist;

import android.view.View;

import com.dalrenex.model.Bid;
import java.io.PrintStream;

final class NoTrumpClickListener implements View.OnClickListener {
    private Playingtwo game;

    NoTrumpClickListener(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        PrintStream out;
        // Runs before the guard, so the buttons are reset on every click.
        this.game.resetBidButtons(true);
        if (this.game.bidders.containsKey(Integer.valueOf(1)) && this.game.bidders.get(Integer.valueOf(1)) != null) {
            this.game.soundPlayer.playClickSound();
            this.game.bidButton.setEnabled(true);
            this.game.bidButton.setBackgroundResource(R.drawable.btn);
            out = System.out;
            (new StringBuilder()).append("on click of no trump ....ELECTION BID CONDITION FJGFN.........")
                    .append(this.game.bidders.get(Integer.valueOf(1)).order).append(" .. /  ")
                    .append(this.game.gameState.highestBidOrder);
            // Remember the previous flag the first time no trump is chosen
            if (!this.game.noTrumpToggled) {
                // noTrumpToggled stays true until an up, down or pass click or a new round clears
                // it, so a second no-trump click keeps the first saved value.
                this.game.savedNoTrumpFlag = this.game.bidders.get(Integer.valueOf(1)).noTrump;
                this.game.noTrumpToggled = true;
            }

            Bid bid = this.game.bidders.get(Integer.valueOf(1));
            bid.order = "order_no_trump";
            this.game.bidders.get(Integer.valueOf(1)).noTrump = true;
            out = System.out;
            (new StringBuilder()).append("on click of no trump ....ELECTION BID CONDITION FJGFN.........111   ")
                    .append(this.game.bidders.get(Integer.valueOf(1)).order).append(" .. /  ")
                    .append(this.game.bidSuit2);
            this.game.bidButtonThree.setBackgroundResource(R.drawable.btn);
            // Hides and empties the card-ranking tooltip that the up and down listeners show.
            this.game.bidLabel2.setVisibility(View.GONE);
            this.game.bidLabel2.setText("");
            if (this.game.bidButtonTwo.isEnabled() || !this.game.bidButtonTwo.isEnabled()) {
                this.game.bidButtonTwo.setBackgroundResource(R.drawable.btn);
            }

            if (this.game.bidButtonOne.isEnabled() || !this.game.bidButtonOne.isEnabled()) {
                this.game.bidButtonOne.setBackgroundResource(R.drawable.btn);
            }

            // INVISIBLE rather than GONE keeps the image's space in the strip.
            this.game.bottomInfoImage.setBackgroundResource(0);
            this.game.bottomInfoImage.setVisibility(View.INVISIBLE);
        }

    }
}
