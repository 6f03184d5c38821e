/*
 * Records a pass for seat 1 and shows "Pass" in the bottom strip. It stores a fresh passed Bid
 * whose amount comes from getEnabledBidValue or bidBeforeRaise, then lets seat 4 bid or shows the
 * bid result.
 */
package com.dalrenex.playerwhist;

import android.view.View;
import com.dalrenex.model.Bid;

final class PassClickListener implements View.OnClickListener {
    private Playingtwo game;

    PassClickListener(Playingtwo game) {
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        this.game.bidLabel2.setVisibility(View.GONE);
        this.game.bidLabel2.setText("");
        this.game.resetBidButtons(true);
        this.game.bottomUserInfoLinear.setVisibility(View.VISIBLE);
        this.game.cardFrame.bringToFront();
        this.game.bottomUserInfoLinear.bringToFront();
        this.game.soundPlayer.playClickSound();
        this.game.bottomInfoText.setText(String.valueOf("Pass"));
        this.game.bottomInfoImage.setVisibility(View.GONE);
        // A fresh Bid replaces seat 1's entry, so fields set by earlier bid clicks are dropped.
        Bid bid = new Bid();
        bid.amount = this.game.getEnabledBidValue();
        bid.passed = true;
        this.game.bidders.put(Integer.valueOf(1), bid);
        // The chained assignment sets highestBidOrder to bidSuit2 first, then copies it into seat
        // 1's order, so a pass also overwrites the game's highest bid order.
        this.game.bidders.get(Integer.valueOf(1)).order = this.game.gameState.highestBidOrder = this.game.bidSuit2;
        // Clearing noTrumpToggled lets the next no-trump click save the flag again.
        if (this.game.noTrumpToggled) {
            this.game.bidders.get(Integer.valueOf(1)).noTrump = false;
            this.game.noTrumpToggled = false;
        }

        // With an exit pending, the amount becomes bidBeforeRaise even when that is 0; without
        // one, a bidBeforeRaise of 0 keeps the getEnabledBidValue result.
        if (this.game.isExitPending) {
            this.game.isExitPending = false;
            this.game.bidders.get(Integer.valueOf(1)).amount = this.game.bidBeforeRaise;
            this.game.bidders.get(Integer.valueOf(1)).passed = true;
        }

        // A non-zero bidBeforeRaise overrides the a taken from getBidValue; when it is zero, that
        // value stays.
        if (this.game.bidBeforeRaise != 0) {
            this.game.isExitPending = false;
            this.game.bidders.get(Integer.valueOf(1)).amount = this.game.bidBeforeRaise;
        }

        this.game.bottomInfoImage.setImageResource(0);
        this.game.bottomInfoImage.setVisibility(View.GONE);
        // If seat 4 already has a bid, the result is shown for the current highest bidder;
        // otherwise seat 4 is highlighted and asked to bid.
        if (this.game.bidders.containsKey(Integer.valueOf(4)) && this.game.bidders.get(Integer.valueOf(4)) != null) {
            Playingtwo.showBidResult(this.game, this.game.gameState.highestBidderSeat);
        } else {
            this.game.showTurnGlow(4);
            Playingtwo.selectBid(this.game, 4);
        }

        // The bid panel is hidden on both paths.
        this.game.bidLayout.setVisibility(View.GONE);
    }
}
