/*
 * Handles taps on the hand's card views. It hides the bid layout and finds the tapped view's index
 * in cardViews by reference. While hasKitty is set it sends that card to the table; otherwise,
 * during bidPhase on the human's turn, it selects the card once it passes the follow-suit checks.
 * Errors are printed and dropped.
 */
package com.dalrenex.playerwhist;

import android.os.SystemClock;
import android.view.View;

import com.dalrenex.model.GameState;

final class CardClickListener2 implements View.OnClickListener {
    private Playing playing = null;

    CardClickListener2(Playing playing2) {
        this.playing = playing2;
    }

    public final void onClick(View view) {
        // The bid layout is hidden on every tap, even one that matches no card or is refused.
        Playing.hideBidLayout(this.playing);
        try {
            for (int i = 0; i < this.playing.cardViews.length; i++) {
                if (view == this.playing.cardViews[i]) {
                    if (this.playing.hasKitty) {
                        // Taps closer than 500 ms to the last accepted one are ignored. For
                        // example, a tap accepted at 10000 ms and a new tap at 10300 gives 300, so
                        // the new tap is refused and lastTapTime2 stays at 10000.
                        if (SystemClock.elapsedRealtime() - this.playing.lastTapTime2 >= 500) {
                            this.playing.lastTapTime2 = SystemClock.elapsedRealtime();
                            this.playing.soundPlayer.playSelectSound();
                            this.playing.moveCardToTable(true, i);
                            return;
                        }
                        return;
                    } else if (this.playing.bidPhase && this.playing.humanTurn) {
                        // When currentColor is "N", both checks are skipped and any card is
                        // selected.
                        if (!this.playing.gameState.currentColor.equals("N")) {
                            if (this.playing.canFollowLead()) {
                                // The card has to follow the lead; "J" cards go with the trump suit.
                                if (!(this.playing.gameState.myCards.get(i).contains(this.playing.gameState.currentColor) || ((this.playing.gameState.currentColor.equals(this.playing.gameState.trumpSuit) && this.playing.gameState.myCards.get(i).contains("J")) || (this.playing.gameState.currentColor.equals("J") && this.playing.gameState.myCards.get(i).contains(this.playing.gameState.trumpSuit))))) {
                                    // Moving on to the next index leaves this card unselected, and
                                    // nothing else happens for the tap.
                                    continue;
                                }
                            } else if (this.playing.isCollecting) {
                                GameState.isDealing = false;
                                // While collecting, a non-trump card is refused only when no play
                                // is pending and playerHasTrump returns true.
                                if (!this.playing.cardPlayPending && Playing.playerHasTrump(this.playing) && !this.playing.gameState.myCards.get(i).contains(this.playing.gameState.trumpSuit)) {
                                    continue;
                                }
                            }
                        }
                        this.playing.selectCard(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
