/*
 * Hides the staged back cards one per task; only the task for the last index hides cardsBunchFrame
 * and picks the next step from advance and highestBidderSeat.
 */
package com.dalrenex.playerwhist;

import android.view.View;

// Hides one back card; after the last one, moves the game on.
final class KittyCardAnimationTask implements Runnable {
    private Playing playing;
    private int index;
    private boolean advance;

    KittyCardAnimationTask(Playing playing, int index, boolean advance) {
        this.playing = playing;
        this.index = index;
        this.advance = advance;
    }

    @Override
    public final void run() {
        playing.backCards[index].setVisibility(View.INVISIBLE);
        if (index == playing.backCards.length - 1) {
            playing.cardsBunchFrame.setVisibility(View.INVISIBLE);
            // With advance, seats other than 1 get sendPlayingTurn and seat 1 gets nothing here;
            // without it, seat 1 goes straight to applyTrumpAndKitty, while other seats first show
            // the kitty choice.
            if (advance) {
                if (playing.gameState.highestBidderSeat != 1) {
                    playing.sendPlayingTurn(playing.gameState.highestBidderSeat);
                }
            } else if (playing.gameState.highestBidderSeat == 1) {
                playing.applyTrumpAndKitty();
            } else {
                Playing.showChoosingKitty(playing, playing.gameState.highestBidderSeat);
                playing.applyTrumpAndKitty();
            }
        }
    }
}
